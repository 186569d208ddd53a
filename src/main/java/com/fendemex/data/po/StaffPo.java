/*
 * Holds a staff record of uid, usname, name and phone. Every getter routes its field through
 * StringUtil.changeNull, and the phone getter alone supplies a fixed fallback string as a second
 * argument.
 */
package com.fendemex.data.po;

import com.fendemex.common.po.BasePo;
import com.fendemex.common.util.StringUtil;

public class StaffPo extends BasePo {

    private String uid;
    private String usname;
    private String name;
    private String phone;


    /**
     * Uses the two-argument changeNull with a fixed default phone string, unlike the one-argument
     * form used by the other getters.
     */
    public String getPhone() {
        return StringUtil.changeNull(phone,"10000000000");
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return StringUtil.changeNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return StringUtil.changeNull(uid);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsname() {
        return StringUtil.changeNull(usname);
    }

    public void setUsname(String usname) {
        this.usname = usname;
    }
}
