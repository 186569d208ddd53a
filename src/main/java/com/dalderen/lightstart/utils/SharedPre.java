package com.dalderen.lightstart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalderen.lightstart.App;
import com.fendemex.core.BaseApp;

public class SharedPre {

    private static SharedPre sInstance;

    private final SharedPreferences mPrefs;

    private SharedPre(Context context) {
        mPrefs = context.getSharedPreferences(BaseApp.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPre getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPre(App.getInstance());
        }
        return sInstance;
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
