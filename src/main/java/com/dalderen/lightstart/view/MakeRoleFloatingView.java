package com.dalderen.lightstart.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendemex.common.util.StringUtil;
import com.fendemex.core.utils.CommonUtil;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;

/**
 * 造角色
 */
public class MakeRoleFloatingView extends FrameLayout {
    private String mBgPath;

    MakeRoleLayout mMakeRoleLayout;

    WindowManager mWM;
    WindowManager.LayoutParams mWMParams;

    DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    View mRoot;
    ImageView img_screen;

    /**
     * Set by show() and cleared by dismiss(); isShown() returns this flag instead of the view tree
     * visibility.
     */
    boolean mIsShown;

    public MakeRoleFloatingView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MakeRoleFloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MakeRoleFloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    void init(Context context) {
        // Builds full-display overlay window parameters, caches the display size on App and
        // inflates view_make_role into this view.
        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//加载窗口管理器
        mWM.getDefaultDisplay().getMetrics(mDisplayMetrics);
        mWMParams = new WindowManager.LayoutParams();
        // From API 26 on, overlays from apps must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWMParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWMParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mWMParams.format = PixelFormat.RGBA_8888;
        mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mWMParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // AutoLoginHowToActivity reads these cached sizes to set its image heights.
        App.getInstance().mScreenHeight = mDisplayMetrics.heightPixels;
        App.getInstance().mScreenWidth = mDisplayMetrics.widthPixels;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRoot = layoutInflater.inflate(R.layout.view_make_role, null);
        mMakeRoleLayout = mRoot.findViewById(R.id.make_role_layout);
        img_screen = mRoot.findViewById(R.id.img_screen);

        LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mRoot, frameParams);

        // The window spans the whole display, so MakeRoleLayout can place its boxes with screen
        // coordinates used as margins.
        mWMParams.height = App.getInstance().mScreenHeight;
        mWMParams.width = App.getInstance().mScreenWidth;

    }

    public MakeRoleLayout getMakeRoleLayout() {
        return mMakeRoleLayout;
    }

    public void show(String bgPath) {
        mIsShown = true;
        mBgPath = bgPath;
        // WindowManager rejects adding a view that is already attached, so an attached overlay is
        // removed and added again.
        if (this.getParent() == null) {
            mWM.addView(this, mWMParams);
        } else {
            mWM.removeView(this);
            mWM.addView(this, mWMParams);
        }
        CommonUtil.log("cx", "bgPath  " + bgPath);
        // A null or blank path hides the background image instead of loading it.
        if (StringUtil.isNullOrSpace(bgPath)) {
            img_screen.setVisibility(INVISIBLE);
        } else {
            App.getInstance().setImg(getContext(), img_screen, bgPath);
            img_screen.setVisibility(VISIBLE);
        }
        // Node boxes are rebuilt from App.mChildNodes on every show.
        mMakeRoleLayout.refreshUI();
        if (mNotifyFloatingViewStateListener != null) {
            mNotifyFloatingViewStateListener.onShown(this);
        }
    }

    public void dismiss() {
        // The flag and path are cleared even when not attached, but onDismiss fires only after an
        // actual removal.
        mIsShown = false;
        mBgPath = "";
        if (this.getParent() == null) {
            return;
        }
        mWM.removeView(this);
        if (mNotifyFloatingViewStateListener != null) {
            mNotifyFloatingViewStateListener.onDismiss(this);
        }
    }

    @Override
    public boolean isShown() {
        return mIsShown;
    }

    private NotifyFloatingViewStateListener mNotifyFloatingViewStateListener;

    public void setNotifyFloatingViewStateListener(NotifyFloatingViewStateListener notifyFloatingViewStateListener) {
        mNotifyFloatingViewStateListener = notifyFloatingViewStateListener;
    }

    /**
     * onShown fires after every show(); onDismiss only when dismiss() really removed the window.
     */
    public interface NotifyFloatingViewStateListener {
        void onDismiss(MakeRoleFloatingView makeRoleFloatingView);

        void onShown(MakeRoleFloatingView makeRoleFloatingView);
    }
}
