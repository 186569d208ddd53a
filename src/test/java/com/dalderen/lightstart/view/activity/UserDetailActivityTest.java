package com.dalderen.lightstart.view.activity;

import static com.dalderen.lightstart.view.activity.LsTestServer.click;
import static com.dalderen.lightstart.view.activity.LsTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.SettingsPo;
import com.dalderen.lightstart.remoteservice.AccessSerivceUtil;
import com.dalderen.lightstart.remoteservice.MemberInfo;
import com.dalderen.lightstart.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LsTestServer.start();
        SpUtil.putString(ctx, "nickname", "小明");
        SpUtil.putString(ctx, "useropenid", "qq-1");
        SpUtil.putString(ctx, "isvip", "0");
    }

    @After
    public void tearDown() {
        LsTestServer.stop();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        SpUtil.putString(ctx, "isvip", "5");
        SpUtil.putString(ctx, "vipregisttime", "20240101");
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        assertEquals("小明", text(detail.findViewById(R.id.tv_nickName)));
        assertTrue(text(detail.findViewById(R.id.tv_member_type)).startsWith("VIP 剩余"));

        click(detail.findViewById(R.id.btn_exit));

        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        assertEquals("", SpUtil.getString(ctx, "useropenid", null));
        assertEquals("", SpUtil.getString(ctx, "nickname", null));
        assertEquals("0", SpUtil.getString(ctx, "isvip", null));
    }

    @Test
    public void membersOffersThreePlansPricedFromServerFeesAndPayReportsUnpaid() throws Exception {
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        click(detail.findViewById(R.id.ll_member));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);

        MemberInfoActivity member = Robolectric.buildActivity(MemberInfoActivity.class, started[0]).setup().get();
        GridView grid = member.findViewById(R.id.gv_member);
        ListAdapter plans = grid.getAdapter();
        String[] prices = {"3702", "5678", "9900"};
        assertEquals(prices.length, plans.getCount());
        for (int i = 0; i < prices.length; i++) {
            assertEquals(prices[i], ((MemberInfo) plans.getItem(i)).getPrice());
        }
        assertEquals("37.02元", text(plans.getView(0, null, grid).findViewById(R.id.tv_member_price)));

        grid.performItemClick(null, 0, 0);
        assertEquals("37.02元立即购买", text(member.findViewById(R.id.btn_pay)));
        click(member.findViewById(R.id.btn_pay));
        Intent pay = shadowOf(member).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("destVipType"));

        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals("37.02元", text(payActivity.findViewById(R.id.tv_pay_fee)));
        click(payActivity.findViewById(R.id.btn_pay_go));
        assertEquals("未支付", text(payActivity.findViewById(R.id.tv_pay_state)));
    }

    @Test
    public void refreshFindingVipEndedTurnsTheVipOnlySettingsBack() throws Exception {
        SpUtil.putString(ctx, "useropenid", LsTestServer.DEVICE_USER); // isvip 0 on the server
        SpUtil.putString(ctx, "isvip", "5");
        SpUtil.putString(ctx, "loginTime", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        SettingsPo settings = App.getInstance().getSettingsPo();
        settings.setmTipWhenSkip(false);
        settings.setmAutoLoginWx(true);
        settings.setmAutoLoginQQ(true);

        AccessSerivceUtil.getCurrent().getUserMsg(ctx);
        waitFor(settings::ismTipWhenSkip);
        assertEquals("0", SpUtil.getString(ctx, "isvip", null));
        assertFalse(settings.ismAutoLoginWx());
        assertFalse(settings.ismAutoLoginQQ());
    }
}
