package com.dalderen.lightstart.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.RolesManagePo;
import com.fendemex.data.po.RolePo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing a rule: save and delete reach the saved user rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeRoleRoleDetailsTest {
    static final String KEY = "com.ad:com.ad.Splash";
    App app;
    MakeRoleRoleDetails details;

    @Before
    public void setUp() {
        app = App.getInstance();
        RolePo po = new RolePo();
        po.setPkgName("com.ad");
        po.setClsName("com.ad.Splash");
        po.setResId("com.ad:id/skip");
        po.setSleepTime(500);
        app.addLocalRole(po);
        details = Robolectric.buildActivity(MakeRoleRoleDetails.class,
                new Intent(app, MakeRoleRoleDetails.class).putExtra("data", po)).setup().get();
    }

    @Test
    public void saveKeepsEditedFields() {
        assertEquals("500", details.et_sleep_time.getText().toString());
        assertTrue(details.radio_click.isChecked());
        details.et_remark.setText("开屏");
        details.switch_ison.setChecked(false);
        details.radio_back.setChecked(true);
        details.et_sleep_time.setText("x");
        details.et_text.setText("跳过");
        details.findViewById(R.id.btn_save).performClick();

        RolePo saved = RolesManagePo.loadFromFile(app).getRoleByCls(KEY);
        assertEquals("开屏", saved.getRemark());
        assertFalse(saved.isOn());
        assertEquals(RolePo.ACTION_BACK, saved.getAction());
        assertEquals(500, saved.getSleepTime());
        assertEquals("跳过", saved.getText());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
    }

    @Test
    public void deleteRemovesRule() {
        details.findViewById(R.id.btn_del).performClick();

        assertNull(app.getLocalRolesManagePo().getRoleByCls(KEY));
        assertNull(RolesManagePo.loadFromFile(app).getRoleByCls(KEY));
        assertTrue(details.isFinishing());
    }
}
