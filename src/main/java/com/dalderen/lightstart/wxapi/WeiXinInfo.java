package com.dalderen.lightstart.wxapi;

/**
 * A WeChat SDK answer posted on EventBus: type is the SDK command, COMMAND_SENDAUTH for a login answer.
 */
public class WeiXinInfo {
    private int type;
    private int errCode;
    private String code;

    public WeiXinInfo(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
