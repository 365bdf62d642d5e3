package entity;

import java.util.List;

public class UserListForDepartment {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String userName;
        private String icnUrl;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getIcnUrl() {
            return icnUrl;
        }
    }
}
