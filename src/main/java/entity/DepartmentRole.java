/*
 * Describes a role within a department: role id, name, department id, and two menu id lists, one
 * for web and one for app. The scalar fields can only be written; the lists can be read and
 * replaced.
 */
package entity;

import java.util.List;

public class DepartmentRole {
    private int roleId;
    private String roleName;
    private int deptId;
    private List<Integer> webMenuIdList;
    private List<Integer> appMenuIdList;

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public List<Integer> getWebMenuIdList() {
        return webMenuIdList;
    }

    public void setWebMenuIdList(List<Integer> webMenuIdList) {
        this.webMenuIdList = webMenuIdList;
    }

    public List<Integer> getAppMenuIdList() {
        return appMenuIdList;
    }

    public void setAppMenuIdList(List<Integer> appMenuIdList) {
        this.appMenuIdList = appMenuIdList;
    }
}
