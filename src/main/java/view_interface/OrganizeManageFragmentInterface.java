/*
 * Callbacks for an OrganizeForDepartment summary, full and root department lists, deleting a
 * department and updating its name. Delete and name update succeed without data.
 */
package view_interface;

import entity.DepartmentInfo;
import entity.OrganizeForDepartment;

import java.util.List;

public interface OrganizeManageFragmentInterface {
    void getDepartemtnNumAppSuc(OrganizeForDepartment organizeForDepartment);
    void getDepartemtnNumAppFail(int code, String msg);
    void getDepartmentSuc(List<DepartmentInfo> departmentInfoList);
    void getDepartmentFail(int code, String msg);
    void getDepartmentRootSuc(List<DepartmentInfo> departmentLis);
    void getDepartmentRootFail(int code, String msg);
    void deleteDeparmentSuc();
    void deleteDeparmentFail(int code, String msg);
    void updateDepartmentNameSuc();
    /**
     * The failure side of the name update that pairs with updateDepartmentNameSuc.
     */
    void updateDepartmentFail(int code, String msg);
}
