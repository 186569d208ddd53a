package com.dalderen.lightstart.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.po.MakeRoleMainItemPo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApkTool {

    /**
     * 可启动的已安装程序（本程序除外），带跳过次数
     */
    public static List<MakeRoleMainItemPo> scanLocalInstallAppList(PackageManager packageManager) {
        List<MakeRoleMainItemPo> list = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Map<String, Integer> skipCount = App.getInstance().getSettingsPo().getmPackageSkipCount();
        Set<String> pkgs = new HashSet<>();
        pkgs.add(App.getInstance().getPackageName());
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!pkgs.add(pkg)) {
                continue;
            }
            MakeRoleMainItemPo po = new MakeRoleMainItemPo();
            po.setPkgName(pkg);
            Integer count = skipCount.get(pkg);
            po.setSkipCount(count == null ? 0 : count);
            list.add(po);
        }
        return list;
    }
}
