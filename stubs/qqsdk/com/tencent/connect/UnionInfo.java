// Stand-in for the QQ SDK (not served by Maven): the unionid, answered from the session's QQ answer.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
    private final QQToken mToken;

    public UnionInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUnionId(IUiListener listener) {
        if (mToken.isValid()) {
            listener.onComplete(mToken.answer());
        } else {
            listener.onError(new UiError(-1, "not logged in", null));
        }
    }
}
