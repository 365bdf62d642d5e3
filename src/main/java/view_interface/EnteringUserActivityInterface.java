/*
 * Callbacks for loading a department's projects, two permission lists and entering a user. Button
 * and project permissions share the ProjectPermissionInfo type, so their data has the same shape.
 */
package view_interface;

import entity.ProjectListForDepartment;
import entity.ProjectPermissionInfo;

public interface EnteringUserActivityInterface {
    void getProjectInfoSuc(ProjectListForDepartment projectListForDepartment);
    void getProjectInfoFail(int code, String msg);
    void getButtonPermListSuc(ProjectPermissionInfo buttonPermissionInfo);
    void getButtonPermListFail(int code, String msg);
    void enteringUserSuc();
    void enteringUserFail(int code, String msg);
    void getProjectPermListSuc(ProjectPermissionInfo projectPermissionInfo);
    void getProjectPermListFail(int code, String msg);
}
