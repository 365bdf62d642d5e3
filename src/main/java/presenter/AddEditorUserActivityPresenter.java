/*
 * Backs a screen that adds or edits a user. It saves or updates a DepartmentUser, loads the roles
 * of a department, and loads one user's details. Each method creates a new NetService, passes the
 * two "app" arguments and the Allstatic.token read at call time, and runs the response through
 * RetrofitUtils.handleResult. It then subscribes with an EasySubscriber bound to the stored
 * context. Outcomes reach the view callback only when its reference is non-null; otherwise they
 * are dropped. The methods share no state besides the context and view fields, so they can be
 * called in any order.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.DepartmentUser;
import entity.RoleForDepartmentInfo;
import entity.UserListForDepartment;

import retrofit.apiservice.NetService;

import view_interface.AddEditorUserActivityInterface;

public class AddEditorUserActivityPresenter {

    private String TAG = "AddEditorUserActivityPresenter";
    private Context context;
    /**
     * May be null; every handler guards on it.
     */
    private AddEditorUserActivityInterface addEditorUserActivityInterface;//接口

    public AddEditorUserActivityPresenter(Context context, AddEditorUserActivityInterface addEditorUserActivityInterface) {
        this.context = context;
        this.addEditorUserActivityInterface = addEditorUserActivityInterface;
    }

    /**
     * 添加用户
     */
    public void saveUser(DepartmentUser departmentUser) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // departmentUser is sent as given. saveUser and updateUser send the same type and differ
        // only in the service method.
        netService.saveUser("app", "app", Allstatic.token, departmentUser)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer result) {
                        // The returned Integer is not used; saveUserSuc takes no argument.
                        Log.e(TAG, "添加用户成功");
                        if (addEditorUserActivityInterface != null) {
                            addEditorUserActivityInterface.saveUserSuc();
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "添加用户失败");
                        if (addEditorUserActivityInterface != null) {
                            addEditorUserActivityInterface.saveUserFail(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * 更新用户
     */
    public void updateUser(DepartmentUser departmentUser) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        netService.updateUser("app", "app", Allstatic.token, departmentUser)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer result) {
                        // As with saving, the Integer result is discarded, and the view is told
                        // only that the update succeeded.
                        Log.e(TAG, "更新用户成功");
                        if (addEditorUserActivityInterface != null) {
                            addEditorUserActivityInterface.updateUserSuc();
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "更新用户失败");
                        if (addEditorUserActivityInterface != null) {
                            addEditorUserActivityInterface.updateUserFail(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取归属下的角色
     */
    public void getRoleForDepartment(int departmentId) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // The fixed values 1 and 10000 are passed before departmentId, so callers cannot change
        // them. The whole RoleForDepartmentInfo result goes to the view.
        netService.getRoleForDepartment("app", "app", Allstatic.token, 1, 10000, departmentId)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<RoleForDepartmentInfo>(context) {
                    @Override
                    protected void _onNext(RoleForDepartmentInfo result) {
                        Log.e(TAG, "获取归属下的角色成功");
                        if (addEditorUserActivityInterface != null) {
                            addEditorUserActivityInterface.getRoleForDepartmentSuc(result);
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "获取归属下的角色失败");
                        if (addEditorUserActivityInterface != null) {
                            // A failure here leaves the view without a role list; the view is told
                            // through getRoleForDepartmentFail with the code and message.
                            addEditorUserActivityInterface.getRoleForDepartmentFail(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int userId) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // userId is sent unchanged. The result is typed as the nested
        // UserListForDepartment.ListBean rather than a separate detail class.
        netService.getUserInfo("app", "app", Allstatic.token, userId)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<UserListForDepartment.ListBean>(context) {
                    @Override
                    protected void _onNext(UserListForDepartment.ListBean result) {
                        Log.e(TAG, "获取用户信息成功");
                        if (addEditorUserActivityInterface != null) {
                            addEditorUserActivityInterface.getUserInfoSuc(result);
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "获取用户信息失败");
                        if (addEditorUserActivityInterface != null) {
                            // Errors pass their code and message through unchanged.
                            addEditorUserActivityInterface.getUserInfoFail(code, errorMsg);
                        }
                    }
                });
    }

}
