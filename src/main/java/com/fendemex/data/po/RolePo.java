/*
 * A single configured UI step: the package and class names of the target screen, an action code, a
 * delay, a view id with its position, a text with its position, a remark, the screen size when it
 * was set up, and rectangle bounds. String getters pass their field through StringUtil.changeNull
 * instead of returning it raw. The delay and index getters clamp negative values to zero and store
 * the clamped value back. isOn lets a step be switched off without removing it.
 */
package com.fendemex.data.po;

import com.fendemex.common.po.BasePo;
import com.fendemex.common.util.StringUtil;

/**
 * The action defaults to ACTION_CLICK and isOn defaults to true. A freshly built step is therefore
 * an enabled click until a setter says otherwise.
 */
public class RolePo extends BasePo {

    /**
     * 点击操作
     */
    public final static int ACTION_CLICK = 0;
    /**
     * 返回操作
     */
    public final static int ACTION_BACK = 1;

    /**
     * 包名
     */
    private String pkgName;
    /**
     * 类名
     */
    private String clsName;
    /**
     * 操作
     */
    private int action = ACTION_CLICK;

    /**
     * 当前休眠时间
     */
    private long sleepTime = 0;
    /**
     * 对应id
     */
    private String resId;
    /**
     * id在同一页面内的位置 从0开始
     */
    private int resIdIndex;
    /**
     * 当前id的文本内容
     */
    private String text;
    /**
     * 该文本 在该页面的排序
     */
    private int textIndex;
    /**
     * 创建时间
     */
    private String createdDt;
    /**
     * 修改时间
     */
    private String modifyDt;
    /**
     * 文本相关描述
     */
    private String remark;
    /**
     * 配置的时候的宽度
     */
    private int screenWidth;
    /**
     * 配置的时候的高度
     */
    private int screenHeight;
    /**
     * 区域 left
     */
    public int rectLeft;
    /**
     * 区域 top
     */
    public int rectTop;
    /**
     * 区域 right
     */
    public int rectRight;
    /**
     * 区域 bottom
     */
    public int rectBottom;

    /**
     * Every String getter in this class wraps its field with StringUtil.changeNull. Callers get
     * what that helper makes of a null field rather than the field itself, while the setters store
     * whatever they are given.
     */
    public String getPkgName() {
        return StringUtil.changeNull(pkgName);
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getClsName() {
        return StringUtil.changeNull(clsName);
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    /**
     * Returns the stored code as is. The setter accepts any int, so values other than ACTION_CLICK
     * (0) and ACTION_BACK (1) pass through unchanged.
     */
    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * A zero or negative delay becomes 0 and is written back into the field, so this getter
     * changes state. For example, setSleepTime(-500) followed by getSleepTime() returns 0 and
     * leaves sleepTime at 0.
     */
    public long getSleepTime() {
        if (sleepTime <= 0) {
            sleepTime = 0;
        }
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getResId() {
        return StringUtil.changeNull(resId);
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * Clamps a negative index to 0 and stores it. For example, setResIdIndex(-2) makes this return
     * 0, which is the first match, since positions count from zero.
     */
    public int getResIdIndex() {
        if (resIdIndex < 0) {
            resIdIndex = 0;
        }
        return resIdIndex;
    }

    public void setResIdIndex(int resIdIndex) {
        this.resIdIndex = resIdIndex;
    }

    public String getText() {
        return StringUtil.changeNull(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Uses the same clamp as getResIdIndex. A textIndex set to -1 is read back, and kept, as 0.
     */
    public int getTextIndex() {
        if (textIndex < 0) {
            textIndex = 0;
        }
        return textIndex;
    }

    public void setTextIndex(int textIndex) {
        this.textIndex = textIndex;
    }

    public String getCreatedDt() {
        return StringUtil.changeNull(createdDt);
    }

    public void setCreatedDt(String createdDt) {
        this.createdDt = createdDt;
    }

    public String getModifyDt() {
        return StringUtil.changeNull(modifyDt);
    }

    public void setModifyDt(String modifyDt) {
        this.modifyDt = modifyDt;
    }

    /**
     * Defaults to true, so a step counts as on unless setOn(false) has been called.
     */
    private boolean isOn = true;

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    /**
     * The text is built from getters, so null strings appear as whatever changeNull returns. Only
     * the left and right edges of the rectangle and the screen width are included; top, bottom and
     * screen height are left out.
     */
    @Override
    public String toString() {
        return "pkg : " + getPkgName() + " =cls= " + getClsName() + " =resid=" + getResId() + "=text=" + getText()
                + "=screenWidth=" + getScreenWidth() + "=rect=" + getRectLeft() + "-" + getRectRight();
    }


    public String getRemark() {
        return StringUtil.changeNull(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Screen size is stored with no clamping and is 0 when never set.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * The rect fields are public and also have accessors. Direct field writes and the setters
     * change the same value, and neither path checks that left <= right or top <= bottom.
     */
    public int getRectBottom() {
        return rectBottom;
    }

    public void setRectBottom(int rectBottom) {
        this.rectBottom = rectBottom;
    }

    public int getRectLeft() {
        return rectLeft;
    }

    public void setRectLeft(int rectLeft) {
        this.rectLeft = rectLeft;
    }

    public int getRectRight() {
        return rectRight;
    }

    public void setRectRight(int rectRight) {
        this.rectRight = rectRight;
    }

    public int getRectTop() {
        return rectTop;
    }

    public void setRectTop(int rectTop) {
        this.rectTop = rectTop;
    }
}
