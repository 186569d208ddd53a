package com.dalderen.lightstart.view.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.utils.ViewUtil;

import java.util.List;

/**
 * Home screen: one entry for each screen that nothing else opens.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // the saved "hide from recents" choice (SettingsFrag) holds for every new task
        List<ActivityManager.AppTask> appTasks = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
        if (!appTasks.isEmpty()) {
            appTasks.get(0).setExcludeFromRecents(App.getInstance().getSettingsPo().ismHideInRecent());
        }
    }

    public void imgOnClick(View view) {
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.main_create: cls = CreateActivity.class; break;
            case R.id.main_settings:
                ActivityForFragmentLight.startFrag(this, "设置", "com.dalderen.lightstart.view.frag.SettingsFrag");
                return;
            case R.id.main_howto: cls = HowToActivity.class; break;
            case R.id.main_make_role_howto: cls = MakeRoleHowToActivity.class; break;
            case R.id.main_use: cls = UseActivity.class; break;
            case R.id.main_wxqq: cls = WxqqActivity.class; break;
            case R.id.main_feedback: cls = FeedbackActivity.class; break;
            case R.id.main_about: cls = AboutActivity.class; break;
            case R.id.main_user:
                cls = ViewUtil.isNullOrEmpty(SpUtil.getString(this, "useropenid", ""))
                        ? LoginActivity.class : UserDetailActivity.class;
                break;
        }
        if (cls != null) startActivity(new Intent(this, cls));
    }
}
