package com.dalderen.lightstart.remoteservice;

/**
 * A VIP plan: introduce holds the VIP type it gives, price is in hundredths of a yuan.
 */
public class MemberInfo {
    private String name;
    private String introduce;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
