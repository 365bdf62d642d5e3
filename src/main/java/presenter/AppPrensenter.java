/*
 * Decides at startup whether a user is logged in. It loads the saved token, user ids and
 * permission list from shared preferences into global static fields, then reconciles the locally
 * stored user profile. isLogin is the only public entry: it calls isHaveToken, which sets the
 * global login flag and then calls isHaveData to read row 1 of the user table into the model. When
 * a profile row exists but the token is empty, the row and the cached icon file are deleted.
 */
package presenter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import base.Allstatic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import entity.LoginData;
import entity.UserDetailedInfo;

import java.io.File;
import java.util.List;

import model.AppModel;

import model_interface.AppModelInterface;

import util.SharedPreferencesUtils;
import util.SqliteDataUtil;

public class AppPrensenter {
    private String TAG = AppPrensenter.class.getSimpleName();
    private Context context;
    /**
     * Only ever set to true, by queryData, when a profile row is found.
     */
    private boolean isHaveData = false;
    private AppModelInterface appModelInterface;

    public AppPrensenter(Context context) {
        this.context = context;
        appModelInterface = new AppModel();
    }

    /**
     * 判断用户是否已经登录
     */
    public boolean isLogin() {
        return isHaveToken();
    }


    /**
     * 查询本地用户信息
     */
    private void isHaveData() {
        queryData();
        if (isHaveData) {
            Log.e(TAG, "检测到本地用户数据");
            // Reads the profile back from the model, where queryData stored it through
            // setUserInfo.
            Allstatic.userInfo = getUserInfo();
            // Relies on isHaveToken having loaded Allstatic.token first; a leftover profile
            // without a token is removed.
            if(Allstatic.token.isEmpty()){
                deleteUserData();
            }
        } else {
            Log.e(TAG, "未检测到本地用户数据");
        }
    }


    /**
     * 查询数据
     */
    private void queryData() {
        //获取可读数据库
        SQLiteDatabase database = SqliteDataUtil.ReadableDatabase(context);
        String user_code = null;
        String icon_path = null;
        String user_name = null;
        String phone = null;
        String mail = null;
        String regist_time = null;
        String company_name = null;

        /*
        参数：
            table (表名)
            columns (列名)
            selection
            selectionArgs：是一个数组，上面语句中 selection=? 是对应着 “1” selection=? and ? 则对应两组的值
            groupby：分组
            having：分组后的过滤
            orderby：排序
         */

        Cursor cursor = database.query("user", new String[]{"user_code", "icon_path", "user_name", "phone", "mail", "regist_time", "company_name"}, "_id=?", new String[]{"1"}, null, null, null);
        // For each matching row the profile is built and stored; if several rows match, the last
        // one stays in the model.
        while (cursor.moveToNext()) {
            isHaveData = true;
            user_code = cursor.getString(cursor.getColumnIndex("user_code"));
            icon_path = cursor.getString(cursor.getColumnIndex("icon_path"));
            user_name = cursor.getString(cursor.getColumnIndex("user_name"));
            phone = cursor.getString(cursor.getColumnIndex("phone"));
            mail = cursor.getString(cursor.getColumnIndex("mail"));
            regist_time = cursor.getString(cursor.getColumnIndex("regist_time"));
            company_name = cursor.getString(cursor.getColumnIndex("company_name"));

            //存储到单例类
            setUserInfo(new UserDetailedInfo(user_code, icon_path, user_name, phone, mail, regist_time, company_name));
        }
        // Cursor and database are closed once the rows are read, so nothing from this query stays
        // open.
        cursor.close();
        database.close();
    }

    private void setUserInfo(UserDetailedInfo info) {
        appModelInterface.setUserInfo(info);
    }

    private UserDetailedInfo getUserInfo() {
        return appModelInterface.getUserInfo();
    }

    /**
     * 判断是否登陆
     */
    private boolean isHaveToken() {
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context, Allstatic.TokenShareKey);
        // Missing keys default to an empty string, and an empty token is what marks the user as
        // logged out below.
        Allstatic.token = sharedPreferencesUtils.getString("token", "");
        Allstatic.userId = sharedPreferencesUtils.getString("userId", "");
        Allstatic.userMobile = sharedPreferencesUtils.getString("userMobile", "");
        Allstatic.permissionList = sharedPreferencesUtils.getString("permissionList", "");

        Gson gson = new Gson();
        // Parses the stored permission JSON into the menu list; the saved string is read as a JSON
        // array of LoginData.MenusBean.
        Allstatic.menusBeans = gson.fromJson(Allstatic.permissionList, new TypeToken<List<LoginData.MenusBean>>() {
        }.getType());

        if (!Allstatic.token.isEmpty()) {
            Allstatic.isLogin = true;
        } else {
            Allstatic.isLogin = false;
        }
        // Called after the token is set because isHaveData checks it to decide whether to delete
        // the local profile.
        isHaveData();
        return Allstatic.isLogin;
    }


    /**
     * 删除本地用户数据
     */
    private void deleteUserData() {
        SqliteDataUtil.WritableDatabase(context, "delete from user where _id = 1");
        Log.e(TAG, "已删除本地用户数据信息");
        //删除文件缓存
        File file = new File(Allstatic.icon_path);
        if (file.exists()) {
            file.delete();
        }
    }

}
