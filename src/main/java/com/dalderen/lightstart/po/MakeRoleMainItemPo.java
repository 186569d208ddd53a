/*
 * Holds one app's row in the role list: its package name, a display name and icon, a role counter
 * and a skip count. The name and icon are looked up from the package name through the application
 * context on first read, and kept once found, so a value set beforehand skips the lookup. Items
 * sort by skip count, highest first.
 */
package com.dalderen.lightstart.po;

import android.graphics.drawable.Drawable;

import com.fendemex.common.po.BasePo;
import com.fendemex.core.utils.CommonUtil;
import com.dalderen.lightstart.App;

public class MakeRoleMainItemPo extends BasePo implements Comparable<MakeRoleMainItemPo> {

    private String pkgName;

    private String name;

    private Drawable icon;

    private int roleCount = 0;

    private int skipCount = 0;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public Drawable getIcon() {
        if(this.icon == null && pkgName != null){
            this.icon = CommonUtil.getDrawableByPkgName(App.getInstance().getApplicationContext(),pkgName);
        }
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getRoleCount() {
        return roleCount;
    }

    public void setRoleCount(int roleCount) {
        this.roleCount = roleCount;
    }

    public void roleCountAddOne() {
        this.roleCount++;
    }

    public String getName() {
        if(this.name == null && pkgName != null){
            this.name = CommonUtil.getNameByPkgName(App.getInstance().getApplicationContext(),pkgName);
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSkipCount(){
        return skipCount;
    }

    public void setSkipCount(int skipCount){
        this.skipCount = skipCount;
    }

    @Override
    public int compareTo(MakeRoleMainItemPo makeRoleMainItemPo) {
        // Subtracting this item's count from the other's sorts in descending order: counts 5 and 2
        // give 2 - 5 = -3, so the item with 5 comes first.
        return makeRoleMainItemPo.getSkipCount() - getSkipCount();
    }
}
