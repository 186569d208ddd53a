package com.fendemex.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * The library's Application: the saved login (what CommonInterceptor sends) and the make-role
 * screenshot.
 */
public class BaseApp extends Application {

    public static final String PREFS_NAME = "lightstart";

    private static BaseApp sInstance;

    private Bitmap mMakeRoleBg;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static BaseApp getInstance() {
        return sInstance;
    }

    public String getToken() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("token", "");
    }

    public String getUnionId() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("unionid", "");
    }

    public Bitmap getMakeRoleBg() {
        return mMakeRoleBg;
    }

    public void setMakeRoleBg(Bitmap makeRoleBg) {
        mMakeRoleBg = makeRoleBg;
    }
}
