/*
 * Holds a user's profile: code, icon address, name, mobile, email, registration time and company
 * name. The constructor sets all seven fields. Setters exist for icon, name, mobile, email and
 * company, while code and registration time can only be read, so they keep their constructed
 * values.
 */
package entity;

public class UserDetailedInfo {
    private String userCode;
    private String icnUrl;
    private String userName;
    private String userMobile;
    private String userEmail;
    private String regTime;
    private String companyName;

    /**
     * Arguments are stored in declared order, and all seven are Strings, so swapping two of them
     * still compiles. Callers must pass code, icon address, name, mobile, email, registration time
     * and company in that order.
     */
    public UserDetailedInfo(String userCode, String icnUrl, String userName, String userMobile, String userEmail, String regTime, String companyName) {
        this.userCode = userCode;
        this.icnUrl = icnUrl;
        this.userName = userName;
        this.userMobile = userMobile;
        this.userEmail = userEmail;
        this.regTime = regTime;
        this.companyName = companyName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getIcnUrl() {
        return icnUrl;
    }

    public void setIcnUrl(String icnUrl) {
        this.icnUrl = icnUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
