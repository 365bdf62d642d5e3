/*
 * Callbacks that report a UserManagement list result or a failure code and message, plus a call
 * that passes data for display.
 */
package view_interface;

import entity.UserManagement;

import java.util.List;

public interface UserManagementFragmentInterface {
    void addUserInfoListSuc(List<UserManagement> userList);
    void addUserInfoListFail(int ret, String info);

    void showRecyclerview(List<UserManagement> data);



}
