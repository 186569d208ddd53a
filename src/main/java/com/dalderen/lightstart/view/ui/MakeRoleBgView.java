/*
 * Full-screen overlay that shows a stored screenshot behind a MakeRoleLayout, lets the user pick
 * an accessibility node, and turns that pick into a saved click rule (RolePo). onShown registers a
 * receiver and draws the image, and onDismiss undoes it, so each showing needs one of each. The
 * layout reports a pick through onRoleItemClicked, which changes App's shared make-role state and
 * broadcasts the change. The receiver then refreshes the layout, dismisses the overlay on IDLE, or
 * builds and saves the rule when OK is broadcast. The picked node and App's state and flags are
 * shared by these callbacks.
 */
package com.dalderen.lightstart.view.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendemex.core.utils.CommonUtil;
import com.fendemex.data.po.RolePo;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.listener.MakeRoleItemClickListener;
import com.dalderen.lightstart.view.MakeRoleLayout;
import com.dalderen.lightstart.view.activity.MakeRoleRoleDetails;

public class MakeRoleBgView extends FrameLayout implements MakeRoleItemClickListener {
    private ImageView img_screen;
    private MakeRoleLayout make_role_layout;
    /**
     * Created once in initView and reused for each register and unregister pair.
     */
    MakeRoleBroadcastReceiver mMakeRoleBroadcastReceiver;
    private static final String TAG = "MakeRoleBgView";

    public MakeRoleBgView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MakeRoleBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public MakeRoleBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public MakeRoleBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_make_role, this);
        img_screen = findViewById(R.id.img_screen);
        make_role_layout = findViewById(R.id.make_role_layout);
        make_role_layout.setMakeRoleItemClickListener(this);
        // Each construction resets the shared state to picking with nothing chosen, so a new
        // overlay starts without a selection.
        App.getInstance().setMakeRoleState(App.MAKE_ROLE_STATE.PICKING_NO_PICK);
        mMakeRoleBroadcastReceiver = new MakeRoleBroadcastReceiver();
    }

    /**
     * Listens for the OK action, make-role state changes and screenshot completion. Any failure to
     * register is swallowed, and the overlay then gets none of these callbacks.
     */
    private void registerReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dalderen.lightstart.ACTION_MAKE_ROLE_OK_CLICKED");
            intentFilter.addAction("com.dalderen.lightstart.ACTION_MAKE_ROLE_STATE_CHANGED");
            intentFilter.addAction("com.androidyuan.lib.screenshot.ACTION_SHOT_FINISHED");
            // Not exported (API 33+), so only broadcasts sent from within this app arrive, including the
            // state change sent by onRoleItemClicked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(mMakeRoleBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(mMakeRoleBroadcastReceiver, intentFilter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must run before any broadcast can reach this view. setImage ignores path and takes its
     * picture from App's stored background bitmap.
     */
    public void onShown(String path) {
        registerReceiver();

        setImage(path);
        make_role_layout.setVisibility(View.VISIBLE);
        make_role_layout.refreshUI();
    }

    /**
     * Unregistering a receiver that is not registered throws, and the catch absorbs it, so
     * onDismiss can run more than once. Pending image retries are cancelled so they do not redraw
     * a hidden view.
     */
    public void onDismiss() {
        if (mMakeRoleBroadcastReceiver != null) {
            try {
                getContext().unregisterReceiver(mMakeRoleBroadcastReceiver);
            } catch (Exception e) {
            }
        }
        mHandler.removeMessages(MSG_RESET_IMG);
        img_screen.setVisibility(View.INVISIBLE);
        make_role_layout.setVisibility(View.INVISIBLE);
        App.getInstance().setMakeRoleState(App.MAKE_ROLE_STATE.IDLE);
    }

    private AccessibilityNodeInfo mChoosedAccessibilityNodeInfo;

    @Override
    public void onRoleItemClicked(AccessibilityNodeInfo nodeFound) {
        CommonUtil.err("onRoleItemClicked   ");
        this.mChoosedAccessibilityNodeInfo = nodeFound;
        App.getInstance().setMakeRoleState(App.MAKE_ROLE_STATE.PICKING_PICK_ONE);
        getContext().sendBroadcast(new Intent("com.dalderen.lightstart.ACTION_MAKE_ROLE_STATE_CHANGED"));
    }

    /**
     * Same sequence as the OK broadcast: clear App's making flags, try to build and save the rule,
     * then tear the overlay down whether or not saving worked.
     */
    public void onRoleMake() {
        App.getInstance().isMakingRole = false;
        App.getInstance().isMakingShootted = false;
        doMakeRole();
        onDismiss();
    }

    /**
     * Crops the top-left region of App's background bitmap to the image view's size. For example,
     * a 1080×2340 bitmap in a 1080×2200 view shows its top 2200 rows. A zero height means the view
     * is not laid out yet, so the draw is retried after one second through mHandler. A missing or
     * recycled bitmap hides the view and cancels retries. Exceptions are swallowed, which leaves
     * the view as it was.
     */
    private void setImage(String path) {
        try {
            Bitmap bitmap = App.getInstance().getMakeRoleBg();
            if (bitmap != null && !bitmap.isRecycled()) {
                if (img_screen.getHeight() > 0) {
                    Bitmap bb = Bitmap.createBitmap(bitmap, 0, 0, img_screen.getWidth(), img_screen.getHeight());
                    BitmapDrawable bd = new BitmapDrawable(bb);
                    img_screen.setBackground(bd);
                    img_screen.setVisibility(View.VISIBLE);
                } else {
                    // not laid out yet, retry later
                    mHandler.sendEmptyMessageDelayed(MSG_RESET_IMG, 1000);
                }
            } else {
                if (mHandler.hasMessages(MSG_RESET_IMG)) {
                    mHandler.removeMessages(MSG_RESET_IMG);
                }
                img_screen.setBackground(null);
                img_screen.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private static final int MSG_RESET_IMG = 102;
    /**
     * Bound to the thread that creates the view. A retry redraws only if the height is now
     * positive; otherwise the image stays unset and no further retry is queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RESET_IMG) {
                if (img_screen.getHeight() > 0) {
                    setImage("");
                }
            }
        }
    };

    /**
     * The state branch reads App's current state, not the intent's contents. IDLE also clears
     * isMakingShootted before dismissing, and both picking states only refresh the layout. The
     * screenshot-finished action is received but has no effect.
     */
    private class MakeRoleBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.dalderen.lightstart.ACTION_MAKE_ROLE_STATE_CHANGED".equals(intent.getAction())) {
                if (App.MAKE_ROLE_STATE.IDLE == App.getInstance().getMakeRoleState()) {
                    App.getInstance().isMakingShootted = false;
                    MakeRoleBgView.this.onDismiss();
                } else if (App.MAKE_ROLE_STATE.PICKING_NO_PICK == App.getInstance().getMakeRoleState()) {
                    MakeRoleBgView.this.make_role_layout.updateUIByMakeRoleState();
                } else if (App.MAKE_ROLE_STATE.PICKING_PICK_ONE == App.getInstance().getMakeRoleState()) {
                    MakeRoleBgView.this.make_role_layout.updateUIByMakeRoleState();
                }
            } else if ("com.dalderen.lightstart.ACTION_MAKE_ROLE_OK_CLICKED".equals(intent.getAction())) {
                App.getInstance().isMakingRole = false;
                App.getInstance().isMakingShootted = false;
                doMakeRole();
                onDismiss();

            } else if ("com.androidyuan.lib.screenshot.ACTION_SHOT_FINISHED".equals(intent.getAction())) {

            }
        }
    }

    /**
     * Uses the most recently picked node and returns silently, with no toast, if none was picked.
     * When a rule is built and addLocalRole accepts it, its detail screen opens. Otherwise a
     * failure toast is shown and App's background bitmap is recycled, which setImage then treats
     * as no image.
     */
    private void doMakeRole() {
        if (mChoosedAccessibilityNodeInfo == null)
            return;

        final AccessibilityNodeInfo nodeFound = mChoosedAccessibilityNodeInfo;

        CommonUtil.log(TAG, "mChoosedAccessibilityNodeInfo.getViewIdResourceName() " + mChoosedAccessibilityNodeInfo.getViewIdResourceName());
        CommonUtil.log(TAG, " nodeFound " + nodeFound);

        if (nodeFound != null) {
            RolePo rolePo = autoRoleFromNodeInfo(nodeFound, 0, 0);
            boolean saved = (rolePo != null && App.getInstance().addLocalRole(rolePo));
            if (saved) {
                App.getInstance().toast("自定义规则已生成，赶紧试试吧");
                MakeRoleRoleDetails.start(getContext(), rolePo);
                return;
            }
        }

        App.getInstance().toast("自定义规则失败，请稍后重试");
        App.getInstance().recycleMakeRoleBg();
    }


    /**
     * Returns null if the node is missing or App has no package or class set. Otherwise it builds
     * an enabled click rule with no sleep time, recording the node's resource id and text with the
     * given indices, the current screen size and the node's on-screen bounds.
     */
    public RolePo autoRoleFromNodeInfo(AccessibilityNodeInfo nodeFound, int resIdIndex, int textIndex) {
        if (nodeFound == null || App.getInstance().mPkgSeted == null || App.getInstance().mClsSeted == null) {
            return null;
        }
        RolePo rolePo = new RolePo();
        rolePo.setPkgName(App.getInstance().mPkgSeted);
        rolePo.setClsName(App.getInstance().mClsSeted);
        rolePo.setAction(RolePo.ACTION_CLICK);
        rolePo.setSleepTime(0L);
        rolePo.setResId(nodeFound.getViewIdResourceName());
        rolePo.setResIdIndex(resIdIndex);
        // Text is stored as null when the node has none.
        rolePo.setText(nodeFound.getText() != null ? nodeFound.getText().toString() : null);
        rolePo.setTextIndex(textIndex);
        rolePo.setCreatedDt(CommonUtil.currentMillionSecondToString());
        rolePo.setOn(true);
        rolePo.setScreenHeight(App.getInstance().mScreenHeight);
        rolePo.setScreenWidth(App.getInstance().mScreenWidth);

        Rect rect = new Rect();
        nodeFound.getBoundsInScreen(rect);
        rolePo.setRectLeft(rect.left);
        rolePo.setRectTop(rect.top);
        rolePo.setRectRight(rect.right);
        rolePo.setRectBottom(rect.bottom);
        CommonUtil.log("cx", "rolepo " + rolePo);

        return rolePo;
    }
}
