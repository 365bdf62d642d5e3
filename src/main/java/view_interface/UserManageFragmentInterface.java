/*
 * Callbacks for a user-management fragment: department user lists, department lists, root
 * department lists, user search and user deletion each get a success method and a failure method
 * that takes an error code and message.
 */
package view_interface;

import entity.DepartmentInfo;
import entity.UserListForDepartment;

import java.util.List;

public interface UserManageFragmentInterface {
    /**
     * 获取来宾列表成功回调
     */
    void getUserListForDepartmentSuc(UserListForDepartment userListForDepartments);
    /**
     * 获取来宾列表失败回调
     */
    void getUserListForDepartmentFail(int ret, String info);


    /**
     *查询 更新部门信息列表 成功回调
     */
    void getDepartmentSuc(List<DepartmentInfo> departmentInfoList);
    void getDepartmentFail(int ret, String info);
    void getDepartmentRootSuc(List<DepartmentInfo> departmentInfoRootList);
    void getDepartmentRootFail(int ret, String info);

    /**
     * Search results use the same UserListForDepartment type as the plain department listing.
     */
    void getSearchUserListForDepartmentSuc(UserListForDepartment userListForDepartments);
    void getSearchUserListForDepartmentFail(int ret, String info);

    void deleteUserSuc();

    void deleteUserFail(int ret, String info);
}
