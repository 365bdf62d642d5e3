package view_interface;

import entity.DepartmentInfo;

public interface AddDepartmentActivityInterface {
    void saveDepartmentSuc(DepartmentInfo projectInfo);
    void saveDepartmentFail(int code, String msg);
}
