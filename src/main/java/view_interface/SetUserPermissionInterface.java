/*
 * Callbacks for showing roles, adding or deleting a user and getting selected permission ids.
 */
package view_interface;

import entity.RolesInfo;

import java.util.List;

public interface SetUserPermissionInterface {
    void showRecyclerview(List<RolesInfo> roleListInfos);
    void addUserSuc();
    void addUserFail(int code, String msg);
    /**
     * Selected permissions arrive as a bare int array of ids.
     */
    void getPermissionSelectSuc(int[] perssionId);
    void getPermissionSelectFail(int code, String msg);
    void DeleteUserFail(int code, String msg);
    void DeleteUserSuc();
}
