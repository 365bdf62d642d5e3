/*
 * Process-wide mutable fields shared by the screens. They hold the SharedPreferences file names,
 * the device reply timeout, the logged-in user's token, id, phone, permissions, menus and details,
 * and assorted UI and connection flags.
 */
package base;

import entity.LoginData;
import entity.UserDetailedInfo;

import java.util.List;

/**
 * 全局静态数据
 */
public class Allstatic {
    public static final String TokenShareKey = "TokenShareKey";//登录信息的SharedPreferences文件名
    public static final String CabinetModel = "CabinetModel";//当前机柜的SharedPreferences文件名
    /**
     * 10000 ms gives a device ten seconds to reply.
     */
    public static int MQTTTIMEOUT = 10000;//等待设备回复的超时(毫秒)
    /**
     * Stays empty until App.onCreate sets it to icon.png under the app's files directory.
     */
    public static String icon_path = "";//本地头像文件,由App设置

    public static String token = "";
    public static String userId = "";
    public static String userMobile = "";
    public static String permissionList = "";
    public static List<LoginData.MenusBean> menusBeans;
    public static boolean isLogin = false;
    public static UserDetailedInfo userInfo;

    public static boolean location_bottomDialog = false;
    public static boolean isHasNotchScreen = false;
    public static boolean isAddFault_AllFault = true;
    public static boolean isJpush = false;
    public static boolean isOline = false;
    public static boolean isOperation = true;
    public static boolean mqttServiceConnect = false;
    public static int changeCabinetId = 0;
    public static int fault_operation_type = 999;//FaultOperationType.DEFAULT
    public static Object object;
}
