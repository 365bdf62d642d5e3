/*
 * Tree node for a menu permission: an id, a name, and child nodes of the same type, nested to any
 * depth.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

public class PermissionInfo {
    private int menuId;
    private String name;
    /**
     * Starts empty, so a leaf node returns an empty child list.
     */
    private List<PermissionInfo> sonMenus = new ArrayList<>();

    public int getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public List<PermissionInfo> getSonMenus() {
        return sonMenus;
    }
}
