/*
 * Holds a new department's name and parent id, set only through the constructor.
 */
package entity;

//新增部门: 名称和上级部门
public class AddDepartment {
    private String name;
    private int parentId;

    public AddDepartment(String name, int parentId) {
        this.name = name;
        this.parentId = parentId;
    }
}
