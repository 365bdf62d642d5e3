/*
 * Read-only pair of a role id and role name.
 */
package entity;

public class RolesInfo {
    private int roleId;
    private String roleName;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
