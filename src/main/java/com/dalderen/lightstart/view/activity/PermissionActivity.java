package com.dalderen.lightstart.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.service.MyAccessibilityService;

/**
 * 辅助功能与悬浮窗权限的状态，点击打开对应的系统设置
 */
public class PermissionActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_access, tv_overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        tv_access = findViewById(R.id.tv_access);
        tv_overlay = findViewById(R.id.tv_overlay);
        findViewById(R.id.img1).setOnClickListener(this);
        findViewById(R.id.layout_access).setOnClickListener(this);
        findViewById(R.id.layout_overlay).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState(tv_access, isAccessibilitySettingsOn());
        showState(tv_overlay, Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this));
    }

    private void showState(TextView tv, boolean on) {
        tv.setText(on ? R.string.set_state_on : R.string.set_state_off);
        tv.setTextColor(getResources().getColor(on ? R.color.set_state_on : R.color.set_state_off));
    }

    private boolean isAccessibilitySettingsOn() {
        String service = getPackageName() + "/" + MyAccessibilityService.class.getCanonicalName();
        if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(String.valueOf(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)));
        for (String s : splitter) {
            if (s.equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                finish();
                break;
            case R.id.layout_access:
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            case R.id.layout_overlay:
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
                break;
        }
    }
}
