/*
 * Tests QQ and WeChat login on LoginActivity. For QQ, the test catches the request the activity
 * starts for a result and feeds back an intent holding the QQ answer JSON. The activity then calls
 * LsTestServer and stores openid, nickname and VIP state in preferences before opening
 * UserDetailActivity. For WeChat, no WeChat app is installed, and a denial sent through
 * WXEntryActivity while the login screen is stopped shows as a toast once it is back.
 */
package com.dalderen.lightstart.view.activity;

import static com.dalderen.lightstart.view.activity.LsTestServer.click;
import static com.dalderen.lightstart.view.activity.LsTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LsTestServer.start();
        // Logs the shared Tencent session out, so isSessionValid in the first test reflects only
        // that test's login.
        Tencent.createInstance("id", ctx).logout(ctx);
    }

    @After
    public void tearDown() {
        LsTestServer.stop();
    }

    /** The QQ app's answer for openid: token and profile. */
    private static String answer(String openid) {
        // expires_in is given as a string, as in the answer the activity parses.
        return "{\"openid\":\"" + openid + "\",\"access_token\":\"tok\",\"expires_in\":\"7776000\","
                + "\"nickname\":\"小明\",\"gender\":\"男\",\"province\":\"广东\",\"city\":\"深圳\",\"unionid\":\"u-1\"}";
    }

    /** Clicks QQ login and answers the QQ app's request with resultCode and answer (none when null). */
    private LoginActivity loginWithQq(int resultCode, String answer) {
        // click() gets past the login screen's double-click guard, whose last-click time outlives
        // earlier tests.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.ll_qq_login));
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The test pins the request code the activity must use. The captured request intent is
        // handed back to receiveResult, which pairs the result with that request.
        assertEquals(11101, request.requestCode);
        Intent result = new Intent();
        if (answer != null) result.putExtra(Tencent.KEY_RESPONSE, answer);
        shadowOf(login).receiveResult(request.intent, resultCode, result);
        return login;
    }

    @Test
    public void qqLoginSavesNewUserAsNonVipAndOpensUserDetail() throws Exception {
        LoginActivity login = loginWithQq(Activity.RESULT_OK, answer("qq-1"));
        waitFor(login::isFinishing);

        assertEquals(UserDetailActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("qq-1", SpUtil.getString(ctx, "useropenid", ""));
        assertEquals("小明", SpUtil.getString(ctx, "nickname", ""));
        assertEquals("0", SpUtil.getString(ctx, "isvip", ""));
        assertTrue(LsTestServer.data().contains("\"username\":\"qq-1\",\"isvip\":\"0\""));
        // The QQ token from the answer has been stored in the Tencent session.
        assertTrue(Tencent.createInstance("id", ctx).isSessionValid());
    }

    @Test
    public void qqLoginOfAVipKeepsTheServersVipState() throws Exception {
        LoginActivity login = loginWithQq(Activity.RESULT_OK, answer(LsTestServer.VIP));
        waitFor(login::isFinishing);

        assertEquals("5", SpUtil.getString(ctx, "isvip", ""));
        assertEquals("20240101", SpUtil.getString(ctx, "vipregisttime", ""));
    }

    @Test
    public void failedOrCancelledLoginSavesNoUser() throws Exception {
        // A cancelled result toasts, keeps the screen open and never contacts the server.
        LoginActivity cancelled = loginWithQq(Activity.RESULT_CANCELED, null);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertFalse(cancelled.isFinishing());

        // Points the service at a local port the test expects no server on. tearDown restores the
        // URL saved by start().
        System.setProperty("lsservice.url", "http://127.0.0.1:1/lsservice/");
        LoginActivity unreachable = loginWithQq(Activity.RESULT_OK, answer("qq-2"));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登入失败"));
        assertFalse(unreachable.isFinishing());
        // A failed server call leaves no openid stored and keeps the screen open.
        assertEquals("", SpUtil.getString(ctx, "useropenid", ""));
    }

    @Test
    public void weChatLoginSaysThereIsNoWeChatAppAndHandlesItsAnswers() {
        // The controller is kept so the test can stop and restart the login screen around the
        // WeChat answer.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        click(controller.get().findViewById(R.id.ll_weixin_login));
        // Robolectric has no WeChat app installed, so the WeChat button only toasts.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat's answer, as the WeChat app sends it, arrives while LoginActivity is stopped.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The answer is an authorisation denial.
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The extras carry the fields a WeChat SDK message arrives with: token key, sender
        // package, checksum and command type.
        Intent answer = new Intent(ctx, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        // The login screen is stopped before the answer arrives, as it would be while the WeChat
        // app is in front.
        controller.pause().stop();
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        // WXEntryActivity finishes right after taking the answer.
        assertTrue(entry.get().isFinishing());
        // The denial toast is checked only after the login screen is back in front and the entry
        // activity is gone.
        controller.restart().resume();
        entry.destroy();
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
    }
}
