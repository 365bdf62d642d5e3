/*
 * Signs the user out on the device. It blanks the in-memory login fields, overwrites the saved
 * token, user id, mobile and permission list with empty strings, deletes the stored user row and
 * removes the cached avatar file.
 */
package util;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import java.io.File;

/**
 * 清除本地保存的登录信息(token、权限、本地用户数据、头像文件)
 */
public class QuitLoginUtil {

    public static void deleteUserData(Context context, String tag) {
        Allstatic.token = "";
        Allstatic.userId = "";
        Allstatic.userMobile = "";
        Allstatic.permissionList = "";
        Allstatic.menusBeans = null;
        Allstatic.isLogin = false;

        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context, Allstatic.TokenShareKey);
        sharedPreferencesUtils.putString("token", "");
        sharedPreferencesUtils.putString("userId", "");
        sharedPreferencesUtils.putString("userMobile", "");
        sharedPreferencesUtils.putString("permissionList", "");

        // Only the row with _id 1 is deleted, which is the single user row that the local table
        // keeps.
        SqliteDataUtil.WritableDatabase(context, "delete from user where _id = 1");
        Log.e(tag, "已删除本地用户数据信息");
        //删除文件缓存
        File file = new File(Allstatic.icon_path);
        if (file.exists()) {
            file.delete();
        }
    }
}
