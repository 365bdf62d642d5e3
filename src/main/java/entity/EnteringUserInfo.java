/*
 * Bundles a user's identity and contact fields with a set of button permission ids and an optional
 * menu permission holder. Values enter only through the four constructors, which differ in whether
 * id, tenantId and the menu holder are supplied. No method in this class reads or reassigns the
 * fields afterwards.
 */
package entity;

import java.util.Set;

//用户权限实体类
public class EnteringUserInfo {

    private int id;

    private int tenantId;

    private String userName;

    private String userEmail;

    private String userMobile;

    //按钮权限列表
    private Set<Integer> hasButtonPermissionList;

    //菜单权限
    private MenuPermissionDto menuPermissionDto;

    /**
     * Parameters run userName, userMobile, userEmail while fields are assigned by name, so
     * swapping mobile and email at a call site compiles silently because both are Strings. id and
     * tenantId stay 0 and menuPermissionDto stays null.
     */
    public EnteringUserInfo(String userName, String userMobile, String userEmail, Set<Integer> hasButtonPermissionList) {
        this.userName = userName;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
        this.hasButtonPermissionList = hasButtonPermissionList;
    }


    public EnteringUserInfo(String userName, String userMobile, String userEmail, Set<Integer> hasButtonPermissionList, MenuPermissionDto menuPermissionDto) {
        this.userName = userName;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
        this.hasButtonPermissionList = hasButtonPermissionList;
        this.menuPermissionDto = menuPermissionDto;
    }

    /**
     * Sets id and tenantId but leaves menuPermissionDto null. The given Set is kept by reference,
     * so later changes the caller makes to it are seen here.
     */
    public EnteringUserInfo(int id, int tenantId, String userName, String userMobile, String userEmail, Set<Integer> hasButtonPermissionList) {
        this.id = id;
        this.tenantId = tenantId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
        this.hasButtonPermissionList = hasButtonPermissionList;
    }

    public EnteringUserInfo(int id, int tenantId, String userName, String userMobile, String userEmail, Set<Integer> hasButtonPermissionList, MenuPermissionDto menuPermissionDto) {
        this.id = id;
        this.tenantId = tenantId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
        this.hasButtonPermissionList = hasButtonPermissionList;
        this.menuPermissionDto = menuPermissionDto;
    }

    public static class MenuPermissionDto {

        //菜单权限列表
        private Set<Integer> hasMenuPermissionList;

        //菜单权限的项目id
        private long projectId;

        //有效时间
        private String validTime;

        public MenuPermissionDto(Set<Integer> hasMenuPermissionList, long projectId, String validTime) {
            this.hasMenuPermissionList = hasMenuPermissionList;
            this.projectId = projectId;
            this.validTime = validTime;
        }
    }
}
