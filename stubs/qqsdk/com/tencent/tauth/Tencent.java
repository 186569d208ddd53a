// Stand-in for the QQ SDK (not served by Maven). login asks the QQ app with an activity request (code 11101);
// onActivityResultData completes with the JSON answer in the result intent (extra KEY_RESPONSE: openid,
// access_token, expires_in and the profile), or cancels when there is none. One session for the whole app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String KEY_RESPONSE = "key_response";
    private static QQToken sToken = new QQToken(null);

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return sToken.isValid();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent("com.tencent.mobileqq.LOGIN").setPackage("com.tencent.mobileqq").putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, 11101);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
        }
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        String answer = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode != Activity.RESULT_OK || answer == null) {
            listener.onCancel();
            return;
        }
        try {
            JSONObject jo = new JSONObject(answer);
            sToken = new QQToken(jo);
            listener.onComplete(jo);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), answer));
        }
    }

    public void setOpenId(String openId) {
        sToken.setOpenId(openId);
    }

    public void setAccessToken(String token, String expiresIn) {
        sToken.setAccessToken(token, expiresIn);
    }

    public QQToken getQQToken() {
        return sToken;
    }

    public void logout(Context context) {
        sToken = new QQToken(null);
    }
}
