/*
 * Describes the permissions open to a project and which of them are held. Button permissions are a
 * list of id and name entries beside a list of held ids. Menu permissions sit in a nested bean
 * with the same pairing plus a validity time string.
 */
package entity;

import java.util.List;

public class ProjectPermissionInfo {
    private List<ButtonPermissionListBean> buttonPermissionList;
    /**
     * Held ids as plain integers, kept apart from the entry list.
     */
    private List<Integer> hasButtonPermissionList;
    /**
     * Has no initializer, so getMenuPermission returns null until the field is filled.
     */
    private MenuPermissionBean menuPermission;

    public List<ButtonPermissionListBean> getButtonPermissionList() {
        return buttonPermissionList;
    }

    public List<Integer> getHasButtonPermissionList() {
        return hasButtonPermissionList;
    }

    public MenuPermissionBean getMenuPermission() {
        return menuPermission;
    }

    public static class ButtonPermissionListBean {
        private int menuId;
        private String name;

        public int getMenuId() {
            return menuId;
        }

        public String getName() {
            return name;
        }
    }

    public static class MenuPermissionBean {
        private List<MenuPermissionListBean> menuPermissionList;
        private List<Integer> hasMenuPermissionList;
        /**
         * Kept as a string; no date parsing is done here.
         */
        private String validTime;

        public List<MenuPermissionListBean> getMenuPermissionList() {
            return menuPermissionList;
        }

        public List<Integer> getHasMenuPermissionList() {
            return hasMenuPermissionList;
        }

        public String getValidTime() {
            return validTime;
        }

        /**
         * Menu entry with the same id and name shape as a button entry.
         */
        public static class MenuPermissionListBean {
            private int menuId;
            private String name;

            public int getMenuId() {
                return menuId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
