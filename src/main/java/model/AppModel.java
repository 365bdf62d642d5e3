/*
 * Holds one user-info object in memory; each setter call replaces it and the getter returns it as
 * stored.
 */
package model;

import entity.UserDetailedInfo;

import model_interface.AppModelInterface;

public class AppModel implements AppModelInterface {
    //用户信息
    private UserDetailedInfo userInfo;

    @Override
    public void setUserInfo(UserDetailedInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public UserDetailedInfo getUserInfo() {
        return userInfo;
    }
}
