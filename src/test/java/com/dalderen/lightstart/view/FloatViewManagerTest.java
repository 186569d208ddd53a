/*
 * Drives rule making end to end under Robolectric. setUp gives the accessibility service a fake
 * window, enables that service and overlay drawing, and clicks the create screen's make-role
 * button. It then boots the FloatRemoteService that the click started and sorts the overlays it
 * added into bg, panel and control. Each test sends a window-state event and taps control to
 * collect the target's clickable nodes. It then taps the single box bg draws and checks what OK,
 * remake and exit do to the views, the stored roles and the app's making state. Every tap idles
 * the main looper so posted UI work runs before the asserts.
 */
package com.dalderen.lightstart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.RolesManagePo;
import com.dalderen.lightstart.service.FloatRemoteService;
import com.dalderen.lightstart.service.MyAccessibilityService;
import com.dalderen.lightstart.view.activity.CreateActivity;
import com.dalderen.lightstart.view.activity.MakeRoleRoleDetails;
import com.dalderen.lightstart.view.ui.MakeRoleBgView;
import com.fendemex.data.po.RolePo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Making a rule: CreateActivity starts the overlay, the control button takes the target window's
 * clickable nodes, a tapped box plus OK saves the rule.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatViewManagerTest {
    /**
     * Package and activity class joined by a colon: the same pair that tapControlAndBox sends as
     * the current window and that setUp registers. getRoleByCls finds the saved rule by this key.
     */
    static final String KEY = "com.ad:com.ad.Splash";

    App app;
    MyAccessibilityService acc;
    AccessibilityNodeInfo skip;
    View control;
    MakeRoleControlFloatingView panel;
    MakeRoleBgView bg;

    @Before
    public void setUp() throws Exception {
        // mFloatViewManager is static (it is set with a null target), so it outlives a test.
        // Clearing it means a manager from an earlier test is not carried into this test's
        // service.
        Field f = FloatRemoteService.class.getDeclaredField("mFloatViewManager");
        f.setAccessible(true);
        f.set(null, null);
        app = App.getInstance();
        acc = Robolectric.setupService(MyAccessibilityService.class);
        // Registers the target activity that the window events name, so the package manager knows
        // the package/class pair the service is told about.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.ad", "com.ad.Splash"));
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        skip = AccessibilityNodeInfo.obtain();
        skip.setViewIdResourceName("com.ad:id/skip");
        skip.setText("跳过");
        skip.setClickable(true);
        skip.setVisibleToUser(true);
        skip.setBoundsInScreen(new Rect(100, 200, 300, 260));
        shadowOf(root).addChild(skip);
        // Clickable, but neither visible to the user nor given bounds or text. tapControlAndBox
        // requires App.mChildNodes to hold only skip, so this node must be filtered out.
        AccessibilityNodeInfo hidden = AccessibilityNodeInfo.obtain();
        hidden.setClickable(true);
        shadowOf(root).addChild(hidden);
        shadowOf(acc).setRootInActiveWindow(root);

        ContentResolver cr = app.getContentResolver();
        // The accessibility service is marked enabled for this app and overlays are allowed before
        // the click. With both set, the click goes on to start FloatRemoteService, which the
        // assert below requires. The last test shows the path without overlay permission.
        Settings.Secure.putInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + MyAccessibilityService.class.getName());
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(CreateActivity.class).setup().get().findViewById(R.id.btn_make_role).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatRemoteService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the test builds the service from the
        // captured intent. After create() the overlays are in the window manager.
        Robolectric.buildService(FloatRemoteService.class, started).create();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Views are sorted by type. Anything that is neither the background nor the panel is taken
        // as the control button.
        for (View v : wm.getViews()) {
            if (v instanceof MakeRoleBgView) bg = (MakeRoleBgView) v;
            else if (v instanceof MakeRoleControlFloatingView) panel = (MakeRoleControlFloatingView) v;
            else control = v;
        }
        // Starting state for every test: the control button is showing and the panel is hidden.
        assertEquals(View.VISIBLE, control.getVisibility());
        assertFalse(panel.isShown());
    }

    /**
     * Builds a window-state-changed event for the given package and class and hands it straight to
     * the service, as the system would on a foreground change.
     * ownAppAndWindowWithoutButtonsAreRefused shows that the service judges the next control tap
     * by this pair.
     */
    void windowChanged(String pkg, String cls) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        e.setPackageName(pkg);
        e.setClassName(cls);
        acc.onAccessibilityEvent(e);
    }

    /**
     * Click handlers post work to the main looper. Idling runs it so the asserts see the updated
     * views.
     */
    void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * bg lays out one box per collected node. With only skip collected there must be exactly one,
     * and that box is returned.
     */
    View box() {
        ViewGroup layout = bg.findViewById(R.id.make_role_layout);
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    /**
     * Compares selection state by the resource id the background drawable came from. For example,
     * it is role_item_checked_bg after a pick and role_item_bg after remake.
     */
    static int bgRes(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Shared opening of the first two tests: make com.ad's splash the current window, collect its
     * nodes, then pick the only box.
     */
    void tapControlAndBox() {
        windowChanged("com.ad", "com.ad.Splash");
        tap(control);
        assertEquals(Collections.singletonList(skip), App.mChildNodes);
        assertTrue(panel.isShown());
        assertEquals(app.getString(R.string.make_role_tip_picking_no_pick), panel.mTvTip.getText().toString());
        assertEquals(View.INVISIBLE, control.getVisibility());
        assertEquals(View.VISIBLE, bg.getVisibility());
        // Picking the box switches the panel to its pick-one layout, which holds OK and remake,
        // and hides exit.
        tap(box());
        assertEquals(R.drawable.role_item_checked_bg, bgRes(box()));
        assertEquals(View.VISIBLE, panel.mLayoutPickOne.getVisibility());
        assertEquals(View.GONE, panel.mBtnExit.getVisibility());
    }

    /**
     * OK must do several things: store the rule in memory and on file, open the detail screen with
     * the role as "data", show the toast, stop the service, leave making mode and hide the panel.
     */
    @Test
    public void pickedBoxIsSavedAsRuleOnOk() {
        tapControlAndBox();
        tap(panel.mBtnOk);

        RolePo po = app.getLocalRolesManagePo().getRoleByCls(KEY);
        assertEquals("com.ad:id/skip", po.getResId());
        assertEquals("跳过", po.getText());
        assertEquals(100, po.getRectLeft());
        // loadFromFile reads the stored file back, so this checks that the rule was persisted and
        // not only kept in memory.
        assertTrue(RolesManagePo.loadFromFile(app).mClsToRole.containsKey(KEY));
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(MakeRoleRoleDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("com.ad:id/skip", ((RolePo) details.getSerializableExtra("data")).getResId());
        assertEquals("自定义规则已生成，赶紧试试吧", ShadowToast.getTextOfLatestToast());
        assertEquals(FloatRemoteService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(app.isMakingRole);
        assertFalse(panel.isShown());
    }

    /**
     * Remake drops the pick and restores exit. Exit returns to IDLE, hides the panel and bg and
     * shows control again, but isMakingRole stays true and no role is stored.
     */
    @Test
    public void remakeClearsPickAndExitBringsButtonBack() {
        tapControlAndBox();
        tap(panel.mBtnReMake);
        assertEquals(R.drawable.role_item_bg, bgRes(box()));
        assertEquals(View.GONE, panel.mLayoutPickOne.getVisibility());
        assertEquals(View.VISIBLE, panel.mBtnExit.getVisibility());

        tap(panel.mBtnExit);
        assertEquals(App.MAKE_ROLE_STATE.IDLE, app.getMakeRoleState());
        assertFalse(panel.isShown());
        assertEquals(View.GONE, bg.getVisibility());
        assertEquals(View.VISIBLE, control.getVisibility());
        assertTrue(app.isMakingRole);
        assertEquals(0, app.getLocalRolesManagePo().getRoleCount());
    }

    /**
     * Two refusals, each giving its own toast: a window of this app itself, and a window with no
     * clickable nodes. Control stays showing and the panel stays hidden.
     */
    @Test
    public void ownAppAndWindowWithoutButtonsAreRefused() {
        windowChanged(app.getPackageName(), CreateActivity.class.getName());
        tap(control);
        assertEquals("当前App不能自定义规则", ShadowToast.getTextOfLatestToast());

        windowChanged("com.ad", "com.ad.Splash");
        // A fresh root with no children replaces setUp's root, so collecting finds nothing
        // clickable.
        shadowOf(acc).setRootInActiveWindow(AccessibilityNodeInfo.obtain());
        tap(control);
        assertEquals("当前界面无可点击按钮", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShown());
        assertEquals(View.VISIBLE, control.getVisibility());
    }

    /**
     * Without overlay permission the click leaves making mode off, keeps the button label and
     * starts no service. Instead it asks for the permission through startActivityForResult. When
     * that result comes back with permission granted, the mode and the service start.
     */
    @Test
    public void withoutOverlayPermissionMakingModeStartsOnlyOnceItIsGranted() {
        // setUp's own click already turned making mode on, so it is switched off to start this
        // test from off.
        app.isMakingRole = false;
        ShadowSettings.setCanDrawOverlays(false);
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        Button makeRole = create.findViewById(R.id.btn_make_role);
        makeRole.performClick();
        assertFalse(app.isMakingRole);
        assertEquals("开始自定义", makeRole.getText().toString());
        assertNull(shadowOf(app).getNextStartedService());
        Intent ask = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());

        // Permission is granted first and then the result is delivered, as the system would after
        // the user allows overlays.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(create).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(app.isMakingRole);
        assertEquals(FloatRemoteService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
