/*
 * Describes one user as listed for a project: ids, tenant id, contact details, code, icon address,
 * a validity time and a list of permission flags. Every field is read-only and starts null or zero
 * until it is filled from outside. UserManagementFragment shows the name, mobile and icon, and
 * posts whole instances as sticky events.
 */
package entity;

import java.util.List;

public class UserManagement {
    private int id;
    private int refId;
    private int tenantId;
    private String userName;
    private String userMobile;
    private String userEmail;
    private String userCode;
    private String icnUrl;
    private String validTime;
    private List<Boolean> permissionList;

    public int getId() {
        return id;
    }

    public int getRefId() {
        return refId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getIcnUrl() {
        return icnUrl;
    }

    public String getValidTime() {
        return validTime;
    }

    public List<Boolean> getPermissionList() {
        return permissionList;
    }
}
