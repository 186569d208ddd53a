/*
 * Callback that receives the accessibility node of a clicked role item.
 */
package com.dalderen.lightstart.listener;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * 创建角色的监听
 */

public interface MakeRoleItemClickListener {

    public void onRoleItemClicked(AccessibilityNodeInfo record);

}
