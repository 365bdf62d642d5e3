/*
 * Carries a user's id, name and project id fixed by the constructor, plus a validity time and role
 * ids added later through setters.
 */
package entity;

import java.util.Set;

public class AddUserManagement {
    private int id;
    private String name;
    private long projectId;
    private String validTime;
    /**
     * A Set, so each role id appears at most once.
     */
    private Set<Integer> roleIdList;

    public AddUserManagement(int id, String name, long projectId) {
        this.id = id;
        this.name = name;
        this.projectId = projectId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setRoleIdList(Set<Integer> roleIdList) {
        this.roleIdList = roleIdList;
    }
}
