/*
 * A floating control overlay whose visibility is driven through the FloatWindow entry tagged
 * "control_floating_view": show and dismiss only forward to that entry. An inner gesture listener
 * turns touches into callbacks: double tap, long press (which also sets mMovable and vibrates) and
 * confirmed single tap reach the listeners registered through the setters. The slide animations
 * move mRoot by the window width, and each hide variant ends by calling dismiss. The bottom exit
 * runs a background thread that posts stepwise positions to mHandler, which applies them to the
 * window on the handler's thread. mRoot, mWMParams and mWM must be set before any animation or
 * position update runs.
 */
package com.dalderen.lightstart.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fendemex.core.utils.CommonUtil;
import com.dalderen.lightstart.App;
import com.yhao.floatwindow.FloatWindow;

import java.util.Random;

public class ControlFloatingView extends FrameLayout implements Animator.AnimatorListener {

    public static int mWidthPercet;
    static int STATUS_BAR_HEIGHT = 30;
    /**
     * Preferences name and keys used by track to save the last x and y position.
     */
    static final String TRACK_SETTINGS = "iTouch";
    static final String TRACK_X = "control_track_x";
    static final String TRACK_Y = "control_track_y";
    static final int ORIGINAL_X = 0;
    static final int ORIGINAL_Y = 0;
    private static final int ATTACH_X = 0;
    private static final int ATTACH_Y = 0;

    private static final int MSG_DISMISS_VIEW = 1;
    private static final int MSG_UPDATE_POSITION = 2;
    private static final int MSG_DO_DISMISS = 3;

    private static final int DURATION = 400;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_TOP = 3;
    public static final int DIRECTION_BOTTOM = 4;

    View mRoot;
    SharedPreferences mSettings;
    GestureDetector mGestureDetector;
    DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    WindowManager.LayoutParams mWMParams;
    WindowManager mWM;
    /**
     * Set to true by the gesture listener's onScroll whenever a drag is detected.
     */
    boolean mOnScroll = false;

    private float X = 0;
    private float Y = 0;
    int mPositionX = 0;
    int mPositionY = 0;

    int mLastWidthPercet;
    boolean mIsShown = false;
    /**
     * Becomes true after a long press, marking the view as draggable.
     */
    boolean mMovable = false;
    private int mLastX = -1;
    private int mLastY = -1;

    private NotifyFloatingViewStateListener mNotifyFloatingViewStateListener;
    OnDoubleTapListener mOnDoubleTapListener;
    OnLongPressedListener mOnLongPressedListener;
    OnSingleTapConfirmedListener mOnSingleTapConfirmedListener;



    public ControlFloatingView(Context context) {
        super(context);
        init(context);
    }

    public ControlFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ControlFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    void init(Context context) {
    }

    //================================== 系统 START =======================================
    public int getStatusBarHeight() {
        // Stays 0 when the platform has no "status_bar_height" dimension, so callers get 0 rather
        // than an error.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    //================================= 系统 END ========================================


    //================================== 事件 START ====================================

    interface OnDoubleTapListener {
        public void onDoubleTap(MotionEvent event);
    }

    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        this.mOnDoubleTapListener = onDoubleTapListener;
    }

    public interface OnLongPressedListener {
        public void onLongPressed(MotionEvent event);
    }

    public void setOnLongPressedListener(OnLongPressedListener onLongPressedListener) {
        this.mOnLongPressedListener = onLongPressedListener;
    }

    public interface OnSingleTapConfirmedListener {
        public void onSingleTapConfirmed(View view);
    }

    public void setOnSingleTapConfirmedListener(OnSingleTapConfirmedListener onSingleTapConfirmedListener) {
        this.mOnSingleTapConfirmedListener = onSingleTapConfirmedListener;
    }


    //============================这里使用Gesifure手势进行hand===================================
    final class OnGestureListener extends GestureDetector.SimpleOnGestureListener {

        public OnGestureListener() {}

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The listener gets the raw event; the return value still comes from the default
            // implementation.
            if (mOnDoubleTapListener != null) {
                mOnDoubleTapListener.onDoubleTap(e);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The flag is set before the vibration and the listener call, so the listener already
            // sees the view as movable.
            mMovable = true;
            vibrate();
            if (mOnLongPressedListener != null){
                mOnLongPressedListener.onLongPressed(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mOnScroll = true;
            // Returning false leaves the scroll unconsumed; only the mOnScroll flag records it.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // This callback receives the view itself rather than the MotionEvent, unlike the
            // double-tap and long-press listeners.
            if (mOnSingleTapConfirmedListener != null){
                mOnSingleTapConfirmedListener.onSingleTapConfirmed(ControlFloatingView.this);
            }

            return super.onSingleTapConfirmed(e);
        }

    }
    //============================这里使用Gesifure手势进行end===================================

    //================================== 事件 END  =======================================

    //================================== 外部访问方法 START ===================================
    public void show() {
        CommonUtil.log("cx", "show==========");
        // This does not change mIsShown, so isShown is unaffected by this call.
        FloatWindow.get("control_floating_view").show();
    }

    private int getRandomColor() {
        // nextInt(256) gives 0 to 255 for each channel, the full range Color.rgb accepts.
        Random random = new Random();
        int R = random.nextInt(256);
        int G = random.nextInt(256);
        int B = random.nextInt(256);
        return Color.rgb(R, G, B);
    }

    public void dismiss() {
        CommonUtil.log("cx", "dismiss==========");
        FloatWindow.get("control_floating_view").hide();
    }

    @Override
    public boolean isShown() {
        // Overrides View.isShown to report the mIsShown field instead of the view's real
        // visibility in the hierarchy.
        return mIsShown;
    }

    //================================== 外部访问方法 END =======================================

    //================================== 内部访问方法 START =======================================
    private boolean isPortrait() {
        int orientation = getResources().getConfiguration().orientation;
        // Any orientation other than landscape, including an undefined one, is treated as
        // portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;

        }
        return true;
    }

    void track(int x, int y) {
        // Each coordinate is written and committed separately and synchronously, so two disk
        // writes happen per call.
        mSettings.edit().putInt(TRACK_X, x).commit();
        mSettings.edit().putInt(TRACK_Y, y).commit();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // The first entry is the delay and the second the vibration time: wait 100 ms, vibrate 100
        // ms. A repeat index of -1 plays the pattern once.
        long[] pattern = {100, 100}; // 停止 开启
        vibrator.vibrate(pattern, -1);
    }
    //================================== 内部访问方法 END ========================================


    //================================ 位置变化监听器 START ======================================
    public interface NotifyFloatingViewStateListener {
        public void onShown(ControlFloatingView view);

        public void onDismiss(ControlFloatingView view);

        public void onLocationChanged(ControlFloatingView view);

        public void onUserFling(ControlFloatingView view, int direction);
    }

    public void setNotifyFloatingViewStateListener(NotifyFloatingViewStateListener notifyFloatingViewStateListener) {
        mNotifyFloatingViewStateListener = notifyFloatingViewStateListener;
    }
    //================================ 位置变化监听器 END ========================================

    //================================ 使用Obejct Animator动画START ==============================

    public void animateLeftGone() {
        // Slides the content from its place to one full window width left over 400 ms; registering
        // this view as listener makes onAnimationEnd call dismiss.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRoot, "translationX", 0f, -mWMParams.width);
        animator.setDuration(DURATION);
        animator.addListener(this);
        animator.start();
    }

    public void animateRightGone() {
        // Mirror of animateLeftGone, with the content moving one window width to the right before
        // dismiss.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRoot, "translationX", 0f, mWMParams.width);
        animator.setDuration(DURATION);
        animator.addListener(this);
        animator.start();
    }

    public void animationBottomGone() {
        // Steps run off the UI thread, and every window change is sent through mHandler so
        // updateViewLayout runs on the handler's thread.
        new Thread() {

            @Override
            public void run() {
                super.run();

                int y = mWMParams.y;
                // Moves 3 px about every 2 ms until y reaches the screen height. Starting at y=500
                // on a 1920 px screen takes 474 steps, close to a second, and the last posted y
                // can pass the height by up to 2 px.
                while (y < App.getInstance().mScreenHeight) {
                    y += 3;
                    Message msg = mHandler.obtainMessage(MSG_UPDATE_POSITION);
                    // x stays at the value read from mWMParams on each step, so the view drops
                    // straight down.
                    msg.arg1 = mWMParams.x;
                    msg.arg2 = y;
                    mHandler.sendMessage(msg);

                    try {
                        sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Queued after every position message, so the hide runs only once the last move
                // has been handled.
                mHandler.sendEmptyMessage(MSG_DO_DISMISS);
            }
        }.start();
    }

    public void animateShow() {

        // Picks the nearer edge: on a 1080 px wide screen, x=300 counts as left and x=600 as
        // right.
        boolean isLeft = mWMParams.x < App.getInstance().mScreenWidth / 2;

        ObjectAnimator animator;
        if (isLeft) {
            // Starts one window width off to the left and slides back to 0; no listener is added,
            // so showing never triggers dismiss.
            animator = ObjectAnimator.ofFloat(mRoot, "translationX", -mWMParams.width, 0f);
        } else {
            animator = ObjectAnimator.ofFloat(mRoot, "translationX", mWMParams.width, 0f);
        }
        animator.setDuration(DURATION);
        animator.start();
    }
    //================================ 使用Obejct Animator动画END ==============================

    //================================ 使用Obejct Animator动画的监听器START ==============================

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs only for animations that registered this view, which are the left and right hide
        // slides, so each ends by hiding the window.
        dismiss();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    //================================ 使用Obejct Animator动画的监听器END =================================

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case MSG_DISMISS_VIEW:
                    // Reuses the right slide, whose end callback then dismisses.
                    animateRightGone();
                    break;

                case MSG_UPDATE_POSITION:
                    // Edits the view's current window params in place; updateViewLayout runs only
                    // while the view is attached, so messages arriving after removal change the
                    // params without applying them.
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                    params.x = msg.arg1;
                    params.y = msg.arg2;

                    if (getParent() != null) {
                        mWM.updateViewLayout(ControlFloatingView.this, params);
                    }
                    break;

                case MSG_DO_DISMISS:
                    // Final step of animationBottomGone, sent once the view has moved past the
                    // screen bottom.
                    dismiss();
                    break;
            }
        }
    };
}
