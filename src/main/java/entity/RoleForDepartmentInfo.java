/*
 * Read-only page of roles. Each entry has a role id and name, a department id and name, and
 * separate web and app menu id lists that can be replaced.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

public class RoleForDepartmentInfo {
    /**
     * Has no initializer, so getList is null until the field is filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int roleId;
        private String roleName;
        private int deptId;
        private String deptName;
        /**
         * Both menu lists start empty, so their getters return non-null until a setter passes
         * null.
         */
        private List<Integer> webMenuIdList = new ArrayList<>();
        private List<Integer> appMenuIdList = new ArrayList<>();

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public List<Integer> getWebMenuIdList() {
            return webMenuIdList;
        }

        public void setWebMenuIdList(List<Integer> webMenuIdList) {
            this.webMenuIdList = webMenuIdList;
        }

        public List<Integer> getAppMenuIdList() {
            return appMenuIdList;
        }

        public void setAppMenuIdList(List<Integer> appMenuIdList) {
            this.appMenuIdList = appMenuIdList;
        }
    }
}
