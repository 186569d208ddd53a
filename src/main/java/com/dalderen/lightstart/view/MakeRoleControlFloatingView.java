/*
 * A FrameLayout used as the rule-making control panel; its child views are inflated and assigned
 * from outside through its public fields. show() and dismiss() change visibility together with the
 * mIsShown flag that isShown() returns, and updateByState() sets the tip and buttons from App's
 * current state. Animation helpers slide mRoot vertically, and the hide animation dismisses the
 * view when it ends.
 */
package com.dalderen.lightstart.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendemex.core.utils.CommonUtil;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;

public class MakeRoleControlFloatingView extends FrameLayout implements Animator.AnimatorListener {

    private static final int DURATION = 400;
    public static int mWidthPercet;
    static final String TRACK_SETTINGS = "iTouch";
    static final String TRACK_X = "make_role_control_track_x";
    static final String TRACK_Y = "make_role_control_track_y";

    public View mLayoutPickOne;

    int mLastWidthPercet;
    private NotifyFloatingViewStateListener mNotifyFloatingViewStateListener;

    static int STATUS_BAR_HEIGHT = 30;
    SharedPreferences mSettings;
    WindowManager mWM;
    WindowManager.LayoutParams mWMParams;
    View mRoot;
    private float X = 0.0F;
    private float Y = 0.0F;
    DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    private int mLastX = -1;
    private int mLastY = -1;
    boolean mMovable = true;

    public MakeRoleControlFloatingView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Chains to the three-argument constructor, which already calls init(), so init() runs twice
     * on this path.
     */
    public MakeRoleControlFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public MakeRoleControlFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
    }

    boolean mIsShown = false;
    public TextView mTvTip;
    public TextView mBtnOk;
    public TextView mBtnExit;
    public TextView mBtnReMake;

    public void show() {
        mIsShown = true;
        CommonUtil.log("cx","make role control show ==========");
        setVisibility(VISIBLE);
        updateByState();
    }

    /**
     * IDLE leaves the views unchanged. PICKING_NO_PICK shows the exit button and hides the
     * pick-one group; PICKING_PICK_ONE does the reverse. mTvTip, mBtnExit and mLayoutPickOne must
     * already be assigned.
     */
    public void updateByState() {
        if(App.getInstance().getMakeRoleState() != App.MAKE_ROLE_STATE.IDLE) {
            if (App.getInstance().getMakeRoleState() == App.MAKE_ROLE_STATE.PICKING_NO_PICK) {
                mTvTip.setText(R.string.make_role_tip_picking_no_pick);
                mBtnExit.setVisibility(View.VISIBLE);
                mLayoutPickOne.setVisibility(View.GONE);
            } else if(App.getInstance().getMakeRoleState() == App.MAKE_ROLE_STATE.PICKING_PICK_ONE) {
                mTvTip.setText(R.string.make_role_tip_picking_pick_one);
                mBtnExit.setVisibility(View.GONE);
                mLayoutPickOne.setVisibility(View.VISIBLE);
            }
        }
    }

    public void dismiss() {
        CommonUtil.log("cx","===make role control hide ==========");
        setVisibility(View.GONE);
        mIsShown = false;
    }

    /**
     * Returns only the flag, not View's check of this view and its ancestors, so callers see
     * whether show() or dismiss() ran last.
     */
    @Override
    public boolean isShown() {
        return mIsShown;
    }

    public void setNotifyFloatingViewStateListener(NotifyFloatingViewStateListener listener) {
        mNotifyFloatingViewStateListener = listener;
    }

    private GestureDetector mGestureDetector;

    /**
     * Slides mRoot from 0 up to minus the window height over DURATION (400 ms); this view listens
     * for the end and dismisses itself. mRoot and mWMParams must be assigned first.
     */
    public void animateBottomGone() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mRoot, "translationY", 0, -mWMParams.height);
        anim.setDuration(DURATION);
        anim.addListener(this);
        anim.start();
    }

    /**
     * Slides mRoot from one window height down back to 0. No listener is attached, so mIsShown
     * changes only if the caller also calls show().
     */
    public void animateShow() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mRoot, "translationY", mWMParams.height, 0);
        anim.setDuration(DURATION);
        anim.start();
    }


    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Looks up the platform's status_bar_height dimension; an identifier of 0 means it was not
     * found, and 0 is returned.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public interface NotifyFloatingViewStateListener {
        void onDismiss(MakeRoleControlFloatingView view);

        void onShown(MakeRoleControlFloatingView view);
    }

    /**
     * onScroll returns false so scrolls are not consumed, onLongPress does nothing, and the other
     * callbacks keep the default behaviour.
     */
    final class OnGestureListener extends GestureDetector.SimpleOnGestureListener {
        public OnGestureListener() {
            super();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }
    }
}
