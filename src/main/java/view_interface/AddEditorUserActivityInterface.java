/*
 * Callbacks for saving and updating a user, fetching roles for a department and loading one user.
 * Save and update succeed with no payload.
 */
package view_interface;

import entity.RoleForDepartmentInfo;
import entity.UserListForDepartment;

public interface AddEditorUserActivityInterface {
    void saveUserSuc();
    void saveUserFail(int code, String msg);
    void getRoleForDepartmentSuc(RoleForDepartmentInfo roleForDepartmentInfo);
    void getRoleForDepartmentFail(int code, String msg);
    void updateUserSuc();
    void updateUserFail(int code, String msg);
    /**
     * Gets one ListBean from UserListForDepartment rather than the wrapper.
     */
    void getUserInfoSuc(UserListForDepartment.ListBean userInfo);
    void getUserInfoFail(int code, String msg);
}
