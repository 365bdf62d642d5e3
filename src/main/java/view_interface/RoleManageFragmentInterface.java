/*
 * Callbacks for listing a department's roles, loading full and root department lists, deleting a
 * role and searching roles.
 */
package view_interface;

import entity.DepartmentInfo;
import entity.RoleForDepartmentInfo;

import java.util.List;

public interface RoleManageFragmentInterface {
    void getRoleListForDepartmentSuc(RoleForDepartmentInfo roleForDepartmentInfo);
    void getRoleListForDepartmentFail(int code, String msg);
    void getDepartmentSuc(List<DepartmentInfo> departmentInfoList);
    void getDepartmentFail(int code, String msg);
    void getDepartmentRootSuc(List<DepartmentInfo> departmentLis);
    void getDepartmentRootFail(int code, String msg);
    void deleteRoleSuc();
    void deleteRoleFail(int code, String msg);
    /**
     * Search results share RoleForDepartmentInfo with the plain listing but come through their own
     * callbacks, so the view can tell them apart.
     */
    void getSearchRoleListForDepartmentSuc(RoleForDepartmentInfo roleForDepartmentInfo);
    void getSearchRoleListForDepartmentFail(int code, String msg);
}
