package entity;

import java.util.Set;

public class AddUserManagement {
    private int id;
    private String name;
    private String validTime;
    private Set<Integer> roleIdList;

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
