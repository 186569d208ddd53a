// Stand-in for com.androidyuan.lib.screenshot.Shotter: a screen capture needs a device's media
// projection, so a shot here finishes at once with no bitmap.
package com.androidyuan.lib.screenshot;

import android.graphics.Bitmap;

public class Shotter {

    public interface OnShotListener {
        void onFinish(Bitmap bitmap);
    }

    public void startScreenShot(OnShotListener listener) {
        if (listener != null) {
            listener.onFinish(null);
        }
    }

    public void release() {
    }
}
