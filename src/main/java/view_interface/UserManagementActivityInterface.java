/*
 * Success and failure callbacks for loading a user's permission info and for deleting an entered
 * user.
 */
package view_interface;

import entity.UserPermissionInfo;

public interface UserManagementActivityInterface {
    void getUserSuc(UserPermissionInfo userPermissionInfo);
    void getUserFail(int ret, String info);

    /**
     * 删除录入的用户成功
     */
    void deleteEnteringUserSuc();
    void deleteEnteringUserFail(int ret, String info);

}
