/*
 * Wraps a read-only list of ListBean entries, one per user. No setter or constructor takes values,
 * so every field stays null or zero unless it is filled by means outside this class.
 */
package entity;

import java.util.List;

public class UserListForDepartment {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One user: id, name, icon address, mobile, email, department id and department name.
     * roleIdList can hold several role ids for the same user.
     */
    public static class ListBean {
        private int id;
        private String userName;
        private String icnUrl;
        private String userMobile;
        private String userEmail;
        private int deptId;
        private String deptName;
        private List<Integer> roleIdList;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getIcnUrl() {
            return icnUrl;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public int getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public List<Integer> getRoleIdList() {
            return roleIdList;
        }
    }
}
