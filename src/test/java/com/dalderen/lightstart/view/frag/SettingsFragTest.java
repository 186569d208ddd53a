package com.dalderen.lightstart.view.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.SettingsPo;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.view.activity.ActivityForFragmentLight;
import com.dalderen.lightstart.view.activity.AutoLoginMainActivity;
import com.dalderen.lightstart.view.activity.BackUpActivity;
import com.dalderen.lightstart.view.activity.MainActivity;
import com.dalderen.lightstart.view.activity.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragTest {

    private final App app = App.getInstance();
    private ActivityForFragmentLight activity;
    private SettingsFrag frag;
    private RecyclerView list;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.example.a", "AppA");
        install("com.example.b", "AppB");
        install("com.example.c", "AppC");
        app.getSettingsPo().getmPackageSkipCount().put("com.example.a", 2);
        app.getSettingsPo().getmPackageSkipCount().put("com.example.b", 5);
        app.getSettingsPo().getmDisabledPkgMap().put("com.example.c", 0);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityForFragmentLight.startFrag(home, "设置", "com.dalderen.lightstart.view.frag.SettingsFrag");
        activity = Robolectric.buildActivity(ActivityForFragmentLight.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        frag = (SettingsFrag) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        list = activity.findViewById(R.id.recycler_view);
        layOut();
    }

    private static void install(String pkg, String label) {
        ShadowPackageManager spm = shadowOf(App.getInstance().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        spm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        spm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, filter);
    }

    private void layOut() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        TextView tv = row.findViewById(id);
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    @Test
    public void listsLaunchableAppsBySkipCountAndOpensTheirRules() {
        // header + three apps; the app itself is left out
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("AppB", text(row(1), R.id.tv_name));
        assertEquals("已自动跳过5次广告", text(row(1), R.id.tv_role_count));
        assertEquals("AppA", text(row(2), R.id.tv_name));
        assertEquals("已自动跳过2次广告", text(row(2), R.id.tv_role_count));
        assertEquals("AppC", text(row(3), R.id.tv_name));
        assertEquals("设置已变更", text(row(3), R.id.tv_role_count));

        activity.findViewById(R.id.tv_clear_all).performClick();
        layOut();
        assertTrue(app.getSettingsPo().getmDisabledPkgMap().isEmpty());
        assertEquals("", text(row(3), R.id.tv_role_count));

        row(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalderen.lightstart.view.frag.MakeRolePkgFrag", started.getStringExtra("frag"));
        assertEquals("com.example.b", started.getStringExtra("data"));
    }

    @Test
    public void headerSwitchesSaveAndSkipTipNeedsVip() {
        frag.switch_hide_in_recent.setChecked(true);
        assertTrue(saved().ismHideInRecent());

        SpUtil.putString(app, "isvip", "0");
        frag.switch_is_tip.setChecked(true);
        assertEquals("免费版不能关闭提示语", ShadowToast.getTextOfLatestToast());
        assertFalse(frag.switch_is_tip.isChecked());
        assertTrue(saved().ismTipWhenSkip());

        SpUtil.putString(app, "isvip", "1");
        frag.switch_is_tip.setChecked(true);
        assertFalse(saved().ismTipWhenSkip());
    }

    @Test
    public void headerOpensPermissionsAutoLoginAndBackup() {
        activity.findViewById(R.id.layout_permission).performClick();
        assertEquals(PermissionActivity.class.getName(), nextStarted());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.layout_auto_login).performClick();
        assertEquals(AutoLoginMainActivity.class.getName(), nextStarted());

        frag.onContextItemSelected(new RoboMenuItem(1));
        assertEquals(BackUpActivity.class.getName(), nextStarted());
        SpUtil.putString(app, "isvip", "0");
        frag.onContextItemSelected(new RoboMenuItem(2));
        assertEquals("免费版不能使用该功能", ShadowToast.getTextOfLatestToast());
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private SettingsPo saved() {
        return (SettingsPo) SettingsPo.loadFromFile(app);
    }
}
