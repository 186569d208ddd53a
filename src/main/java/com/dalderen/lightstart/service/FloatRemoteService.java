/*
 * Unbindable Android service that owns the floating view manager, initializing it when the service
 * is created and destroying it when the service is destroyed.
 */
package com.dalderen.lightstart.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dalderen.lightstart.view.FloatViewManager;

public class FloatRemoteService extends Service {

    /**
     * Static, so a manager created once is reused and initialized again each time the service is
     * created.
     */
    private static FloatViewManager mFloatViewManager;

    @Override
    public void onCreate() {
        super.onCreate();
        if(mFloatViewManager == null){
            mFloatViewManager = new FloatViewManager(this);
        }
        mFloatViewManager.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFloatViewManager.destroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
