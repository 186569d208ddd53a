/*
 * Drives the floating windows used to define a click rule over another app: a draggable control
 * bubble, a full-screen background that shows a screenshot, and a bottom control panel. The
 * constructor builds all three with FloatWindow. A tap on the bubble calls
 * MyAccessibilityService.makeRole(). When App.mChildNodes is then non-empty, the tap moves App to
 * PICKING_NO_PICK, takes a screenshot through App's Shotter and broadcasts ACTION_SHOT_FINISHED.
 * ShooterBroadcastReceiver handles that broadcast and ACTION_MAKE_ROLE_STATE_CHANGED by switching
 * between the bubble and the panel, while the panel buttons change App's state and rebroadcast.
 * The constructor must run before init(), which registers the receiver and sets the starting
 * visibility; destroy() undoes both.
 */
package com.dalderen.lightstart.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.BounceInterpolator;

import com.androidyuan.lib.screenshot.Shotter;
import com.fendemex.core.BaseApp;
import com.fendemex.core.utils.CommonUtil;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.listener.MakeRoleItemClickListener;
import com.dalderen.lightstart.service.MyAccessibilityService;
import com.dalderen.lightstart.view.activity.MakeRoleBgActivity;
import com.dalderen.lightstart.view.ui.MakeRoleBgView;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.ViewStateListener;

public class FloatViewManager implements MakeRoleItemClickListener, View.OnClickListener {
    public static final String ACTION_SHOT_FINISHED = "com.androidyuan.lib.screenshot.ACTION_SHOT_FINISHED";
    public static final String ACTION_MAKE_ROLE_STATE_CHANGED = "com.dalderen.lightstart.ACTION_MAKE_ROLE_STATE_CHANGED";
    public static final String ACTION_MAKE_ROLE_OK_CLICKED = "com.dalderen.lightstart.ACTION_MAKE_ROLE_OK_CLICKED";

    private Context mContext;
    BroadcastReceiver mBroadcastReceiver;

    ControlFloatingView mControlFloatingView;
    MakeRoleControlFloatingView mMakeRoleControlFloatingView;
    //截屏完成后的界面
    MakeRoleBgView mMakeRoleBgView;
    private static final int MSG_HANDLER = 1;

    /**
     * Start time of the latest bubble tap, kept static so the screenshot callback can log the
     * milliseconds elapsed since the tap.
     */
    public static long time;

    /**
     * On MSG_HANDLER, flips the panel between shown and dismissed and posts the same message again
     * after 1000 ms, so once a first message arrives the panel blinks once per second until that
     * message is removed from the queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HANDLER) {
                CommonUtil.log("cx","============================" + mMakeRoleControlFloatingView.isShown());
                if(mMakeRoleControlFloatingView.isShown()) {
                    mMakeRoleControlFloatingView.dismiss();
                } else {
                    mMakeRoleControlFloatingView.show();
                }
                mHandler.sendEmptyMessageDelayed(MSG_HANDLER, 1000);
            }
        }
    };

    @SuppressLint("InflateParams")
    public FloatViewManager(Context context) {

        mContext = context;

        if(mControlFloatingView == null) {
            mControlFloatingView = new ControlFloatingView(context);
        }

        if(mMakeRoleControlFloatingView == null){
            mMakeRoleControlFloatingView = new MakeRoleControlFloatingView(context);
            // The panel's layout is inflated into the panel itself, and its children are stored in
            // the panel's public fields; updateByState() relies on mTvTip, mBtnExit and
            // mLayoutPickOne being set here before show() is first called. The three buttons route
            // back to onClick in this class.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.remote_make_role_control_view, mMakeRoleControlFloatingView);
            mMakeRoleControlFloatingView.mTvTip = mMakeRoleControlFloatingView.findViewById(R.id.tv_tip);
            mMakeRoleControlFloatingView.mBtnOk = mMakeRoleControlFloatingView.findViewById(R.id.btn_ok);
            mMakeRoleControlFloatingView.mBtnExit = mMakeRoleControlFloatingView.findViewById(R.id.btn_exit);
            mMakeRoleControlFloatingView.mBtnReMake = mMakeRoleControlFloatingView.findViewById(R.id.btn_remake);
            mMakeRoleControlFloatingView.mLayoutPickOne = mMakeRoleControlFloatingView.findViewById(R.id.layout_pick_one);
            mMakeRoleControlFloatingView.mBtnOk.setOnClickListener(this);
            mMakeRoleControlFloatingView.mBtnExit.setOnClickListener(this);
            mMakeRoleControlFloatingView.mBtnReMake.setOnClickListener(this);
        }

        // The background window is full screen width; its height adds the status bar height and
        // its y is shifted up by the same amount, so it also covers the status bar. For example, a
        // 1920 px screen with a 72 px status bar gives a 1992 px tall window at y = -72. It is
        // built without a tag, so FloatWindow.get() with no argument refers to it.
        mMakeRoleBgView = new MakeRoleBgView(context);
        FloatWindow.with(App.getInstance().getApplicationContext())
                .setView(mMakeRoleBgView)
                .setWidth(0, 1f) //设置悬浮控件宽高
                .setHeight(App.getInstance().mScreenHeight + App.mStatusBarHeight)
                .setY(-App.mStatusBarHeight)
                .setMoveType(1, 0, 0)
                .setFilter(true)
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onShow() {
                        mMakeRoleBgView.onShown(null);
                    }

                    @Override
                    public void onHide() {
                        mMakeRoleBgView.onDismiss();
                    }

                    @Override
                    public void onDismiss() {
                        mMakeRoleBgView.onDismiss();
                    }

                    @Override
                    public void onMoveAnimStart() {

                    }

                    @Override
                    public void onMoveAnimEnd() {

                    }

                    @Override
                    public void onBackToDesktop() {

                    }

                    @Override
                    public void onPositionUpdate(int x, int y) {

                    }
                })
                .setDesktopShow(true)//桌面显示
                .build();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because FloatWindow attaches the view to its own window.
        View view = inflater.inflate(R.layout.control_floating_view, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous screenshot and MakeRoleBgActivity.mLastPath first, so a
                // stale image is not reused, then asks the accessibility service to make the role
                // before mChildNodes is checked.
                time = System.currentTimeMillis();
                App.getInstance().recycleMakeRoleBg();
                MakeRoleBgActivity.mLastPath = "";
                CommonUtil.log("cx1"," 开始点击了 " + (System.currentTimeMillis() - time));
                MyAccessibilityService.makeRole();
                CommonUtil.log("cx","App.getInstance().mChildNodes " + App.getInstance().mChildNodes);
                // Proceeds only when mChildNodes has at least one entry; otherwise a toast
                // explains why, choosing its text by whether the last foreground package is a key
                // in mIgnorePkgs.
                if (App.getInstance().mChildNodes != null && App.getInstance().mChildNodes.size() > 0) {
                    App.getInstance().setMakeRoleState(App.MAKE_ROLE_STATE.PICKING_NO_PICK);
                    CommonUtil.log("cx","App.getInstance().getMakeRoleState() " + App.getInstance().getMakeRoleState());
                showMakeRoleBg();
                mControlFloatingView.dismiss();
                App.getInstance().isMakingShootted = true;


                // Without a Shotter, ACTION_SHOT_FINISHED is sent at once, so the receiver opens
                // the background without a new screenshot. With one, the broadcast waits for
                // onFinish; a null bitmap is not stored, but the broadcast is still sent.
                if (App.getInstance().getShotter() == null) {
                    Intent intent = new Intent(ACTION_SHOT_FINISHED);
                    App.getInstance().getApplicationContext().sendBroadcast(intent);
                } else {
                    App.getInstance().getShotter().startScreenShot(new Shotter.OnShotListener() {
                        @Override
                        public void onFinish(Bitmap bitmap) {
                            Log.e("cx1", "path ===  " + (System.currentTimeMillis() - time) + "  ===  " + bitmap);
                            Intent intent = new Intent(ACTION_SHOT_FINISHED);

                            if (bitmap != null) {
                                BaseApp.getInstance().setMakeRoleBg(bitmap);
                            }

                            App.getInstance().getApplicationContext().sendBroadcast(intent);
                        }
                    });
                }

                } else {
                    CommonUtil.log("cx3", MyAccessibilityService.realLastWinPkgName + "============" + MyAccessibilityService.mIgnorePkgs);
                    if(MyAccessibilityService.mIgnorePkgs.containsKey(MyAccessibilityService.realLastWinPkgName)) {
                        App.getInstance().toast("当前App不能自定义规则");
                    } else {
                        App.getInstance().toast("当前界面无可点击按钮");
                    }
                }
            }
        });

        // Bubble window, tagged so its own listener can reach it through
        // FloatWindow.get("control_floating_view").
        FloatWindow.with(App.getInstance().getApplicationContext())
                .setView(view)
                .setTag("control_floating_view")
                .setY(1, 0.6f)
                .setMoveType(3, 0, 0)
                .setMoveStyle(500, new BounceInterpolator())
                .setFilter(true)
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onShow() {

                        CommonUtil.log("cx","-----------------onShow" + App.getInstance().isMakingRole);

                        // The window hides itself as soon as it is shown while App.isMakingRole is
                        // false. onHide brings it back while isMakingRole is true and the state is
                        // IDLE, so its visibility follows those two values whenever it toggles.
                        if (!App.getInstance().isMakingRole) {
                            FloatWindow.get("control_floating_view").hide();
                        }
                    }

                    @Override
                    public void onHide() {
                        CommonUtil.log("cx","-----------------onHide " + App.getInstance().getMakeRoleState());
                        if (App.getInstance().isMakingRole) {
                            if (App.getInstance().getMakeRoleState() == App.MAKE_ROLE_STATE.IDLE) {
                                FloatWindow.get("control_floating_view").show();
                            }
                        }
                    }

                    @Override
                    public void onDismiss() {
                        CommonUtil.log("cx","-----------------onDismiss");
                    }

                    @Override
                    public void onMoveAnimStart() {

                    }

                    @Override
                    public void onMoveAnimEnd() {

                    }

                    @Override
                    public void onBackToDesktop() {

                    }

                    @Override
                    public void onPositionUpdate(int x, int y) {

                    }
                })
                .setDesktopShow(true)//桌面显示
                .build();

        // Created here but registered only in init().
        mBroadcastReceiver = new ShooterBroadcastReceiver();

        // A confirmed single tap on the control view runs the same node check but, instead of
        // taking the screenshot here, starts the activity for action
        // "com.dalderen.lightstart.shotter". FLAG_ACTIVITY_NEW_TASK is needed because the view's
        // context is not required to be an Activity, and CLEAR_TASK clears that activity's
        // existing task.
        mControlFloatingView.setOnSingleTapConfirmedListener(new ControlFloatingView.OnSingleTapConfirmedListener() {
            @Override
            public void onSingleTapConfirmed(View view) {
                time = System.currentTimeMillis();
                App.getInstance().recycleMakeRoleBg();
                MakeRoleBgActivity.mLastPath = "";
                CommonUtil.log("cx1"," 开始点击了 " + (System.currentTimeMillis() - time));
                MyAccessibilityService.makeRole();
                if (App.getInstance().mChildNodes != null && App.getInstance().mChildNodes.size() > 0) {
                    mControlFloatingView.dismiss();
                    App.getInstance().isMakingShootted = true;

                    Intent intent = new Intent("com.dalderen.lightstart.shotter");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                } else {
                    App.getInstance().toast("当前界面无可点击按钮");
                }

            }
        });

        // Panel window spans the screen width and is tagged so init() can show it by name.
        FloatWindow.with(App.getInstance().getApplicationContext())
                .setView(mMakeRoleControlFloatingView)
                .setTag("make_role_control_floating_view")
                .setWidth(App.getInstance().mScreenWidth)
                .setY(1, 0.5f)
                .setMoveType(3, 0, 0)
                .setMoveStyle(500, new BounceInterpolator())
                .setFilter(true)
                .setDesktopShow(true)//桌面显示
                .build();

    }

    public void init() {
        // A failure to register is swallowed, so the window setup below still runs.
        if (mContext != null && mBroadcastReceiver != null) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_SHOT_FINISHED);
                filter.addAction(ACTION_MAKE_ROLE_STATE_CHANGED);
                mContext.registerReceiver(mBroadcastReceiver, filter);
            } catch (Exception e) {

            }

        }

        CommonUtil.log("cx","init =====================");

        // Each window is shown so it is attached, then the contents of the background and the
        // panel are hidden, leaving only the bubble visible.
        FloatWindow.get().show();
        hideMakeRoleBg();
        FloatWindow.get("make_role_control_floating_view").show();
        mMakeRoleControlFloatingView.dismiss();
        mControlFloatingView.show();
    }

    /**
     * Keeps the three views in step with the screenshot result and with App's rule-making state.
     */
    private class ShooterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SHOT_FINISHED.equals(intent.getAction())) {
                // Opens the background and panel only if mChildNodes is still non-empty when the
                // broadcast arrives.
                if (App.getInstance().mChildNodes != null && App.getInstance().mChildNodes.size() > 0) {
                    showMakeRoleBg();
                    mMakeRoleBgView.onShown("");
                    mMakeRoleControlFloatingView.show();
                }
            } else if (ACTION_MAKE_ROLE_STATE_CHANGED.equals(intent.getAction())) {
                // IDLE with the panel showing returns to the bubble, and IDLE with the panel
                // already hidden does nothing. Any other state refreshes the panel, or shows it if
                // hidden, and hides the bubble.
                if(App.MAKE_ROLE_STATE.IDLE == App.getInstance().getMakeRoleState() && mMakeRoleControlFloatingView != null && mMakeRoleControlFloatingView.isShown()) {
                    mControlFloatingView.show();
                    mMakeRoleControlFloatingView.dismiss();
                    hideMakeRoleBg();
                } else {
                    if (mMakeRoleControlFloatingView != null && App.MAKE_ROLE_STATE.IDLE != App.getInstance().getMakeRoleState()) {
                        if (mMakeRoleControlFloatingView.isShown()) {
                            mMakeRoleControlFloatingView.updateByState();
                        } else {
                            mMakeRoleControlFloatingView.show();
                        }
                        mControlFloatingView.dismiss();
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // OK broadcasts ACTION_MAKE_ROLE_OK_CLICKED, lets the background build the rule, hides
            // all three views and stops the float service. It then releases the Shotter, ignoring
            // any exception from the release.
            case R.id.btn_ok:
                view.getContext().sendBroadcast(new Intent(ACTION_MAKE_ROLE_OK_CLICKED));
                mMakeRoleBgView.onRoleMake();
                mMakeRoleControlFloatingView.dismiss();
                hideMakeRoleBg();
                mControlFloatingView.dismiss();
                App.getInstance().stopFloatRemoteService();
                if(App.getInstance().getShotter() != null) {
                    try {
                        App.getInstance().getShotter().release();
                    } catch(Exception e) {

                    }
                }
                break;
            case R.id.btn_remake:
                // Setting PICKING_NO_PICK and broadcasting makes the receiver take its non-IDLE
                // branch, which resets the panel's tip and buttons.
                App.getInstance().setMakeRoleState(App.MAKE_ROLE_STATE.PICKING_NO_PICK);
                view.getContext().sendBroadcast(new Intent(ACTION_MAKE_ROLE_STATE_CHANGED));
                break;
            case R.id.btn_exit:
                // Setting IDLE and broadcasting makes the receiver restore the bubble and hide the
                // panel and background, provided the panel is showing.
                App.getInstance().setMakeRoleState(App.MAKE_ROLE_STATE.IDLE);
                view.getContext().sendBroadcast(new Intent(ACTION_MAKE_ROLE_STATE_CHANGED));
                break;
        }
    }

    /**
     * Hides the views and unregisters the receiver. The try is needed because unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered, for example when
     * init() never ran.
     */
    public void destroy() {
        if (mControlFloatingView != null) {
            mControlFloatingView.dismiss();
        }

        FloatWindow.get().hide();
        if (mMakeRoleControlFloatingView != null) {
            mMakeRoleControlFloatingView.dismiss();
        }

        if (mContext != null && mBroadcastReceiver != null) {
            try {
                mContext.unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRoleItemClicked(AccessibilityNodeInfo node) {
        CommonUtil.err("onRoleItemClicked   ");
        App.getInstance().toast("规则已定义，快去试试吧");
        App.getInstance().stopFloatRemoteService();
        App.getInstance().isMakingRole = false;
        App.getInstance().isMakingShootted = false;
    }

    /**
     * Sets the background's visibility and notifies it with an empty string; the window's own
     * onShow passes null instead.
     */
    private void showMakeRoleBg() {
        if (mMakeRoleBgView == null) {
            return;
        }
        mMakeRoleBgView.setVisibility(View.VISIBLE);
        mMakeRoleBgView.onShown("");

    }

    private void hideMakeRoleBg() {
        if (mMakeRoleBgView == null) {
            return;
        }

        mMakeRoleBgView.setVisibility(View.GONE);
        mMakeRoleBgView.onDismiss();

    }

}
