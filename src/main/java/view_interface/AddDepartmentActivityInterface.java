/*
 * Reports saving a department: the saved DepartmentInfo, or a code and message.
 */
package view_interface;

import entity.DepartmentInfo;

public interface AddDepartmentActivityInterface {
    void saveDepartmentSuc(DepartmentInfo departmentInfo);
    void saveDepartmentFail(int code, String msg);
}
