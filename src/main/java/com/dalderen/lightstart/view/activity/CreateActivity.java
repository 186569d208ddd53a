/*
 * Screen that turns a shared making-role mode on the App singleton on and off, starting or
 * stopping the floating remote service to match. On creation it opens the system accessibility
 * list when this app's accessibility service is not enabled, then wires the back image and the
 * toggle button. Entering the mode goes through startFloatingService, which checks accessibility
 * and overlay permission again. A missing overlay grant comes back through onActivityResult, which
 * turns the mode on once permission is given. updateText copies the App flag onto the button label
 * after each click and in onResume, so the label follows changes made while the screen was away.
 */
package com.dalderen.lightstart.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fendemex.core.utils.CommonUtil;
import com.fendemex.data.po.ComResDataListPagePo;
import com.fendemex.data.po.RolePo;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.RoleListPo;
import com.dalderen.lightstart.service.MyAccessibilityService;
import com.dalderen.lightstart.utils.SharedPre;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.ViewStateListener;

import java.util.ArrayList;
import java.util.List;

public class CreateActivity extends BaseActivity {

    /**
     * Toggle button whose label mirrors App.getInstance().isMakingRole; it is assigned in
     * initView, so updateText only works after initView has run.
     */
    Button mBtnMakeRole;
    /**
     * Log tag used by isAccessibilitySettingsOn.
     */
    private String TAG = "lifemain";

    protected int getLayoutId() {
        return R.layout.activity_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initView looks views up by id, so it has to run after setContentView.
        initView();
    }

    protected void initView() {
        // The img1 view only closes this screen.
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checked once per creation. A disabled service opens the system accessibility list
        // without waiting for a result, and the rest of initView still runs behind it.
        if (!isAccessibilitySettingsOn(this)) {
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }

        mBtnMakeRole = findViewById(R.id.btn_make_role);
        mBtnMakeRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the mode needs no permission check: the service is stopped and the flag
                // flipped back to false.
                if (App.getInstance().isMakingRole) {
                    App.getInstance().stopFloatRemoteService();
                    App.getInstance().isMakingRole = !App.getInstance().isMakingRole;
                }
                else {
                    // Either check passing is enough to get here. startFloatingService checks both
                    // again; if one is missing it only opens the matching settings screen and
                    // returns false, and making mode is not entered.
                    if(isAccessibilitySettingsOn(CreateActivity.this) || checkFloattingServicePermission(CreateActivity.this))
                    {
                        // The isSkipOn preference is written before startFloatingService runs, so
                        // it stays true even when that call returns false.
                        SharedPre.getInstance().putBoolean("isSkipOn",true);
                        // The flag turns true only when the service really started; a false return
                        // leaves the mode off until onActivityResult or the next tap.
                        if (startFloatingService(CreateActivity.this))
                            App.getInstance().isMakingRole = !App.getInstance().isMakingRole;
                    }
                }
                // Every path that ends with the mode off also clears isMakingShootted, including a
                // tap whose permission checks failed.
                if (!App.getInstance().isMakingRole) {
                    App.getInstance().isMakingShootted = false;
                }
                updateText();
            }
        });

        // Builds a one-rule sample list and logs it as JSON, then logs the raw remote_roles
        // resource next to it; these values are only passed to CommonUtil.log.
        ComResDataListPagePo<RolePo> remoteRolesPo = new ComResDataListPagePo<>();
        List<RolePo> list = new ArrayList<RolePo>();
        RolePo rolePo = new RolePo();
        rolePo.setPkgName("com.xiaomi.shop");
        rolePo.setClsName("com.xiaomi.shop/.activity.MainTabActivity");
        rolePo.setResId("com.xiaomi.shop:id/skip");
        rolePo.setResIdIndex(0);
        rolePo.setSleepTime(0L);
        rolePo.setOn(true);
        list.add(rolePo);
        remoteRolesPo.setData(list);

        CommonUtil.log("cx",
                "" + new Gson().toJson(remoteRolesPo));
        CommonUtil.log("cx",
                "=" + CommonUtil.readFromRaw(this, R.raw.remote_roles));
        // Parses the raw resource into RoleListPo and logs the class name of its first rule, so
        // this line expects the resource to hold at least one rule.
        CommonUtil.log("cx",
                "=-=" + App.getInstance().getBeanFromJson(CommonUtil.readFromRaw(this, R.raw.remote_roles), RoleListPo.class).getData().get(0).getClsName());
        final ImageView img1 = findViewById(R.id.img);

    }

    /**
     * Builds a floating ImageView through the FloatWindow builder, shown also on the desktop, with
     * every state callback left empty, and then shows it.
     */
    private void show() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.ic_launcher_background);

        // Stays 0 when the platform has no status_bar_height dimen, because getIdentifier returns
        // 0 for a name it cannot find.
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The window is moved up by the status bar height; a 72 px bar, for example, gives
        // setY(-72).
        FloatWindow
                .with(App.getInstance().getApplicationContext())
                .setView(imageView)
                .setWidth(0, 1f)  //设置悬浮控件宽高
                .setHeight(1, 1f)
                .setY(-statusBarHeight)
                .setMoveType(1, 100, -100)
                .setFilter(true)
                .setViewStateListener( new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onHide() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onMoveAnimStart() {
                    }

                    @Override
                    public void onMoveAnimEnd() {
                    }

                    @Override
                    public void onBackToDesktop() {
                    }
                })
                .setDesktopShow(true)        //桌面显示
                .build();
        FloatWindow.get().show();
    }

    /**
     * Two fixed labels: one while making mode is on, the other while it is off.
     */
    private void updateText() {
        if (App.getInstance().isMakingRole) {
            mBtnMakeRole.setText("自定义完成");
        } else {
            mBtnMakeRole.setText("开始自定义");
        }
    }

    @Override
    protected void onResume() {
        // The flag lives on the App singleton and can change while this screen is in the
        // background, so the label is refreshed on every return.
        super.onResume();
        updateText();
    }

    /**
     * Returns true only when global accessibility is enabled (value 1) and the colon-separated
     * ENABLED_ACCESSIBILITY_SERVICES value holds this app's service as
     * "package/canonical.ClassName", compared ignoring case. For example, "x/y.Svc:pkg/a.B" splits
     * into "x/y.Svc" and "pkg/a.B" and matches only if service equals the second. mContext is used
     * only for its content resolver.
     */
    private boolean isAccessibilitySettingsOn(Context mContext) {
        // Stays 0 if the setting is missing, which falls into the disabled branch and returns
        // false.
        int accessibilityEnabled = 0;
        final String service = App.getInstance().getPackageName() + "/" + MyAccessibilityService.class.getCanonicalName();
        Log.i(TAG, "service:" + service);
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    android.provider.Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILITY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // A null services list skips the loop and returns false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    Log.v(TAG, "-------------- > accessibilityService :: " + accessibilityService + " " + service);
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        Log.v(TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Log.v(TAG, "***ACCESSIBILITY IS DISABLED***");
        }

        return false;
    }

    /**
     * Checks run in order: accessibility first, then overlay. Each failure shows a toast, opens
     * its own settings screen and returns false without starting the service.
     */
    public boolean startFloatingService(final Context context)
    {
        // The accessibility check uses this activity; the context argument feeds only the overlay
        // check.
        if(!isAccessibilitySettingsOn(CreateActivity.this))
        {
            Toast.makeText(this,"请先开启辅助功能",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivity(intent);
            return false;
        }
        if(!checkFloattingServicePermission(context))
        {
            Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
            // Opens overlay settings for this package and waits for a result, so onActivityResult
            // can check the grant again under ONVERLAY_PERMISSION_REQUEST_CODE.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + App.getInstance().getPackageName()));
            startActivityForResult(intent, ONVERLAY_PERMISSION_REQUEST_CODE);
            return false;
        }
        // Reached only when both checks pass; the caller flips the mode flag on a true return.
        App.getInstance().startFloatRemoteServices();
        return true;
    }

    /**
     * Overlay permission is a runtime grant only from API 23 (M) on; below that the check is
     * skipped and the method returns true.
     */
    private boolean checkFloattingServicePermission(Context ctx)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            if(!Settings.canDrawOverlays(ctx))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches the request started in startFloatingService; onActivityResult ignores every other
     * request code.
     */
    private final int ONVERLAY_PERMISSION_REQUEST_CODE = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == ONVERLAY_PERMISSION_REQUEST_CODE)
        {
            //鉴权处理
            if(!checkFloattingServicePermission(this))
            {
                Toast.makeText(this,"授权失败",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"授权成功",Toast.LENGTH_SHORT).show();
                App.getInstance().isMakingRole = true;
                App.getInstance().startFloatRemoteServices();
            }
        }
    }
}
