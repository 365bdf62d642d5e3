/*
 * Read-only login result holding a token, a user id and a list of menu entries, each with a menu
 * id, a name and a perms string.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

public class LoginData {
    private String token;
    private String userId;
    /**
     * Starts as an empty list, so getMenus is non-null unless the field is overwritten.
     */
    private List<MenusBean> menus = new ArrayList<>();

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {
        private int menuId;
        private String name;
        private String perms;

        public int getMenuId() {
            return menuId;
        }

        public String getName() {
            return name;
        }

        public String getPerms() {
            return perms;
        }
    }
}
