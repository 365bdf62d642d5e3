/*
 * Callbacks for listing a department's projects, loading full and root department lists, deleting
 * a project and searching projects.
 */
package view_interface;

import entity.DepartmentInfo;
import entity.ProjectListForDepartment;

import java.util.List;

public interface ProjectManageFragmentInterface {
    void getProjectForDepartmentSuc(ProjectListForDepartment projectListForDepartment);
    void getProjectForDepartmentFail(int code, String msg);
    void getDepartmentSuc(List<DepartmentInfo> departmentInfoList);
    void getDepartmentFail(int code, String msg);
    void getDepartmentRootSuc(List<DepartmentInfo> departmentLis);
    void getDepartmentRootFail(int code, String msg);
    void deleteProjectSuc();
    void deleteProjectFail(int code, String msg);
    /**
     * Search results share ProjectListForDepartment with the plain listing but come through their
     * own callbacks, so the view can tell them apart.
     */
    void getSearchProjectForDepartmentSuc(ProjectListForDepartment projectListForDepartment);
    void getSearchProjectForDepartmentFail(int code, String msg);
}
