package com.dalderen.lightstart.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.dalderen.lightstart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void showsBothStatesAndOpensTheirSettingsPages() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        assertEquals("未开启", state(activity, R.id.tv_access));
        assertEquals("未开启", state(activity, R.id.tv_overlay));

        ContentResolver cr = activity.getContentResolver();
        Settings.Secure.putInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Svc:com.dalderen.lightstart/com.dalderen.lightstart.service.MyAccessibilityService");
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertEquals("已开启", state(activity, R.id.tv_access));
        assertEquals("已开启", state(activity, R.id.tv_overlay));

        activity.findViewById(R.id.layout_access).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.layout_overlay).performClick();
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.dalderen.lightstart", overlay.getDataString());
    }

    private static String state(PermissionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
