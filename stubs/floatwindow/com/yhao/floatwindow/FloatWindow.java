// Small working replacement for com.yhao.floatwindow (not served): overlay windows kept by tag, sized and
// placed from the builder (pixels, or a ratio of the screen: 0 = width, 1 = height). Moving, filtering
// and desktop rules are not replaced: their setters only take the values.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, FloatWindow> sWindows = new HashMap<>();

    private final B mB;
    private final WindowManager mWM;
    private boolean mShown;

    private FloatWindow(B b) {
        mB = b;
        mWM = (WindowManager) b.mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public static B with(Context context) {
        return new B(context);
    }

    public static FloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static FloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public void show() {
        if (mShown) {
            return;
        }
        if (mB.mView.getParent() == null) {
            mWM.addView(mB.mView, layoutParams());
        }
        mB.mView.setVisibility(View.VISIBLE);
        mShown = true;
        if (mB.mListener != null) {
            mB.mListener.onShow();
        }
    }

    public void hide() {
        if (!mShown) {
            return;
        }
        mB.mView.setVisibility(View.INVISIBLE);
        mShown = false;
        if (mB.mListener != null) {
            mB.mListener.onHide();
        }
    }

    private WindowManager.LayoutParams layoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lp.format = PixelFormat.RGBA_8888;
        // Placed below the status bar; a negative y (as callers give) reaches over it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.width = mB.mWidth;
        lp.height = mB.mHeight;
        lp.x = mB.mX;
        lp.y = mB.mY;
        return lp;
    }

    public static class B {
        private final Context mContext;
        private View mView;
        private String mTag = DEFAULT_TAG;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mX, mY;
        private ViewStateListener mListener;

        private B(Context context) {
            mContext = context;
        }

        private int ofScreen(int screenType, float ratio) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            return (int) ((screenType == 0 ? dm.widthPixels : dm.heightPixels) * ratio);
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            return setWidth(ofScreen(screenType, ratio));
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            return setHeight(ofScreen(screenType, ratio));
        }

        public B setY(int y) {
            mY = y;
            return this;
        }

        public B setY(int screenType, float ratio) {
            return setY(ofScreen(screenType, ratio));
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        public B setFilter(boolean show) {
            return this;
        }

        public B setDesktopShow(boolean show) {
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * A window built again under a used tag replaces the old one.
         */
        public void build() {
            FloatWindow old = sWindows.get(mTag);
            if (old != null && old.mB.mView.getParent() != null) {
                old.mWM.removeView(old.mB.mView);
            }
            sWindows.put(mTag, new FloatWindow(this));
        }
    }
}
