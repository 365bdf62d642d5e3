/*
 * Holds login state in memory: the server's LoginData and UserLoginData, the entered user name,
 * password and phone, and the user's UserDetailedInfo, each behind a plain setter and getter.
 */
package model;

import entity.LoginData;
import entity.UserDetailedInfo;
import entity.UserLoginData;

import model_interface.UserLoginModelInterface;

public class UserLoginDataModel implements UserLoginModelInterface {
    /**
     * Each field is null until its setter runs; setters store the given reference without copying
     * or checking it, so callers share those objects.
     */
    private LoginData loginData;
    private UserLoginData userLoginData;
    private String user;
    private String passWord;
    private String phone;
    private UserDetailedInfo userInfo;

    @Override
    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    @Override
    public LoginData getLoginData() {
        return loginData;
    }

    @Override
    public void setUserLoginData(UserLoginData userLoginData) {
        this.userLoginData = userLoginData;
    }

    @Override
    public UserLoginData getUserLoginData() {
        return userLoginData;
    }

    @Override
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setUserInfo(UserDetailedInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public String getPassWord() {
        return passWord;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public UserDetailedInfo getUserInfo() {
        return userInfo;
    }
}
