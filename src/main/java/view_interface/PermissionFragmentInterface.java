package view_interface;

import entity.PermissionInfo;

import java.util.List;

public interface PermissionFragmentInterface {
    void getPermissionListSuc(List<PermissionInfo> roleListInfos);
    void getPermissionListFail(int code, String msg);
}
