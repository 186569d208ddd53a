package com.dalderen.lightstart.utils;

import android.content.Context;

import com.fendemex.core.BaseApp;

/**
 * The app's saved preferences.
 */
public class SpUtil {

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(BaseApp.PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(BaseApp.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
