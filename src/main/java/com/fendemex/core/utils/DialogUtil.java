package com.fendemex.core.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait dialog of the last context asked for: getInstant(context) gives the same one again,
 * so showWait() and a later dismissWait() act on one dialog.
 */
public class DialogUtil {

    private static DialogUtil sInstant;

    private final Context mContext;

    private final ProgressDialog mWaitDialog;

    private DialogUtil(Context context) {
        mContext = context;
        mWaitDialog = new ProgressDialog(context);
        mWaitDialog.setMessage("请稍候...");
        mWaitDialog.setCancelable(false);
    }

    public static DialogUtil getInstant(Context context) {
        if (sInstant == null || sInstant.mContext != context) {
            sInstant = new DialogUtil(context);
        }
        return sInstant;
    }

    public void showWait() {
        mWaitDialog.show();
    }

    public void dismissWait() {
        mWaitDialog.dismiss();
    }
}
