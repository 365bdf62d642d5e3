/*
 * Read-only department record with its own id, a separate deptId and a name.
 */
package entity;

public class DepartmentInfo {
    private int id;
    private int deptId;
    private String name;

    public int getId() {
        return id;
    }

    public int getDeptId() {
        return deptId;
    }

    public String getName() {
        return name;
    }
}
