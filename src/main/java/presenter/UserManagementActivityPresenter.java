/*
 * Loads the user permission list and deletes an entered user, reporting each result to a
 * UserManagementActivityInterface view. Both requests build a NetService through RetrofitUtils,
 * attach Allstatic.token, unwrap the reply with handleResult and subscribe an EasySubscriber bound
 * to the context. The anonymous subscriber then calls a private helper, which forwards to the view
 * only if it is non-null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.UserPermissionInfo;

import retrofit.apiservice.NetService;

import view_interface.UserManagementActivityInterface;

public class UserManagementActivityPresenter {
    private String TAG = "UserManagementActivityPresenter";
    private Context context;
    private UserManagementActivityInterface userManagementActivityInterface;
    public UserManagementActivityPresenter(Context context, UserManagementActivityInterface userManagementActivityInterface){
        this.context =context;
        this.userManagementActivityInterface = userManagementActivityInterface;

    }

    /**
     * 获取用户列表
     */
    public void getUserInfoList(){
        // Here the token is the second argument and "app" the third, unlike the calls in
        // UserManageFragmentPresenter, so the argument order must follow each NetService method.
        // The values 1 and 10000 are sent unchanged on every call.
        RetrofitUtils.createService(NetService.class).getUserList("app",Allstatic.token, "app",1,10000)
                .compose(RetrofitUtils.<UserPermissionInfo>handleResult())
                .subscribe(new EasySubscriber<UserPermissionInfo>(context) {
                    protected void _onNext(UserPermissionInfo userPermissionInfo) {
                        Log.e(TAG,"用户列表数据获取成功");
                        getUserSuc(userPermissionInfo);
                    }
                    protected void _onError(int errorCode, String msg) {
                        // The failure log includes errorCode and msg, and both are also passed
                        // unchanged to the view.
                        Log.e(TAG,"用户列表获取失败---" + " errorCode == " + errorCode + "--- msg == " + msg);
                        getUserFail(errorCode,msg);
                    }
                });
    }


    /**
     * 删除录入用户
     */
    public void deleteEnteringUser(int id){
        RetrofitUtils.createService(NetService.class)
                .deleteEnteringUser("app",Allstatic.token, "app",id)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "删除录入用户成功");
                        // The Integer result is discarded, so the view only gets a bare success
                        // signal.
                        deleteEnteringUserSuc();
                    }
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "删除录入用户失败---"
                                + " errorCode == " + errorCode + "--- msg == " + msg);
                        deleteEnteringUserFail(errorCode,msg);
                    }
                });
    }


    /**
     * Each of these helpers drops the callback when the view is null, so a reply that comes after
     * the view is gone is only logged.
     */
    private void getUserSuc(UserPermissionInfo userPermissionInfo){
        if (userManagementActivityInterface != null)
            userManagementActivityInterface.getUserSuc(userPermissionInfo);
    }


    private void getUserFail(int errorCode,String msg){
        if (userManagementActivityInterface != null)
            userManagementActivityInterface.getUserFail(errorCode,msg);
    }

    private void deleteEnteringUserSuc(){
        if (userManagementActivityInterface != null)
            userManagementActivityInterface.deleteEnteringUserSuc();
    }


    private void deleteEnteringUserFail(int errorCode,String msg){
        if (userManagementActivityInterface != null)
            userManagementActivityInterface.deleteEnteringUserFail(errorCode,msg);
    }

}
