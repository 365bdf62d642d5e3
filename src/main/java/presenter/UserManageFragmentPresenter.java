/*
 * Fetches department nodes, the users under a department or matching a search, and deletes users,
 * handing each outcome to a UserManageFragmentInterface view. Every public method builds a
 * NetService through RetrofitUtils, sends Allstatic.token with two "app" arguments, unwraps the
 * reply with handleResult and subscribes an EasySubscriber tied to the stored context. Each reply
 * arrives later through _onNext or _onError, which log it and call the matching success or failure
 * method on the view. No method returns a value and no request state is kept, so repeated calls
 * simply start independent requests.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.DepartmentInfo;
import entity.UserListForDepartment;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.UserManageFragmentInterface;

/**
 * Holds only the context and the view callback. Every request reads the token from Allstatic at
 * the moment it is sent, so a token set after construction is still used.
 */
public class UserManageFragmentPresenter {
    private String TAG = "UserManageFragmentPresenter";
    private Context context;
    /**
     * May be null. Every callback checks it before use, so a reply that arrives with no view
     * attached is only logged.
     */
    private UserManageFragmentInterface userManageFragmentInterface;
    public UserManageFragmentPresenter(Context context, UserManageFragmentInterface userManageFragmentInterface){
        this.context =context;
        this.userManageFragmentInterface = userManageFragmentInterface;

    }

    /**
     * 获取归属
     */
    public void getDepartmentRoot(){
        // Takes no parent id, unlike getDepartment. Success and failure go through the private
        // helpers at the bottom, which do the null check.
        RetrofitUtils.createService(NetService.class).getDepartmentRoot("app",
                "app",Allstatic.token)
                .compose(RetrofitUtils.<List<DepartmentInfo>>handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    protected void _onNext(List<DepartmentInfo> departmentInfoList) {
                        Log.e(TAG,"获取归属节点成功");
                        getDepartmentRootSuc(departmentInfoList);
                    }
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"获取归属节点失败");
                        getDepartmentRootFail(errorCode,msg);
                    }
                });
    }

    /**
     * 获取归属
     */
    public void getDepartment(int pid){
        // pid is passed unchanged after the token. This method and getDepartmentRoot log the same
        // messages, so the tag and text alone do not show which of the two replied.
        RetrofitUtils.createService(NetService.class).getDepartment("app",
                "app",Allstatic.token,pid)
                .compose(RetrofitUtils.<List<DepartmentInfo>>handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    protected void _onNext(List<DepartmentInfo> departmentInfoList) {
                        Log.e(TAG,"获取归属节点成功");
                        getDepartmentSuc(departmentInfoList);
                    }
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"获取归属节点失败");
                        getDepartmentFail(errorCode,msg);
                    }
                });
    }

    /**
     * 根据归属获取用户列表
     */
    public void getUserListForDepartment(int departmentId){
        // The fixed integers 1 and 1000 come before departmentId in the call, and the search
        // request sends the same pair.
        RetrofitUtils.createService(NetService.class).getUserListForDepartment("app","app",
                Allstatic.token,1,1000,departmentId)
                .compose(RetrofitUtils.<UserListForDepartment>handleResult())
                .subscribe(new EasySubscriber<UserListForDepartment>(context) {
                    protected void _onNext(UserListForDepartment userListForDepartment) {
                        Log.e(TAG,"根据归属获取用户列表成功");
                        // Calls the view directly instead of through a helper, so the null check
                        // is repeated here and in _onError.
                        if (userManageFragmentInterface != null)
                            userManageFragmentInterface.getUserListForDepartmentSuc(userListForDepartment);
                    }
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"根据归属获取用户列表失败");
                        if (userManageFragmentInterface != null)
                            userManageFragmentInterface
                                    .getUserListForDepartmentFail(errorCode,msg);
                    }
                });
    }

    /**
     * 根据关键字搜索用户列表
     */
    public void getSearchUserListForDepartment(String search){
        // search is sent as given, with no trimming or empty check here, so an empty string still
        // starts a request.
        RetrofitUtils.createService(NetService.class)
                .getSearchUserListForDepartment("app","app",
                        Allstatic.token,1,1000,search)
                .compose(RetrofitUtils.<UserListForDepartment>handleResult())
                .subscribe(new EasySubscriber<UserListForDepartment>(context) {
                    protected void _onNext(UserListForDepartment userListForDepartment) {
                        // Logs the same text as getUserListForDepartment but reports to the
                        // separate search callbacks on the view.
                        Log.e(TAG,"根据归属获取用户列表成功");
                        if (userManageFragmentInterface != null)
                            userManageFragmentInterface.getSearchUserListForDepartmentSuc(userListForDepartment);
                    }
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"根据归属获取用户列表失败");
                        if (userManageFragmentInterface != null)
                            userManageFragmentInterface.getSearchUserListForDepartmentFail(errorCode,msg);
                    }
                });
    }

    /**
     * 删除用户
     */
    public void newDeleteUser(int id){
        // The Integer in the reply is ignored, and the view only learns that deletion succeeded or
        // failed. Nothing here refreshes any list afterwards.
        RetrofitUtils.createService(NetService.class).newDeleteUser("app",
                "app",Allstatic.token,id)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    protected void _onNext(Integer integer) {
                        Log.e(TAG,"删除用户成功");
                        if (userManageFragmentInterface != null)
                            userManageFragmentInterface.deleteUserSuc();
                    }
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"删除用户失败");
                        if (userManageFragmentInterface != null)
                            userManageFragmentInterface.deleteUserFail(errorCode,msg);
                    }
                });
    }


    /**
     * These four helpers forward the department results to the view and skip the call when no view
     * is set.
     */
    private void getDepartmentRootSuc(List<DepartmentInfo> list){
        if (userManageFragmentInterface != null)
            userManageFragmentInterface.getDepartmentRootSuc(list);
    }

    private void getDepartmentRootFail(int errorCode,String msg){
        if (userManageFragmentInterface != null)
            userManageFragmentInterface.getDepartmentRootFail(errorCode,msg);
    }

    private void getDepartmentSuc(List<DepartmentInfo> list){
        if (userManageFragmentInterface != null)
            userManageFragmentInterface.getDepartmentSuc(list);
    }

    private void getDepartmentFail(int errorCode,String msg){
        if (userManageFragmentInterface != null)
            userManageFragmentInterface.getDepartmentFail(errorCode,msg);
    }

}
