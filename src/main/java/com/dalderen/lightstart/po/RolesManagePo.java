/*
 * Keeps a set of RolePo records keyed by package name and class name joined with a colon, so
 * adding a role with the same pair replaces the earlier one. The same type is stored under three
 * separate file names (local, remote and auto-login) through the base class's save and load
 * helpers, giving three independent collections.
 */
package com.dalderen.lightstart.po;

import android.content.Context;

import com.fendemex.common.po.BasePo;
import com.fendemex.common.util.StringUtil;
import com.fendemex.data.po.RolePo;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色管理对象
 */
public class RolesManagePo extends BasePo {

    private static final String FILE_NAME = "FILE_RolesManagePo";

    private static final String FILE_REMOTE_NAME = "FILE_RemoteRolesManagePo";

    private static final String FILE_AUTO_LOGIN_NAME = "FILE_AutoLoginRolesManagePo";

    public Map<String, RolePo> mClsToRole;

    {
        mClsToRole = new HashMap<String, RolePo>();
    }

    public int getRoleCount(){
        // The map is public and can be replaced with null, which counts as zero roles.
        if(mClsToRole == null){
            return 0;
        }
        return mClsToRole.size();
    }

    /**
     * 添加一条数据
     */
    public boolean addRole(RolePo rolePo){
        // A role without a class name is rejected, but a null package name still enters the key as
        // the text "null".
        if(rolePo == null || rolePo.getClsName() == null){
            return false;
        }
        this.mClsToRole.put(rolePo.getPkgName() + ":" + rolePo.getClsName(),rolePo);
        return true;
    }

    /**
     * 移除一条数据
     */
    public boolean removeRole(RolePo rolePo){
        if(rolePo == null || rolePo.getClsName() == null){
            return false;
        }
        // Returns false when no entry has this package:class key, so callers can tell whether
        // anything was removed.
        if(mClsToRole.containsKey(rolePo.getPkgName() + ":" + rolePo.getClsName())){
            mClsToRole.remove(rolePo.getPkgName() + ":" + rolePo.getClsName());
            return true;
        }else{
            return false;
        }

    }

    public RolePo getRoleByCls(String clsName){
        RolePo ret = null;
        // Looks up the key exactly as given, so callers must pass the combined package:class form
        // that addRole stores; a blank key returns null.
        if(StringUtil.isNotNullAndSpace(clsName) && mClsToRole.containsKey(clsName)){
            ret = mClsToRole.get(clsName);
        }
        return ret;
    }

    public void saveToFile(Context context){
        saveToFile(context,FILE_NAME);
    }

    public static RolesManagePo loadFromFile(Context context){
        return (RolesManagePo)loadFromFile(context,FILE_NAME);
    }

    public void saveToFileRemote(Context context){
        saveToFile(context,FILE_REMOTE_NAME);
    }

    public static RolesManagePo loadFromFileRemote(Context context){
        return (RolesManagePo)loadFromFile(context,FILE_REMOTE_NAME);
    }

    public void saveToFileAutoLogin(Context context){
        saveToFile(context,FILE_AUTO_LOGIN_NAME);
    }

    public static RolesManagePo loadFromFileAutoLogin(Context context){
        return (RolesManagePo)loadFromFile(context,FILE_AUTO_LOGIN_NAME);
    }


}
