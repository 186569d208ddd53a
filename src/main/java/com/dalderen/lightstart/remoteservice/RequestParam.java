package com.dalderen.lightstart.remoteservice;

import java.util.List;

public class RequestParam {
    private String name;
    private String value;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public static void add(List<RequestParam> list, String name, String value) {
        list.add(new RequestParam(name, value));
    }
}
