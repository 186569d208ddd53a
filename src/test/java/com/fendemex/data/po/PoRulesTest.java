package com.fendemex.data.po;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PoRulesTest {

    @Test
    public void rolePoClampsNegativeIndexesAndSleep() {
        RolePo role = new RolePo();
        role.setResIdIndex(-1);
        role.setTextIndex(-3);
        role.setSleepTime(-500);
        assertEquals(0, role.getResIdIndex());
        assertEquals(0, role.getTextIndex());
        assertEquals(0, role.getSleepTime());

        role.setResIdIndex(2);
        role.setSleepTime(800);
        assertEquals(2, role.getResIdIndex());
        assertEquals(800, role.getSleepTime());
    }

    @Test
    public void todayOptCountLimitsNonVipOnly() {
        TodayOptCountPo po = new TodayOptCountPo();
        po.setUnVipMax(5);
        po.setOptCount(4);
        assertTrue(po.canWork());
        assertEquals(1, po.getCountLess());
        po.setOptCount(7);
        assertFalse(po.canWork());
        assertEquals(0, po.getCountLess());
        po.setVip(true);
        assertTrue(po.canWork());
        po.setVip(false);
        po.setUnVipMax(-1);
        assertTrue(po.canWork());
    }
}
