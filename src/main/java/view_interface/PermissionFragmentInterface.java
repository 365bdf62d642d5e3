/*
 * Reports the permission list on success, or a code and message when fetching it fails.
 */
package view_interface;

import entity.PermissionInfo;

import java.util.List;

public interface PermissionFragmentInterface {
    void getPermissionListSuc(List<PermissionInfo> permissionInfoList);
    void getPermissionListFail(int code, String msg);
}
