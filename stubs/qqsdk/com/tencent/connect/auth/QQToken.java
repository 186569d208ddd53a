// Stand-in for the QQ SDK (not served by Maven): the session made from the QQ app's answer.
package com.tencent.connect.auth;

import org.json.JSONObject;

public class QQToken {
    private final JSONObject mAnswer;
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    public QQToken(JSONObject answer) {
        mAnswer = answer;
    }

    public JSONObject answer() {
        return mAnswer;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String token, String expiresIn) {
        mAccessToken = token;
        mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isValid() {
        return mAnswer != null && mOpenId != null && !mOpenId.isEmpty() && mAccessToken != null
                && !mAccessToken.isEmpty() && System.currentTimeMillis() < mExpiresAt;
    }
}
