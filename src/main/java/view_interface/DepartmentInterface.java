/*
 * Callbacks for two department lists, the full list and a root list, each with its own failure
 * callback.
 */
package view_interface;

import entity.DepartmentInfo;

import java.util.List;

public interface DepartmentInterface {
    void getDepartmentSuc(List<DepartmentInfo> departmentInfoList);
    void getDepartmentFail(int code, String msg);
    void getDepartmentRootSuc(List<DepartmentInfo> departmentLis);
    void getDepartmentRootFail(int code, String msg);
}
