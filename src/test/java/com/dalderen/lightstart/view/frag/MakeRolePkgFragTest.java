package com.dalderen.lightstart.view.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.RolesManagePo;
import com.dalderen.lightstart.po.SettingsPo;
import com.dalderen.lightstart.view.activity.ActivityForFragmentLight;
import com.dalderen.lightstart.view.activity.MakeRoleRoleDetails;
import com.dalderen.lightstart.view.ui.SwitchButton.SwitchButton;
import com.fendemex.data.po.RolePo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeRolePkgFragTest {

    private static final String PKG = "com.example.a";
    private final App app = App.getInstance();

    private ActivityForFragmentLight open() {
        // as SettingsFrag opens it for a tapped app
        Intent intent = new Intent(app, ActivityForFragmentLight.class)
                .putExtra("frag", "com.dalderen.lightstart.view.frag.MakeRolePkgFrag")
                .putExtra("data", PKG);
        return Robolectric.buildActivity(ActivityForFragmentLight.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skipOffDisablesTheAppAndResetRestoresIt() {
        ActivityForFragmentLight activity = open();
        assertEquals(PKG, ((TextView) activity.findViewById(R.id.tv_pkg_name)).getText().toString());
        SwitchButton auto = activity.findViewById(R.id.switch_setting1);
        View tip = activity.findViewById(R.id.tv_tip);
        assertTrue(auto.isChecked());

        click(activity, R.id.layout_auto);
        assertTrue(((SettingsPo) SettingsPo.loadFromFile(app)).getmDisabledPkgMap().containsKey(PKG));
        assertFalse(auto.isChecked());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        click(activity, R.id.layout_reset);
        assertFalse(((SettingsPo) SettingsPo.loadFromFile(app)).getmDisabledPkgMap().containsKey(PKG));
        assertTrue(auto.isChecked());
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }

    @Test
    public void listsTheAppsRulesAndTheirSwitchSaves() {
        RolePo role = new RolePo();
        role.setPkgName(PKG);
        role.setClsName("com.example.a.SplashActivity");
        role.setRemark("开屏跳过");
        role.setOn(true);
        app.addLocalRole(role);
        RolePo other = new RolePo();
        other.setPkgName("com.example.b");
        other.setClsName("com.example.b.Splash");
        app.addLocalRole(other);

        ActivityForFragmentLight activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开屏跳过", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("SplashActivity", ((TextView) row.findViewById(R.id.tv_shot_class)).getText().toString());
        SwitchButton on = row.findViewById(R.id.switch_setting1);
        assertTrue(on.isChecked());

        on.setChecked(false);
        String key = PKG + ":com.example.a.SplashActivity";
        assertFalse(RolesManagePo.loadFromFile(app).getRoleByCls(key).isOn());

        row.performClick();
        assertEquals(MakeRoleRoleDetails.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
