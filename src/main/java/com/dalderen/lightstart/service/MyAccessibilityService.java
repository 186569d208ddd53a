package com.dalderen.lightstart.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.fendemex.common.util.StringUtil;
import com.fendemex.core.utils.CommonUtil;
import com.fendemex.data.po.RolePo;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.RoleListPo;
import com.dalderen.lightstart.po.RolesManagePo;
import com.dalderen.lightstart.po.SettingsPo;
import com.dalderen.lightstart.view.activity.AutoLoginMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跳过广告：窗口切换时按规则（包名:类名）点击或返回
 */
public class MyAccessibilityService extends AccessibilityService {

    /**
     * 最近一个应用界面（Activity）的包名，自定义规则时用
     */
    public static String realLastWinPkgName;
    private static String realLastWinClsName;

    /**
     * 不跳过、也不能自定义规则的程序
     */
    public static Map<String, Integer> mIgnorePkgs = new HashMap<String, Integer>();

    static {
        mIgnorePkgs.put("com.dalderen.lightstart", 1);
    }

    private static MyAccessibilityService sService;

    private RolesManagePo mRemoteRolesManagePo;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        sService = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sService = null;
    }

    /**
     * 取当前界面可见、可点击的控件，放入 App.mChildNodes
     */
    public static void makeRole() {
        App.mChildNodes = new ArrayList<AccessibilityNodeInfo>();
        if (sService == null || realLastWinPkgName == null || mIgnorePkgs.containsKey(realLastWinPkgName)) {
            return;
        }
        App.mPkgSeted = realLastWinPkgName;
        App.mClsSeted = realLastWinClsName;
        addClickableNodes(sService.getRootInActiveWindow(), App.mChildNodes);
    }

    private static void addClickableNodes(AccessibilityNodeInfo node, List<AccessibilityNodeInfo> list) {
        if (node == null) {
            return;
        }
        if (node.isClickable() && node.isVisibleToUser()) {
            list.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            addClickableNodes(node.getChild(i), list);
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                || event.getPackageName() == null || event.getClassName() == null) {
            return;
        }
        final String pkg = event.getPackageName().toString();
        String cls = event.getClassName().toString();
        // 悬浮窗、对话框等不是 Activity，不记录
        try {
            getPackageManager().getActivityInfo(new ComponentName(pkg, cls), 0);
            realLastWinPkgName = pkg;
            realLastWinClsName = cls;
        } catch (Exception e) {
        }
        if (mIgnorePkgs.containsKey(pkg) || App.getInstance().isMakingRole
                || App.getInstance().getSettingsPo().getmDisabledPkgMap().containsKey(pkg)) {
            return;
        }
        final RolePo rolePo = getRole(pkg + ":" + cls);
        if (rolePo == null || !rolePo.isOn()) {
            return;
        }
        CommonUtil.log("cx", "role " + rolePo);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (doRole(rolePo)) {
                    onSkipped(pkg);
                }
            }
        }, rolePo.getSleepTime());
    }

    /**
     * 自动登录页用自动登录规则；其余先用户自定义规则，再默认规则
     */
    private RolePo getRole(String key) {
        SettingsPo settingsPo = App.getInstance().getSettingsPo();
        if (AutoLoginMainActivity.AUTO_LOGIN_CLASS_WX.equals(key) || AutoLoginMainActivity.AUTO_LOGIN_CLASS_QQ.equals(key)) {
            boolean on = AutoLoginMainActivity.AUTO_LOGIN_CLASS_WX.equals(key) ? settingsPo.ismAutoLoginWx() : settingsPo.ismAutoLoginQQ();
            return on ? App.getInstance().getAutoLoginRolesManagePo().getRoleByCls(key) : null;
        }
        RolePo rolePo = App.getInstance().getLocalRolesManagePo().getRoleByCls(key);
        if (rolePo != null && rolePo.isOn()) {
            return rolePo;
        }
        if (mRemoteRolesManagePo == null) {
            mRemoteRolesManagePo = new RolesManagePo();
            RoleListPo roleListPo = App.getInstance().getBeanFromJson(CommonUtil.readFromRaw(this, R.raw.remote_roles), RoleListPo.class);
            for (RolePo po : roleListPo.getData()) {
                mRemoteRolesManagePo.addRole(po);
            }
        }
        return mRemoteRolesManagePo.getRoleByCls(key);
    }

    private boolean doRole(RolePo rolePo) {
        if (rolePo.getAction() == RolePo.ACTION_BACK) {
            return performGlobalAction(GLOBAL_ACTION_BACK);
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return false;
        }
        AccessibilityNodeInfo node = null;
        if (StringUtil.isNotNullAndSpace(rolePo.getResId())) {
            node = getAt(root.findAccessibilityNodeInfosByViewId(rolePo.getResId()), rolePo.getResIdIndex());
        }
        if (node == null && StringUtil.isNotNullAndSpace(rolePo.getText())) {
            node = getAt(root.findAccessibilityNodeInfosByText(rolePo.getText()), rolePo.getTextIndex());
        }
        // 文字常在不可点击的子控件上，点最近的可点击父控件
        while (node != null && !node.isClickable()) {
            node = node.getParent();
        }
        return node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    private static AccessibilityNodeInfo getAt(List<AccessibilityNodeInfo> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private void onSkipped(String pkg) {
        SettingsPo settingsPo = App.getInstance().getSettingsPo();
        Integer count = settingsPo.getmPackageSkipCount().get(pkg);
        settingsPo.getmPackageSkipCount().put(pkg, count == null ? 1 : count + 1);
        App.getInstance().saveSettingsPo();
        if (settingsPo.ismTipWhenSkip()) {
            App.getInstance().toast("已为您跳过广告");
        }
    }

    @Override
    public void onInterrupt() {
    }
}
