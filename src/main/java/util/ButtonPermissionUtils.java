/*
 * Returns true at the first saved menu whose perms equals the code. With no menus saved, or with
 * no match, it passes the permission message string to the activity's T and returns false.
 */
package util;

import base.Allstatic;
import base.BaseAppCompatActivity;

import com.belbeza.R;

import entity.LoginData;

/**
 * 按钮权限: 登录时保存的菜单(Allstatic.menusBeans)里有这个权限码才可以操作
 */
public class ButtonPermissionUtils {

    public static boolean permissionIsTrue(String perms, BaseAppCompatActivity activity) {
        if (Allstatic.menusBeans != null) {
            for (LoginData.MenusBean menusBean : Allstatic.menusBeans) {
                if (perms.equals(menusBean.getPerms())) {
                    return true;
                }
            }
        }
        activity.T(activity.getString(R.string.permission_please_connect_manager));
        return false;
    }
}
