package com.fendemex.core.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A wait dialog for one context.
 */
public class DialogUtil {

    private final ProgressDialog mWaitDialog;

    private DialogUtil(Context context) {
        mWaitDialog = new ProgressDialog(context);
        mWaitDialog.setMessage("请稍候...");
        mWaitDialog.setCancelable(false);
    }

    public static DialogUtil getInstant(Context context) {
        return new DialogUtil(context);
    }

    public void showWait() {
        mWaitDialog.show();
    }

    public void dismissWait() {
        mWaitDialog.dismiss();
    }
}
