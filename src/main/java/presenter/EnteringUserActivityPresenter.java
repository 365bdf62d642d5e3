/*
 * Issues five independent network requests for the user-entry screen: the user's permissions on a
 * project, the user's button permissions, creating a user, updating a user, and the project list.
 * Each request sends Allstatic.token with the "app" arguments. Its subscriber routes success and
 * failure to a private helper, which forwards to the view interface only when that interface is
 * not null. Creating and updating a user share the same success and failure callbacks, so the view
 * cannot tell from the callback which of the two finished. Beyond the context and the view
 * reference the class keeps no state, so the requests can be called in any order.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.EnteringUserInfo;
import entity.ProjectListForDepartment;
import entity.ProjectPermissionInfo;

import retrofit.apiservice.NetService;

import view_interface.EnteringUserActivityInterface;

public class EnteringUserActivityPresenter {
    private String TAG = "EnteringUserActivityPresenter";
    private Context context;
    private EnteringUserActivityInterface enteringUserActivityInterface;

    /**
     * Both arguments are stored as given; context is handed to every EasySubscriber, and the view
     * interface may be null.
     */
    public EnteringUserActivityPresenter(Context context, EnteringUserActivityInterface enteringUserActivityInterface) {
        this.context = context;
        this.enteringUserActivityInterface = enteringUserActivityInterface;
    }

    //获取用户工程权限列表
    public void getProjectPermList(long projectId, String userCode) {
        // The ProjectPermissionInfo result reaches the view unchanged, and a failure is logged
        // with its code and message before being forwarded.
        RetrofitUtils.createService(NetService.class)
                .getProjectPermList("app", Allstatic.token, "app", projectId, userCode)
                .compose(RetrofitUtils.<ProjectPermissionInfo>handleResult())
                .subscribe(new EasySubscriber<ProjectPermissionInfo>(context) {
                    @Override
                    protected void _onNext(ProjectPermissionInfo projectPermissions) {
                        Log.e(TAG, "获取用户权限成功");
                        getProjectPermListSuc(projectPermissions);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取用户权限失败--- errorCode == " + errorCode + "--- msg == " + msg);
                        getProjectPermListFail(errorCode, msg);
                    }
                });
    }

    //录入用户
    public void enteringUser(EnteringUserInfo enteringUserInfo) {
        // The Integer the server returns is ignored; only the fact that the call succeeded reaches
        // the view.
        RetrofitUtils.createService(NetService.class)
                .enteringUser("app", Allstatic.token, "app", enteringUserInfo)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "录入用户成功");
                        enteringUserSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // The log omits errorCode and msg here, but both are still passed on to
                        // the view.
                        Log.e(TAG, "录入用户失败");
                        enteringUserFail(errorCode, msg);
                    }
                });
    }

    //修改用户
    public void updateUser(EnteringUserInfo enteringUserInfo) {
        // Follows the same flow as enteringUser and reports through the same enteringUserSuc and
        // enteringUserFail callbacks.
        RetrofitUtils.createService(NetService.class)
                .updateUser("app", Allstatic.token, "app", enteringUserInfo)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "修改用户成功");
                        enteringUserSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "修改用户失败");
                        enteringUserFail(errorCode, msg);
                    }
                });
    }

    //查询工程信息
    public void getProjectInfo() {
        // Asks for page 1 with a page size of 10000, so one call returns up to 10000 entries and
        // no later pages are requested. The token is the third argument here, after the two "app"
        // values, unlike the other calls in this class.
        RetrofitUtils.createService(NetService.class)
                .queryProjectInfo("app", "app", Allstatic.token, 1, 10000)
                .compose(RetrofitUtils.<ProjectListForDepartment>handleResult())
                .subscribe(new EasySubscriber<ProjectListForDepartment>(context) {
                    @Override
                    protected void _onNext(ProjectListForDepartment projectListForDepartment) {
                        Log.e(TAG, "工程信息数据请求成功");
                        getProjectInfoSuc(projectListForDepartment);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // A failure here is forwarded without a log entry, unlike the other
                        // requests in this class.
                        getProjectInfoFail(errorCode, msg);
                    }
                });
    }

    //查询按钮权限信息
    public void getButtonPermission(String userCode) {
        // Unlike getProjectPermList, this request takes no project id, only the user code.
        RetrofitUtils.createService(NetService.class)
                .getButtonPermission("app", Allstatic.token, "app", userCode)
                .compose(RetrofitUtils.<ProjectPermissionInfo>handleResult())
                .subscribe(new EasySubscriber<ProjectPermissionInfo>(context) {
                    @Override
                    protected void _onNext(ProjectPermissionInfo buttonPermission) {
                        Log.e(TAG, "获取用户按钮权限成功");
                        getButtonPermListSuc(buttonPermission);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取用户按钮权限失败--- errorCode == " + errorCode + "--- msg == " + msg);
                        getButtonPermListFail(errorCode, msg);
                    }
                });
    }

    /**
     * Each helper from here on checks for a null view, so a response that arrives with no view
     * attached is dropped.
     */
    private void getButtonPermListSuc(ProjectPermissionInfo buttonPermission) {
        if (enteringUserActivityInterface != null) {
            enteringUserActivityInterface.getButtonPermListSuc(buttonPermission);
        }
    }

    private void getButtonPermListFail(int errorCode, String msg) {
        if (enteringUserActivityInterface != null) {
            enteringUserActivityInterface.getButtonPermListFail(errorCode, msg);
        }
    }


    private void getProjectPermListSuc(ProjectPermissionInfo projectPermissions) {
        if (enteringUserActivityInterface != null) {
            enteringUserActivityInterface.getProjectPermListSuc(projectPermissions);
        }
    }

    private void getProjectPermListFail(int errorCode, String msg) {
        if (enteringUserActivityInterface != null) {
            enteringUserActivityInterface.getProjectPermListFail(errorCode, msg);
        }
    }

    private void enteringUserSuc() {
        if (enteringUserActivityInterface != null) {
            enteringUserActivityInterface.enteringUserSuc();
        }
    }

    private void enteringUserFail(int errorCode, String msg) {
        if (enteringUserActivityInterface != null) {
            enteringUserActivityInterface.enteringUserFail(errorCode, msg);
        }
    }

    private void getProjectInfoSuc(ProjectListForDepartment projectListForDepartment) {
        if (enteringUserActivityInterface != null) {
            enteringUserActivityInterface.getProjectInfoSuc(projectListForDepartment);
        }

    }

    private void getProjectInfoFail(int errorCode, String msg) {
        if (enteringUserActivityInterface != null) {
            enteringUserActivityInterface.getProjectInfoFail(errorCode, msg);
        }
    }
}
