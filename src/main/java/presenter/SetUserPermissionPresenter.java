/*
 * Drives the user-permission screen. It loads the list of available roles, loads which permissions
 * a given user has selected, adds a user and deletes a user, with each request carrying the
 * current Allstatic.token. Results are unwrapped by RetrofitUtils.handleResult and forwarded
 * through private helpers to the SetUserPermissionInterface, each helper checking the view for
 * null first. The role-list request differs from the others: its failure is only logged and never
 * reaches the view. The calls share no state apart from context, view and the global token, and
 * nothing enforces an order between them.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.AddUserManagement;
import entity.RolesInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.SetUserPermissionInterface;

public class SetUserPermissionPresenter {

    private String TAG = "SetUserPermissionPresenter";
    private Context context;
    /**
     * May be null. In that case requests still go out but every result is dropped.
     */
    private SetUserPermissionInterface setUserPermissionInterface;

    public SetUserPermissionPresenter(Context context, SetUserPermissionInterface setUserPermissionInterface) {
        this.context = context;
        this.setUserPermissionInterface = setUserPermissionInterface;
    }

    //显示权限列表信息
    private void showRecyclerview(List<RolesInfo> rolesInfos) {
        if (setUserPermissionInterface != null) {
            setUserPermissionInterface.showRecyclerview(rolesInfos);
        }
    }

    public void deleteUser(int id) {
        // The argument order is "app", token, "app". id is sent without any check.
        RetrofitUtils.createService(NetService.class).deleteUser("app", Allstatic.token, "app", id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        // The Integer the server returns is written to the log and then dropped.
                        // The view only hears that the delete succeeded.
                        Log.e(TAG, "删除用户成功" + integer);
                        DeleteUserSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "删除用户失败" + "--- errorCode == " + errorCode + "--- msg == " + msg);
                        DeleteUserFail(errorCode, msg);
                    }
                });
    }

    /**
     * 获取权限列表用于展示
     */
    public void getRolesInfoList() {
        // Unlike the other methods here, this request takes no id and asks for the full list.
        RetrofitUtils.createService(NetService.class).getPermissionList("app", Allstatic.token, "app")
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<RolesInfo>>(context) {
                    @Override
                    protected void _onNext(List<RolesInfo> rolesInfos) {
                        Log.e(TAG, "获取用户权限列表成功");
                        showRecyclerview(rolesInfos);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // Failure is only logged. The view gets no callback, so it keeps whatever
                        // list it already shows.
                        Log.e(TAG, "获取用户权限列表失败" + "--- errorCode == " + errorCode + "--- msg == " + msg);

                    }
                });
    }

    /**
     * 获取权限选择用于编辑展示
     */
    public void getPermissionSelect(int id) {
        // The int array from the server goes to the view unchanged. An empty array is forwarded
        // just like a filled one.
        RetrofitUtils.createService(NetService.class).getPermissionSelect("app", Allstatic.token, "app", id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<int[]>(context) {
                    @Override
                    protected void _onNext(int[] ints) {
                        Log.e(TAG, "获取用户权限选择成功");
                        getPermissionSelectSuc(ints);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取用户权限选择失败" + "--- errorCode == " + errorCode + "--- msg == " + msg);
                        getPermissionSelectFail(errorCode, msg);
                    }
                });
    }

    /**
     * 添加用户
     */
    public void addUser(AddUserManagement addUserManagement) {
        // The AddUserManagement object is the request payload, sent as the caller built it.
        RetrofitUtils.createService(NetService.class).addUser("app", Allstatic.token, "app", addUserManagement)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "添加用户成功");
                        // As with delete, the returned Integer is not forwarded.
                        addUserSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "添加用户失败" + "--- errorCode == " + errorCode + "--- msg == " + msg);
                        addUserFail(errorCode, msg);
                    }
                });
    }

    /**
     * 删除用户——成功
     */
    private void DeleteUserSuc() {
        if (setUserPermissionInterface != null) {
            setUserPermissionInterface.DeleteUserSuc();
        }
    }

    /**
     * 删除用户——失败
     */
    private void DeleteUserFail(int errorCode, String msg) {
        if (setUserPermissionInterface != null) {
            setUserPermissionInterface.DeleteUserFail(errorCode, msg);
        }
    }

    /**
     * 获取权限选择用于编辑展示——成功
     */
    private void getPermissionSelectSuc(int[] ints) {
        // The array is passed by reference, so changes the view makes to it affect this same
        // array.
        if (setUserPermissionInterface != null) {
            setUserPermissionInterface.getPermissionSelectSuc(ints);
        }
    }

    /**
     * 获取权限选择用于编辑展示——失败
     */
    private void getPermissionSelectFail(int errorCode, String msg) {
        if (setUserPermissionInterface != null) {
            setUserPermissionInterface.getPermissionSelectFail(errorCode, msg);
        }
    }

    /**
     * 添加用户——成功
     */
    private void addUserSuc() {
        if (setUserPermissionInterface != null) {
            setUserPermissionInterface.addUserSuc();
        }
    }

    /**
     * 添加用户——失败
     */
    private void addUserFail(int errorCode, String msg) {
        // Receives the code and message exactly as EasySubscriber supplied them to _onError.
        if (setUserPermissionInterface != null) {
            setUserPermissionInterface.addUserFail(errorCode, msg);
        }
    }
}
