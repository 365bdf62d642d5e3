/*
 * Wraps a list of UserManagement entries and exposes it through a getter only.
 */
package entity;

import java.util.List;

public class UserPermissionInfo {
    private List<UserManagement> userManagementList;

    public List<UserManagement> getUserManagementList() {
        return userManagementList;
    }
}
