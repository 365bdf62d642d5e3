/*
 * Carries a department id and a name, both set only by the constructor and exposed by no getter.
 */
package entity;

//修改部门名称
public class UpdateDepartmentName {
    private int deptId;
    private String name;

    public UpdateDepartmentName(int deptId, String name) {
        this.deptId = deptId;
        this.name = name;
    }
}
