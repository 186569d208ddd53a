package com.dalderen.lightstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalderen.lightstart.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipGateTest {

    @Test
    public void checkVipRefusesNonVipWithMessageAndPassesVip() {
        App app = App.getInstance();
        assertFalse(app.checkVip(app, "开通会员后可用"));
        assertEquals("开通会员后可用", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        SpUtil.putString(app, "isvip", "1");
        assertTrue(app.checkVip(app, "开通会员后可用"));
        assertNull(ShadowToast.getLatestToast());
    }
}
