/*
 * Carries a mobile number and a code for login; only the mobile number has a getter.
 */
package entity;

public class UserLoginData {
    private String userMobile;
    private String code;

    public UserLoginData(String userMobile, String code) {
        this.userMobile = userMobile;
        this.code = code;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
