/*
 * Tracks how often one operation type has run against a daily limit for non-VIP users.
 * getCountLess and canWork derive their answers from optCount, unVipMax and isVip.
 */
package com.fendemex.data.po;

import com.fendemex.common.po.BasePo;
import com.fendemex.common.util.StringUtil;

public class TodayOptCountPo extends BasePo {

    /**
     * 操作类型
     */
    private String optType;
    /**
     * 当前操作次数
     */
    private int optCount;
    /**
     * 单日操作最大次数
     */
    private int unVipMax;
    /**
     * 是否VIP用户
     */
    private boolean isVip;
    /**
     * 附加提示信息
     */
    private String appendMsg;

    public String getOptType() {
        // Returns the raw field, unlike getAppendMsg, so an unset type comes back null.
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public int getOptCount() {
        return optCount;
    }

    public void setOptCount(int optCount) {
        this.optCount = optCount;
    }

    public int getUnVipMax() {
        return unVipMax;
    }

    public void setUnVipMax(int unVipMax) {
        this.unVipMax = unVipMax;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * 剩余操作次数
     */
    public int getCountLess() {
        // Never negative. With unVipMax 5 and optCount 3 this returns 2; with optCount 7 it
        // returns 0, not -2. A negative max, which canWork treats as unlimited, also yields 0
        // here.
        return Math.max(0, getUnVipMax() - getOptCount());
    }

    /**
     * vip用户永远可以
     * 最大次数小于0时不限制
     * 正常用户  步数小于最大步数
     */
    public boolean canWork() {
        // The checks run in order and stop at the first true one. With isVip false, max 5 and
        // count 5 the result is false; with max -1 it is true whatever the count.
        return isVip() || getUnVipMax() < 0 || getOptCount() < getUnVipMax();
    }

    public String getAppendMsg() {
        return StringUtil.changeNull(appendMsg);
    }

    public void setAppendMsg(String appendMsg) {
        this.appendMsg = appendMsg;
    }
}
