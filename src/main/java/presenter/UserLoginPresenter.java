/*
 * Handles login. It collects the phone and password into UserLoginDataModel, requests a token, and
 * on success stores the session and fetches the user's details. Login proceeds only when setUser
 * and setPassWord have both supplied non-null values; otherwise the view gets
 * login_phone_password_bit_error. A successful token reply fills Allstatic and SharedPreferences
 * through saveTokenLocal before getUser runs, because getUser reads Allstatic.token. getUser
 * caches the details in Allstatic.userInfo and inserts them as row _id 1 of the local user table.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.LoginData;
import entity.UserDetailedInfo;
import entity.UserLoginData;

import java.util.List;

import model.UserLoginDataModel;

import model_interface.UserLoginModelInterface;

import retrofit.apiservice.NetService;

import util.ListToStringUtil;
import util.SharedPreferencesUtils;
import util.SqliteDataUtil;

import view_interface.UserLoginInterface;

/**
 * 登录页面的Presenter层
 *
 * */
public class UserLoginPresenter{
    private Context context;
    private String TAG = "UserLoginPresenter";
    /**
     * The model keeps the credentials between setUser, setPassWord and Login, and later holds the
     * token reply and user details.
     */
    private UserLoginModelInterface userLoginDataModel;
    private UserLoginInterface userLoginInterface;

    public UserLoginPresenter(Context context, UserLoginInterface userLoginInterface) {
        this.context = context;
        this.userLoginInterface = userLoginInterface;
        userLoginDataModel = new UserLoginDataModel();
    }

    /**
     * setUser and setPassWord must be called first; an empty string counts as present, and only
     * null blocks the request.
     */
    public void Login(){
        //登陆操作
        setUserLoginData();
    }


    public void setUser(String user) {
        setuser(user);
    }

    public void setPassWord(String passWord) {
        userLoginDataModel.setPassWord(passWord);
    }

    private void setuser(String user) {
        userLoginDataModel.setUser(user);
    }
    /**
     * Only success or failure reaches the view; the String returned by the server is neither
     * forwarded nor logged in clear.
     */
    public void getSmsCode(String mobile) {
        RetrofitUtils.createService(NetService.class)
                .getSmsCode("app",mobile)
                .compose(RetrofitUtils.<String>handleResult())
                .subscribe(new EasySubscriber<String>(context) {
                    @Override
                    protected void _onNext(String code) {
                        //发送验证码成功
                        Log.e("ltx", "验证码 == ***");
                        getSmsCodeSuc();
                    }
                    @Override
                    protected void _onError(int errorCode, String msg) {
                        //发送失败
                        getSmsCodeFail(errorCode,msg);

                        Log.e(TAG, "errorCode == " + errorCode + "==msg==" + msg);
                    }
                });
    }

    private void setUserLoginData() {
        // With either value null no request is sent, and the view is told instead.
        if (userLoginDataModel.getPassWord() != null && userLoginDataModel.getUser() != null) {
            UserLoginData userLoginData = new
                    UserLoginData(userLoginDataModel.getUser(), userLoginDataModel.getPassWord());
            userLoginDataModel.setUserLoginData(userLoginData);
            UserLogin(userLoginData);
            Log.e("ltx", userLoginData.getUserMobile() + "====" + "***");
        } else {
            //提示
            if (userLoginInterface != null) {
                userLoginInterface.login_phone_password_bit_error();
            }
        }
    }

    public void getUser() {
        //得到用户信息
        RetrofitUtils.createService(NetService.class)
                .queryUserInfo("app", "app", Allstatic.token)
                .compose(RetrofitUtils.<UserDetailedInfo>handleResult())
                .subscribe(new EasySubscriber<UserDetailedInfo>(context) {
                    @Override
                    protected void _onNext(UserDetailedInfo userDetailedInfo) {
                        Log.e(TAG, "用户详细信息请求成功");
                        // The details are cached and written to the local table before the view is
                        // notified, so queryUserInfoSuc can already read Allstatic.userInfo.
                        setUserInfo(userDetailedInfo);
                        addUserData(userDetailedInfo);
                        queryUserInfoSuc(userDetailedInfo);

                    }

                    @Override
                    protected void _onError(int i, String s) {
                        queryUserInfoFail(i,s);
                    }
                });

    }
    private void UserLogin(UserLoginData userLoginData){
        RetrofitUtils.createService(NetService.class)
                    .login_getToken("app", "app", userLoginData)
                    .compose(RetrofitUtils.<LoginData>handleResult())
                    .subscribe(new EasySubscriber<LoginData>(context) {
                        @Override
                        protected void _onNext(LoginData loginData) {
                            //登陆成功
                            Log.e(TAG, "登录成功");
                            userLoginDataModel.setLoginData(loginData);
                            // isLogin is set as soon as the token reply succeeds, whether or not
                            // the later getUser call fails.
                            Allstatic.isLogin = true;
                            // The order matters: saveTokenLocal must set Allstatic.token before
                            // getUser builds its request. LoginSuc fires right after getUser is
                            // started, so the view hears of login before the user details arrive.
                            saveTokenLocal(loginData, userLoginData);
                            getUser();
                            if (userLoginInterface != null){
                                userLoginInterface.LoginSuc();
                            }

                        }
                        @Override
                        protected void _onError(int i, String s) {
                            //登陆失败
                            if (userLoginInterface != null){
                                userLoginInterface.LoginFail(i,s);
                            }
                        }
                    });
        }
    private void saveTokenLocal(LoginData loginData, UserLoginData userLoginData) {
        //保存至本地
        Allstatic.token = loginData.getToken();
        Allstatic.userId = loginData.getUserId();
        Allstatic.userMobile = userLoginData.getUserMobile();
        // The menu list is turned into a string by ListToStringUtil and parsed back by Gson into
        // MenusBean objects, so that string must be JSON for this list type. permissionList and
        // menusBeans then describe the same menus.
        Allstatic.permissionList = ListToStringUtil.List2Str(loginData.getMenus());
        Allstatic.menusBeans = new Gson().fromJson(Allstatic.permissionList,
                new TypeToken<List<LoginData.MenusBean>>() {
                }.getType());

        // Token, user id, mobile and the permission string are also saved to preferences under
        // Allstatic.TokenShareKey; menusBeans is kept only in memory.
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context,
                Allstatic.TokenShareKey);
        sharedPreferencesUtils.putString("token", loginData.getToken());
        sharedPreferencesUtils.putString("userId", loginData.getUserId());
        sharedPreferencesUtils.putString("userMobile", userLoginData.getUserMobile());

        sharedPreferencesUtils.putString("permissionList", Allstatic.permissionList);
    }
    /**
     * Each string field is escaped and wrapped in single quotes, and the row always gets _id 1,
     * the row that updateUserIcon in the profile presenter later rewrites.
     */
    private void addUserData(UserDetailedInfo userInfo) {
        String sql = "insert into user(_id,user_code,icon_path,user_name,mail,phone,regist_time,company_name) values(1,'"
                + escapeSql(userInfo.getUserCode()) + "','" + escapeSql(userInfo.getIcnUrl()) + "','" + escapeSql(userInfo.getUserName()) + "','"
                + escapeSql(userInfo.getUserEmail()) + "','" + escapeSql(userInfo.getUserMobile()) + "','" + escapeSql(userInfo.getRegTime()) +
                "','" + escapeSql(userInfo.getCompanyName())
                + "')";
        SqliteDataUtil.WritableDatabase(context, sql);
        Log.e(TAG, "本地数据库插入一条用户信息");

    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(Object value) {
        // A null field becomes the four-letter text null in its column, not SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Allstatic.userInfo and the model hold the same object, so later changes to it, such as the
     * icon URL set by the profile presenter, show up through both.
     */
    private void setUserInfo(UserDetailedInfo userInfo) {
        //得到用户详细信息
        Allstatic.userInfo = userInfo;
        userLoginDataModel.setUserInfo(Allstatic.userInfo);
    }
    private UserDetailedInfo getUserInfo() {
        return getUserInfo();
    }

    private void getSmsCodeSuc() {
        if (userLoginInterface != null) {
            userLoginInterface.getSmsCodeSuc();
        }
    }
    private void getSmsCodeFail(int i, String s) {
        if (userLoginInterface != null) {
            userLoginInterface.getSmsCodeFail(i, s);
        }
    }
    private void queryUserInfoSuc(final UserDetailedInfo userDetailedInfo) {
        if (userLoginInterface != null) {
            userLoginInterface.queryUserInfoSuc(userDetailedInfo);
        }
    }
    private void queryUserInfoFail(int i, String s) {
        if (userLoginInterface != null) {
            userLoginInterface.queryUserInfoFail(i, s);
        }
    }
}
