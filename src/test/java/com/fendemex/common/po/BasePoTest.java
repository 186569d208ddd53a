package com.fendemex.common.po;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalderen.lightstart.po.RolesManagePo;
import com.fendemex.data.po.RolePo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasePoTest {

    private static RolePo role(String remark) {
        RolePo role = new RolePo();
        role.setPkgName("com.a");
        role.setClsName("com.a.Splash");
        role.setResId("com.a:id/skip");
        role.setRemark(remark);
        return role;
    }

    @Test
    public void rolesKeyedByPkgAndClsSurviveSaveAndLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(RolesManagePo.loadFromFileRemote(context));

        RolesManagePo po = new RolesManagePo();
        po.addRole(role("first"));
        RolePo edited = role("second");
        edited.setOn(false);
        po.addRole(edited);
        po.saveToFile(context);

        RolesManagePo loaded = RolesManagePo.loadFromFile(context);
        assertEquals(1, loaded.getRoleCount());
        RolePo got = loaded.getRoleByCls("com.a:com.a.Splash");
        assertEquals("second", got.getRemark());
        assertEquals("com.a:id/skip", got.getResId());
        assertFalse(got.isOn());
        assertTrue(loaded.removeRole(got));
        assertFalse(loaded.removeRole(got));
    }
}
