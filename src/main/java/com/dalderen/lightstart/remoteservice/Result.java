package com.dalderen.lightstart.remoteservice;

/**
 * A server answer: errorCode 1 with data, or 0 with errorMsg.
 */
public class Result {
    private int errorCode;
    private String data;
    private String errorMsg;

    public Result(int errorCode, String data, String errorMsg) {
        this.errorCode = errorCode;
        this.data = data;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
