/*
 * Pairs a permission list with a list of selected ids, both fixed by the constructor. The lists
 * are stored and returned as given, so changes made through them show here.
 */
package entity;

import java.util.List;

public class PermissionAndHasSelect {
    private List<PermissionInfo> permissionList;
    private List<Integer> hasSelect;

    public PermissionAndHasSelect(List<PermissionInfo> permissionList, List<Integer> hasSelect) {
        this.permissionList = permissionList;
        this.hasSelect = hasSelect;
    }

    public List<PermissionInfo> getPermissionList() {
        return permissionList;
    }

    public List<Integer> getHasSelect() {
        return hasSelect;
    }
}
