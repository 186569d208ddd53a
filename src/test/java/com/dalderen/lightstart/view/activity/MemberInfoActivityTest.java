package com.dalderen.lightstart.view.activity;

import static com.dalderen.lightstart.view.activity.LsTestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberInfoActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Picks plan (0 quarter, 1 year, 2 permanent) as a user with isvip and pays; the intent started, if any. */
    private Intent buy(String isvip, int plan) {
        SpUtil.putString(ctx, "isvip", isvip);
        Intent fees = new Intent(ctx, MemberInfoActivity.class).putExtra("totalfee", "1000")
                .putExtra("yeartotalfee", "9800").putExtra("sviptotalfee", "19800");
        MemberInfoActivity member = Robolectric.buildActivity(MemberInfoActivity.class, fees).setup().get();
        ((GridView) member.findViewById(R.id.gv_member)).performItemClick(null, plan, plan);
        click(member.findViewById(R.id.btn_pay));
        return shadowOf(member).getNextStartedActivity();
    }

    @Test
    public void aVipIsRefusedTheShorterPlansAndAPermanentVipEveryPlan() {
        for (int plan : new int[]{0, 1}) {
            assertNull(buy("5", plan));
            assertEquals("当前用户已经是VIP，您可以购买永久会员SVIP", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("4", buy("5", 2).getStringExtra("destVipType"));
        assertNull(buy("4", 2));
        assertEquals("当前用户已经是永久VIP", ShadowToast.getTextOfLatestToast());
    }
}
