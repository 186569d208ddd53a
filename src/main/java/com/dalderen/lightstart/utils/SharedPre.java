package com.dalderen.lightstart.utils;

import android.content.Context;

import com.dalderen.lightstart.App;
import com.fendemex.core.BaseApp;

public class SharedPre {

    private static final SharedPre sInstance = new SharedPre();

    public static SharedPre getInstance() {
        return sInstance;
    }

    public void putBoolean(String key, boolean value) {
        App.getInstance().getSharedPreferences(BaseApp.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
