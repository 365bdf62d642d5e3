/*
 * Loads a project's current users and the users that can be added to it, passing each list to a
 * UserManagementFragmentInterface view. Both methods send Allstatic.token through a
 * RetrofitUtils-built NetService, unwrap the reply with handleResult and handle it in an
 * EasySubscriber bound to the context.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.UserManagement;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.UserManagementFragmentInterface;

public class UserManagementFragmentPresenter {
    private String TAG = "UserManagementFragmentPresenter";
    private Context context;
    private UserManagementFragmentInterface userManagementFragmentInterface;

    public UserManagementFragmentPresenter(Context context, UserManagementFragmentInterface userManagementFragmentInterface) {
        this.context = context;
        this.userManagementFragmentInterface = userManagementFragmentInterface;

    }

    /**
     * Only the success path of getUserInfoList goes through this null-checked helper.
     */
    private void showRecyclerView(List<UserManagement> userManagementList) {
        if (userManagementFragmentInterface != null)
            userManagementFragmentInterface.showRecyclerview(userManagementList);
    }

    /**
     * 获取用户列表
     */
    public void getUserInfoList(String projectId) {
        // projectId is a String here but an int in getAddUserList, matching the two NetService
        // methods.
        RetrofitUtils.createService(NetService.class).getUserInfoList("app", Allstatic.token, "app", projectId)
                .compose(RetrofitUtils.<List<UserManagement>>handleResult())
                .subscribe(new EasySubscriber<List<UserManagement>>(context) {
                    protected void _onNext(List<UserManagement> userManagementList) {
                        Log.e(TAG, "用户列表数据获取成功");
                        showRecyclerView(userManagementList);

                    }

                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "用户列表获取失败---" + " errorCode == " + errorCode + "--- msg == " + msg);
                        // Failure reports through addUserInfoListFail, the same callback
                        // getAddUserList uses, so the view receives the errors of both requests
                        // there. This call has no null check, so the view must be set when the
                        // reply arrives.
                        userManagementFragmentInterface.addUserInfoListFail(errorCode, msg);
                    }
                });
    }


    /**
     * 获取可添加用户列表
     */
    public void getAddUserList(int projectId) {
        RetrofitUtils.createService(NetService.class).getAddUserList("app", Allstatic.token, "app", projectId)
                .compose(RetrofitUtils.<List<UserManagement>>handleResult())
                .subscribe(new EasySubscriber<List<UserManagement>>(context) {
                    @Override
                    protected void _onNext(List<UserManagement> userManagementList) {
                        Log.e(TAG, "可添加用户列表数据获取成功");
                        // Both callbacks here call the view without a null check, so the view must
                        // stay non-null for the whole life of the request.
                        userManagementFragmentInterface.addUserInfoListSuc(userManagementList);
                    }

                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "可添加用户列表获取失败---"
                                + " errorCode == " + errorCode + "--- msg == " + msg);
                        userManagementFragmentInterface.addUserInfoListFail(errorCode, msg);
                    }
                });
    }


}
