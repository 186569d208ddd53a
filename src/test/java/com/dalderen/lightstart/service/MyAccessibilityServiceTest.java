package com.dalderen.lightstart.service;

import static android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.SearchableShadowAccessibilityNodeInfo;
import com.dalderen.lightstart.po.SettingsPo;
import com.dalderen.lightstart.view.activity.AutoLoginMainActivity;
import com.fendemex.data.po.RolePo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * Ad skipping: a window change in another app finds its rule and clicks or goes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchableShadowAccessibilityNodeInfo.class)
public class MyAccessibilityServiceTest {
    // the default rule shipped in res/raw/remote_roles
    static final String XM = "com.xiaomi.shop", XM_CLS = "com.xiaomi.shop.activity.MainTabActivity";

    MyAccessibilityService service;
    AccessibilityNodeInfo root;
    App app;

    @Before
    public void setUp() {
        app = App.getInstance();
        service = Robolectric.setupService(MyAccessibilityService.class);
        root = AccessibilityNodeInfo.obtain();
        shadowOf(service).setRootInActiveWindow(root);
    }

    static AccessibilityNodeInfo node(AccessibilityNodeInfo parent, String id, String text, boolean clickable) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setViewIdResourceName(id);
        n.setText(text);
        n.setClickable(clickable);
        n.setVisibleToUser(true);
        shadowOf(parent).addChild(n);
        return n;
    }

    void windowChanged(String pkg, String cls, long waitMs) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        e.setPackageName(pkg);
        e.setClassName(cls);
        service.onAccessibilityEvent(e);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
    }

    static boolean clicked(AccessibilityNodeInfo n) {
        return shadowOf(n).getPerformedActions().contains(ACTION_CLICK);
    }

    static RolePo rule(String pkg, String cls) {
        RolePo po = new RolePo();
        po.setPkgName(pkg);
        po.setClsName(cls);
        return po;
    }

    @Test
    public void defaultRuleClicksByIdCountsAndTips() {
        AccessibilityNodeInfo other = node(root, "com.xiaomi.shop:id/logo", null, true);
        AccessibilityNodeInfo skip = node(root, "com.xiaomi.shop:id/skip", null, true);

        windowChanged(XM, XM_CLS, 0);

        assertTrue(clicked(skip));
        assertTrue(shadowOf(other).getPerformedActions().isEmpty());
        assertEquals(1, (int) app.getSettingsPo().getmPackageSkipCount().get(XM));
        SettingsPo saved = (SettingsPo) SettingsPo.loadFromFile(app);
        assertEquals(1, (int) saved.getmPackageSkipCount().get(XM));
        assertEquals("已为您跳过广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userRuleClicksTextAtIndexThroughClickableParentAfterSleep() {
        RolePo po = rule("com.ad", "com.ad.Splash");
        po.setResId("com.ad:id/gone");
        po.setText("跳过");
        po.setTextIndex(1);
        po.setSleepTime(2000);
        app.addLocalRole(po);
        app.getSettingsPo().setmTipWhenSkip(false);
        AccessibilityNodeInfo first = node(root, null, null, true);
        node(first, null, "跳过", false);
        AccessibilityNodeInfo second = node(root, null, null, true);
        AccessibilityNodeInfo label = node(second, null, "跳过 3", false);

        windowChanged("com.ad", "com.ad.Splash", 1000);
        assertTrue(shadowOf(second).getPerformedActions().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(clicked(second));
        assertTrue(shadowOf(first).getPerformedActions().isEmpty());
        assertTrue(shadowOf(label).getPerformedActions().isEmpty());
        assertEquals(1, (int) app.getSettingsPo().getmPackageSkipCount().get("com.ad"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backRuleGoesBackAndOffUserRuleFallsToDefault() {
        RolePo back = rule("com.ad", "com.ad.Splash");
        back.setAction(RolePo.ACTION_BACK);
        app.addLocalRole(back);
        RolePo off = rule(XM, XM_CLS);
        off.setAction(RolePo.ACTION_BACK);
        off.setOn(false);
        app.addLocalRole(off);
        AccessibilityNodeInfo skip = node(root, "com.xiaomi.shop:id/skip", null, true);

        windowChanged("com.ad", "com.ad.Splash", 0);
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());

        windowChanged(XM, XM_CLS, 0);
        assertTrue(clicked(skip));
        assertEquals(1, shadowOf(service).getGlobalActionsPerformed().size());
    }

    @Test
    public void disabledPackageAndMakingRoleAreLeftAlone() {
        AccessibilityNodeInfo skip = node(root, "com.xiaomi.shop:id/skip", null, true);
        app.getSettingsPo().getmDisabledPkgMap().put(XM, 1);
        windowChanged(XM, XM_CLS, 0);
        app.getSettingsPo().getmDisabledPkgMap().clear();
        app.isMakingRole = true;
        windowChanged(XM, XM_CLS, 0);

        assertTrue(shadowOf(skip).getPerformedActions().isEmpty());
        assertNull(app.getSettingsPo().getmPackageSkipCount().get(XM));
    }

    @Test
    public void autoLoginConfirmsOnlyWhenSwitchedOn() {
        String key = AutoLoginMainActivity.AUTO_LOGIN_CLASS_WX;
        String pkg = key.substring(0, key.indexOf(':')), cls = key.substring(key.indexOf(':') + 1);
        AccessibilityNodeInfo login = node(root, null, "登录", true);

        windowChanged(pkg, cls, 0);
        assertTrue(shadowOf(login).getPerformedActions().isEmpty());

        app.getSettingsPo().setmAutoLoginWx(true);
        windowChanged(pkg, cls, 0);
        assertTrue(clicked(login));
    }
}
