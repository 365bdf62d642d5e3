/*
 * Declares setter and getter pairs for login data, user login data, account name, password, phone
 * and detailed user info, so callers can store each value and read it back later.
 */
package model_interface;

import entity.LoginData;
import entity.UserDetailedInfo;
import entity.UserLoginData;

public interface UserLoginModelInterface {

    void setLoginData(LoginData loginData);

    LoginData getLoginData();

    void setUserLoginData(UserLoginData userLoginData);

    UserLoginData getUserLoginData();

    void setUser(String user);

    void setPassWord(String passWord);

    void setPhone(String phone);

    void setUserInfo(UserDetailedInfo userInfo);

    String getUser();

    String getPassWord();

    String getPhone();

    UserDetailedInfo getUserInfo();
}
