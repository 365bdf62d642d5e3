package entity;

//部门的工程数量
public class OrganizeForDepartment {
    /**
     * deptId has no getter. Only projectNum is readable.
     */
    private int deptId;
    private int projectNum;

    public int getProjectNum() {
        return projectNum;
    }
}
