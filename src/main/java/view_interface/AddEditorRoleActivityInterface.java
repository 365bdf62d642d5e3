/*
 * Callbacks for saving and updating a role, fetching the permission list and loading one role.
 * Save and update succeed with no payload, so they carry no data back.
 */
package view_interface;

import entity.PermissionInfo;
import entity.RoleForDepartmentInfo;

import java.util.List;

public interface AddEditorRoleActivityInterface {
    void saveRoleSuc();
    void saveRoleFail(int code, String msg);
    void getPermissionListSuc(List<PermissionInfo> permissionInfoList);
    void getPermissionListFail(int code, String msg);
    void updateRoleSuc();
    void updateRoleFail(int code, String msg);
    /**
     * Receives a single ListBean nested in RoleForDepartmentInfo, not the whole wrapper.
     */
    void getRoleInfoSuc(RoleForDepartmentInfo.ListBean roleForDepartmentInfo);
    void getRoleInfoFail(int code, String msg);
}
