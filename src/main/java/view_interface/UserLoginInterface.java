package view_interface;

import entity.UserDetailedInfo;

/**
 * View callbacks for login. The SMS code request, login and user detail query each end in a Suc or
 * a Fail with error code and message.
 */
public interface UserLoginInterface {
    /**
     * 获取短信验证码成功
     */
    void getSmsCodeSuc();

    /**
     * 获取短信验证码失败
     * @param ret 错误码
     * @param info 错误信息
     */
    void getSmsCodeFail(int ret,String info);
    /**
     * 登录失败
     */
    void login_phone_password_bit_error();
    /**
     * 请输入正确的手机号
     */
    void phone_num_error();


    /**
     * 短信验证码监听成功
     *
     * @param code 验证码
     */
    void SmsListenerSuc(String code);

    /**
     * 登录成功，进行客户端的页面跳转
     */
    void LoginSuc();

    /**
     * 登录失败
     *
     * @param ret  错误码
     * @param info 错误信息
     */
    void LoginFail(int ret, String info);

    /**
     * 获取查找到的用户信息详情成功
     *
     * @param userDetailedInfo
     */
    void queryUserInfoSuc(UserDetailedInfo userDetailedInfo);

    /**
     * 获取查找到的用户信息详情失败
     *
     * @param ret  错误码
     * @param info 错误信息
     */
    void queryUserInfoFail(int ret, String info);
}
