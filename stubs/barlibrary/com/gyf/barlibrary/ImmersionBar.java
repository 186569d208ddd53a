// Small working replacement for com.gyf.barlibrary.ImmersionBar: the status bar height from the platform dimen.
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
