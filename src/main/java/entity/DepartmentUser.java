/*
 * Collects a user's id, name, mobile, email, department id and role id list. Every scalar field is
 * set through a setter and cannot be read back here; only the role list has a getter.
 */
package entity;

import java.util.List;

//部门用户: sys/userinfo/save 与 update 的请求体
public class DepartmentUser {
    private int id;
    private String userName;
    private String userMobile;
    private String userEmail;
    private int deptId;
    /**
     * Replaced wholesale by setRoleIdList, and stays null until set.
     */
    private List<Integer> roleIdList;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public List<Integer> getRoleIdList() {
        return roleIdList;
    }

    public void setRoleIdList(List<Integer> roleIdList) {
        this.roleIdList = roleIdList;
    }
}
