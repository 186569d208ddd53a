/*
 * Holds the user's settings as one object that is saved and loaded as a whole under a single file
 * name through the base class helpers. Besides the boolean flags, it keeps two maps from package
 * name to an integer.
 */
package com.dalderen.lightstart.po;

import android.content.Context;

import com.fendemex.common.po.BasePo;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 设置
 */

public class SettingsPo extends BasePo {

    /**
     * Storage name handed to the base class's save and load helpers.
     */
    private static String FILE_NAME_SETTINGS_PO = "FILE_NAME_SETTINGS_PO";

    /**
     * 需要禁用的程序
     */
    private Map<String, Integer> mDisabledPkgMap;

    /**
     * 各程序的跳过次数
     */
    private Map<String, Integer> mPackageSkipCount;

    /**
     * 是否在任务管理中隐藏
     */
    private boolean mHideInRecent;

    /**
     * 跳过时是否提示
     */
    private boolean mTipWhenSkip;

    /**
     * 是否自动登录 微信
     */
    private boolean mAutoLoginWx;

    /**
     * 是否自动登录 QQ
     */
    private boolean mAutoLoginQQ;

    /**
     * 锁屏时自动登录
     */
    private boolean mAutoLoginWhenLocked;




    {
        // Defaults for a new object are empty maps and skip tips switched on; every other flag
        // starts false.
        mDisabledPkgMap = new HashMap<String, Integer>();
        mPackageSkipCount = new HashMap<String, Integer>();
        mTipWhenSkip = true;
    }

    /**
     * Returns the live map, so callers change the settings in place and then call saveToFile to
     * keep the change.
     */
    public Map<String, Integer> getmDisabledPkgMap() {
        return mDisabledPkgMap;
    }

    public void setmDisabledPkgMap(Map<String, Integer> mDisabledPkgMap) {
        this.mDisabledPkgMap = mDisabledPkgMap;
    }

    public Map<String, Integer> getmPackageSkipCount() {
        return mPackageSkipCount;
    }

    public void setmPackageSkipCount(Map<String, Integer> mPackageSkipCount) {
        this.mPackageSkipCount = mPackageSkipCount;
    }

    public boolean ismHideInRecent() {
        return mHideInRecent;
    }

    public void setmHideInRecent(boolean mHideInRecent) {
        this.mHideInRecent = mHideInRecent;
    }

    public boolean ismTipWhenSkip() {
        return mTipWhenSkip;
    }

    public void setmTipWhenSkip(boolean mTipWhenSkip) {
        this.mTipWhenSkip = mTipWhenSkip;
    }

    public boolean ismAutoLoginWx() {
        return mAutoLoginWx;
    }

    public void setmAutoLoginWx(boolean mAutoLoginWx) {
        this.mAutoLoginWx = mAutoLoginWx;
    }

    public boolean ismAutoLoginQQ() {
        return mAutoLoginQQ;
    }

    public void setmAutoLoginQQ(boolean mAutoLoginQQ) {
        this.mAutoLoginQQ = mAutoLoginQQ;
    }

    public boolean ismAutoLoginWhenLocked(){return mAutoLoginWhenLocked;}

    public void setmAutoLoginWhenLocked(boolean mAutoLoginWhenLocked){this.mAutoLoginWhenLocked = mAutoLoginWhenLocked;}

    /**
     * 保存到本地
     */
    public void saveToFile(Context context){
        saveToFile(context,FILE_NAME_SETTINGS_PO);
    }

    /**
     * Returns the loaded object as a plain Object, unlike RolesManagePo's loaders, so callers cast
     * it to SettingsPo themselves.
     */
    public static Object loadFromFile(Context context){
        return loadFromFile(context,FILE_NAME_SETTINGS_PO);
    }
}
