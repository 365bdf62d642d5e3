/*
 * Loads departments one level at a time: getDepartmentRoot fetches the top-level DepartmentInfo
 * list, and getDepartment fetches the list under a given integer id. Each result or failure passes
 * through a private helper, which forwards it to the DepartmentInterface only when that view is
 * non-null. Root results and child results arrive at separate callbacks, so the view can tell
 * which level a list belongs to.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.DepartmentInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.DepartmentInterface;

public class DepartmentActivityPresenter {
    private Context context;
    private DepartmentInterface departmentInterface;
    private String TAG = "DepartmentActivityPresenter";

    public DepartmentActivityPresenter(Context context, DepartmentInterface departmentInterface) {
        this.context = context;
        this.departmentInterface = departmentInterface;
    }

    /**
     * This takes no id: the request carries only the two fixed app arguments and the token.
     */
    public void getDepartmentRoot() {
        RetrofitUtils.createService(NetService.class)
                .getDepartmentRoot(
                        "app",
                        "app", Allstatic.token
                )
                .compose(RetrofitUtils.<List<DepartmentInfo>>handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    @Override
                    protected void _onNext(List<DepartmentInfo> departmentInfos) {
                        Log.e(TAG, "获取归属根节点成功");
                        getDepartmentRootSuc(departmentInfos);
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        // A failure here reaches getDepartmentRootFail, which is separate from the
                        // failure callback for child lookups.
                        Log.e(TAG, "获取归属根节点失败");
                        getDepartmentRootFail(i, s);
                    }
                });
    }

    /**
     * id is sent as is. The reply is a list, which may be empty, and it goes to getDepartmentSuc
     * rather than to the root callback.
     */
    public void getDepartment(int id) {
        RetrofitUtils.createService(NetService.class)
                .getDepartment(
                        "app",
                        "app", Allstatic.token, id
                )
                .compose(RetrofitUtils.<List<DepartmentInfo>>handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    @Override
                    protected void _onNext(List<DepartmentInfo> info) {
                        Log.e(TAG, "获取归属节点成功");
                        getDepartmentSuc(info);
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "获取归属节点失败");
                        getDepartmentFail(i, s);
                    }
                });
    }


    private void getDepartmentRootSuc(List<DepartmentInfo> info) {
        if (departmentInterface != null) {
            departmentInterface.getDepartmentRootSuc(info);
        }
    }

    private void getDepartmentRootFail(int i, String s) {
        if (departmentInterface != null) {
            departmentInterface.getDepartmentRootFail(i, s);
        }
    }

    private void getDepartmentSuc(List<DepartmentInfo> info) {
        if (departmentInterface != null) {
            departmentInterface.getDepartmentSuc(info);
        }
    }

    private void getDepartmentFail(int i, String s) {
        if (departmentInterface != null) {
            departmentInterface.getDepartmentFail(i, s);
        }
    }
}
