/*
 * Connects the role-management screen to the backend. Each public method builds a NetService
 * request carrying the current Allstatic.token, passes it through RetrofitUtils.handleResult, and
 * forwards either the payload or an error code and message to the RoleManageFragmentInterface
 * given to the constructor. The two department-tree requests go through private helper methods,
 * while the role list, role search and role delete callbacks call the view directly. Every forward
 * first checks the view for null, so a presenter built with a null view still sends requests but
 * drops their results. The token is read when each request is built, so a request uses whatever
 * value is current at call time.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.DepartmentInfo;
import entity.RoleForDepartmentInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.RoleManageFragmentInterface;

public class RoleManageFragmentPresenter {

    /**
     * Shared by every log line in this class, so all of its messages carry this tag.
     */
    private String TAG = "UserManageFragmentPresenter";
    private Context context;
    /**
     * Sole receiver of every result and error. It may be null; each forwarding site checks it
     * before calling.
     */
    private RoleManageFragmentInterface roleManageFragmentInterface;

    public RoleManageFragmentPresenter(Context context, RoleManageFragmentInterface roleManageFragmentInterface) {
        this.context = context;
        this.roleManageFragmentInterface = roleManageFragmentInterface;
    }

    //获取归属结点树（根结点）
    public void getDepartmentRoot() {
        // Here the two "app" strings come before the token, unlike the other presenters, which
        // pass the token second. The argument order has to match the NetService method's
        // parameters.
        RetrofitUtils.createService(NetService.class).getDepartmentRoot("app", "app", Allstatic.token)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    @Override
                    protected void _onNext(List<DepartmentInfo> departmentInfos) {
                        Log.e(TAG, "获取归属节点成功");
                        // Success is routed through a private helper so the view null check sits
                        // in one place for this request.
                        getDepartmentRootSuc(departmentInfos);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取归属节点失败");
                        getDepartmentRootFail(errorCode, msg);
                    }
                });
    }

    //获取归属结点树（根分支结点）
    public void getDepartment(int parent_ID) {
        // parent_ID is sent as given, with no range or existence check. The caller supplies it;
        // nothing here reads it from an earlier getDepartmentRoot result.
        RetrofitUtils.createService(NetService.class).getDepartment("app", "app", Allstatic.token, parent_ID)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    @Override
                    protected void _onNext(List<DepartmentInfo> departmentInfos) {
                        Log.e(TAG, "获取归属节点成功");
                        getDepartmentSuc(departmentInfos);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取归属节点失败");
                        // Only the error code and message reach the view. The tree the view
                        // already shows is left as it is.
                        getDepartmentFail(errorCode, msg);
                    }
                });
    }

    /**
     * 获取归属下角色(部门角色列表获取)
     */
    public void getRoleForDepartment(int department_id) {
        // The two literal integers are sent unchanged on every call, so department_id is the only
        // value that varies between requests.
        RetrofitUtils.createService(NetService.class).getRoleForDepartment("app", "app", Allstatic.token, 1,
                10000, department_id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<RoleForDepartmentInfo>(context) {
                    @Override
                    protected void _onNext(final RoleForDepartmentInfo roleforDepartmentInfo) {
                        Log.e(TAG, "获取归属下的角色成功");
                        // Unlike the department-tree requests, this one calls the view directly
                        // instead of going through a private helper.
                        if (roleManageFragmentInterface != null) {
                            roleManageFragmentInterface.getRoleListForDepartmentSuc(roleforDepartmentInfo);
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取归属下的角色失败");
                        if (roleManageFragmentInterface != null) {
                            roleManageFragmentInterface.getRoleListForDepartmentFail(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * 搜索角色
     */
    public void getSearchRoleForDepartment(String role_name) {
        // role_name is sent exactly as given, with no trimming or empty check. An empty string
        // goes to the server as is.
        RetrofitUtils.createService(NetService.class).getSearchRoleForDepartment("app", "app", Allstatic.token, role_name)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<RoleForDepartmentInfo>(context) {
                    @Override
                    protected void _onNext(final RoleForDepartmentInfo roleforDepartmentInfo) {
                        Log.e(TAG, "搜索角色成功");
                        if (roleManageFragmentInterface != null) {
                            // The search result is passed to its own view callback, so the view
                            // can handle it apart from the plain department list.
                            roleManageFragmentInterface.getSearchRoleListForDepartmentSuc(roleforDepartmentInfo);
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "搜索角色失败");
                        if (roleManageFragmentInterface != null) {
                            roleManageFragmentInterface.getSearchRoleListForDepartmentFail(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * 删除角色
     */
    public void newDeleteRole(int id) {
        // The server's Integer result is ignored on success. Only the fact that the delete
        // succeeded reaches the view.
        RetrofitUtils.createService(NetService.class).newDeleteRole("app", "app", Allstatic.token, id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "删除角色成功");
                        if (roleManageFragmentInterface != null) {
                            roleManageFragmentInterface.deleteRoleSuc();
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "删除角色失败");
                        if (roleManageFragmentInterface != null) {
                            roleManageFragmentInterface.deleteRoleFail(errorCode, msg);
                        }
                    }
                });
    }

    //获取归属结点树根结点——成功
    private void getDepartmentRootSuc(List<DepartmentInfo> departmentInfos) {
        // Called only from getDepartmentRoot's success callback, after handleResult has unwrapped
        // the list.
        if (roleManageFragmentInterface != null) {
            roleManageFragmentInterface.getDepartmentRootSuc(departmentInfos);
        }
    }

    //获取归属结点树根结点——失败
    private void getDepartmentRootFail(int errorCode, String msg) {
        if (roleManageFragmentInterface != null) {
            roleManageFragmentInterface.getDepartmentRootFail(errorCode, msg);
        }

    }

    //获取归属结点树根分支结点——成功
    private void getDepartmentSuc(List<DepartmentInfo> departmentInfos) {
        if (roleManageFragmentInterface != null) {
            roleManageFragmentInterface.getDepartmentSuc(departmentInfos);
        }
    }

    //获取归属结点树根分支结点——失败
    private void getDepartmentFail(int errorCode, String msg) {
        // Mirrors getDepartmentFail on the view, passing on the same code and message that
        // EasySubscriber reported.
        if (roleManageFragmentInterface != null) {
            roleManageFragmentInterface.getDepartmentFail(errorCode, msg);
        }
    }
}
