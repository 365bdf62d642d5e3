/*
 * Backs a screen that creates or edits a role. It loads one role's details, loads the permission
 * list for a role, and saves a new role or updates an existing one. Every method builds a fresh
 * NetService, passes the two "app" arguments and the Allstatic.token current at call time, and
 * runs the response through RetrofitUtils.handleResult. It then subscribes with an EasySubscriber
 * bound to the stored context. Each outcome is forwarded to the view callback only when that
 * reference is non-null. The four requests do not depend on each other in this class, so the
 * caller decides their order.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.DepartmentRole;
import entity.PermissionInfo;
import entity.RoleForDepartmentInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.AddEditorRoleActivityInterface;

public class AddEditorRoleActivityPresenter {

    private String TAG = "AddEditorRoleActivityPresenter";
    private Context context;
    /**
     * May be null. Every handler checks it before calling, so results are dropped rather than
     * causing a null dereference.
     */
    private AddEditorRoleActivityInterface addEditorRoleActivityInterface;//接口

    public AddEditorRoleActivityPresenter(Context context, AddEditorRoleActivityInterface addEditorRoleActivityInterface) {
        this.context = context;
        this.addEditorRoleActivityInterface = addEditorRoleActivityInterface;
    }

    /**
     * 获取角色信息
     */
    public void getRoleInfo(int roleId) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // roleId is sent unchanged; nothing here checks that it refers to an existing role.
        netService.getRoleInfo("app", "app", Allstatic.token, roleId)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<RoleForDepartmentInfo.ListBean>(context) {
                    @Override
                    protected void _onNext(RoleForDepartmentInfo.ListBean result) {
                        Log.e(TAG, "获取角色信息成功");
                        if (addEditorRoleActivityInterface != null) {
                            addEditorRoleActivityInterface.getRoleInfoSuc(result);
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "获取角色信息失败");
                        if (addEditorRoleActivityInterface != null) {
                            addEditorRoleActivityInterface.getRoleInfoFail(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取权限列表
     */
    public void getPermissionList(int roleId) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // This request also takes a roleId, so the permissions are requested for that role; the
        // list reaches the view unfiltered.
        netService.getPermissionList("app", "app", Allstatic.token, roleId)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<PermissionInfo>>(context) {
                    @Override
                    protected void _onNext(List<PermissionInfo> result) {
                        Log.e(TAG, "获取权限列表成功");
                        if (addEditorRoleActivityInterface != null) {
                            addEditorRoleActivityInterface.getPermissionListSuc(result);
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "获取权限列表失败");
                        if (addEditorRoleActivityInterface != null) {
                            addEditorRoleActivityInterface.getPermissionListFail(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * 添加角色
     */
    public void saveRole(DepartmentRole departmentRole) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // The DepartmentRole is sent as given. The same object type serves both saveRole and
        // updateRole, which differ only in the service method called.
        netService.saveRole("app", "app", Allstatic.token, departmentRole)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer result) {
                        // The Integer returned is not used; saveRoleSuc takes no argument.
                        Log.e(TAG, "添加角色成功");
                        if (addEditorRoleActivityInterface != null) {
                            addEditorRoleActivityInterface.saveRoleSuc();
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "添加角色失败");
                        if (addEditorRoleActivityInterface != null) {
                            addEditorRoleActivityInterface.saveRoleFail(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * 编辑角色
     */
    public void updateRole(DepartmentRole departmentRole) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        netService.updateRole("app", "app", Allstatic.token, departmentRole)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer result) {
                        // As with saving, the returned Integer is discarded, and the view learns
                        // only that the request succeeded.
                        Log.e(TAG, "编辑角色成功");
                        if (addEditorRoleActivityInterface != null) {
                            addEditorRoleActivityInterface.updateRoleSuc();
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        // Failures pass the error code and message through unchanged.
                        Log.e(TAG, "编辑角色失败");
                        if (addEditorRoleActivityInterface != null) {
                            addEditorRoleActivityInterface.updateRoleFail(code, errorMsg);
                        }
                    }
                });
    }
}
