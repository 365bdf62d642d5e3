/*
 * Declares a setter and getter pair for storing and reading one user-info object.
 */
package model_interface;

import entity.UserDetailedInfo;

public interface AppModelInterface {

    void setUserInfo(UserDetailedInfo userInfo);

    UserDetailedInfo getUserInfo();
}
