package com.dalderen.lightstart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidyuan.lib.screenshot.Shotter;
import com.fendemex.core.BaseApp;
import com.fendemex.data.po.RolePo;
import com.dalderen.lightstart.po.RolesManagePo;
import com.dalderen.lightstart.po.SettingsPo;
import com.dalderen.lightstart.remoteservice.AccessSerivceUtil;
import com.dalderen.lightstart.service.FloatRemoteService;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.view.activity.AutoLoginMainActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class App extends BaseApp {

    public enum MAKE_ROLE_STATE {
        IDLE, PICKING_NO_PICK, PICKING_PICK_ONE
    }

    private static App sInstance;

    /**
     * The clickable nodes of the window a rule is being made for, and that window's package and class.
     */
    public static List<AccessibilityNodeInfo> mChildNodes;
    public static String mPkgSeted;
    public static String mClsSeted;
    public static int mStatusBarHeight;

    public int mScreenWidth;
    public int mScreenHeight;
    public boolean isMakingRole;
    public boolean isMakingShootted;

    private MAKE_ROLE_STATE mMakeRoleState = MAKE_ROLE_STATE.IDLE;
    private SettingsPo mSettingsPo;
    private RolesManagePo mLocalRolesManagePo;
    private RolesManagePo mAutoLoginRolesManagePo;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        getSettingsPo();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        AccessSerivceUtil.getCurrent().getUserMsg(this);
    }

    public static App getInstance() {
        return sInstance;
    }

    public MAKE_ROLE_STATE getMakeRoleState() {
        return mMakeRoleState;
    }

    public void setMakeRoleState(MAKE_ROLE_STATE makeRoleState) {
        mMakeRoleState = makeRoleState;
    }

    /**
     * Safe from any thread: the toast is shown on the main thread.
     */
    public void toast(final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public SettingsPo getSettingsPo() {
        if (mSettingsPo == null) {
            Object saved = SettingsPo.loadFromFile(this);
            mSettingsPo = saved instanceof SettingsPo ? (SettingsPo) saved : new SettingsPo();
        }
        return mSettingsPo;
    }

    public void saveSettingsPo() {
        getSettingsPo().saveToFile(this);
    }

    public RolesManagePo getLocalRolesManagePo() {
        if (mLocalRolesManagePo == null) {
            mLocalRolesManagePo = RolesManagePo.loadFromFile(this);
            if (mLocalRolesManagePo == null) {
                mLocalRolesManagePo = new RolesManagePo();
            }
        }
        return mLocalRolesManagePo;
    }

    public boolean addLocalRole(RolePo rolePo) {
        if (!getLocalRolesManagePo().addRole(rolePo)) {
            return false;
        }
        mLocalRolesManagePo.saveToFile(this);
        return true;
    }

    public void removeLocalRole(RolePo rolePo) {
        if (getLocalRolesManagePo().removeRole(rolePo)) {
            mLocalRolesManagePo.saveToFile(this);
        }
    }

    /**
     * The saved auto-login roles, else one role per desktop-login screen that clicks 登录.
     */
    public RolesManagePo getAutoLoginRolesManagePo() {
        if (mAutoLoginRolesManagePo == null) {
            mAutoLoginRolesManagePo = RolesManagePo.loadFromFileAutoLogin(this);
        }
        if (mAutoLoginRolesManagePo == null) {
            mAutoLoginRolesManagePo = new RolesManagePo();
            for (String key : new String[]{AutoLoginMainActivity.AUTO_LOGIN_CLASS_WX, AutoLoginMainActivity.AUTO_LOGIN_CLASS_QQ}) {
                RolePo rolePo = new RolePo();
                rolePo.setPkgName(key.substring(0, key.indexOf(':')));
                rolePo.setClsName(key.substring(key.indexOf(':') + 1));
                rolePo.setText("登录");
                rolePo.setOn(true);
                mAutoLoginRolesManagePo.addRole(rolePo);
            }
        }
        return mAutoLoginRolesManagePo;
    }

    /**
     * True for a VIP user (saved isvip above 0); else shows msg and refuses.
     */
    public boolean checkVip(Context context, String msg) {
        int isvip;
        try {
            isvip = Integer.parseInt(SpUtil.getString(context, "isvip", "0"));
        } catch (NumberFormatException e) {
            isvip = 0;
        }
        if (isvip > 0) {
            return true;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Turns the VIP-only settings back: auto-login off, skip tip on.
     */
    public void handleOnLogOut(Context context) {
        getSettingsPo().setmAutoLoginWx(false);
        mSettingsPo.setmAutoLoginQQ(false);
        mSettingsPo.setmTipWhenSkip(true);
        mSettingsPo.saveToFile(context);
    }

    public void startFloatRemoteServices() {
        startService(new Intent(this, FloatRemoteService.class));
    }

    public void stopFloatRemoteService() {
        stopService(new Intent(this, FloatRemoteService.class));
    }

    public void setImg(Context context, ImageView imageView, String path) {
        setImg(context, imageView, path, 0);
    }

    /**
     * The image file at path, else defaultRes.
     */
    public void setImg(Context context, ImageView imageView, String path, int defaultRes) {
        Bitmap bitmap = path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultRes);
        }
    }

    /**
     * Screen capture needs the device's projection: none here.
     */
    public Shotter getShotter() {
        return null;
    }

    public void recycleMakeRoleBg() {
        Bitmap bg = getMakeRoleBg();
        setMakeRoleBg(null);
        if (bg != null && !bg.isRecycled()) {
            bg.recycle();
        }
    }

    public <T> T getBeanFromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
