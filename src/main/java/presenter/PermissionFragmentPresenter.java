/*
 * Requests the permission list for a role and delivers the list, or the error code and message, to
 * the view interface. The EasySubscriber callbacks call the view directly, with no private helper
 * methods.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.PermissionInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.PermissionFragmentInterface;

public class PermissionFragmentPresenter {
    private Context context;
    private String TAG = "PermissionFragmentPresenter";
    private PermissionFragmentInterface permissionFragmentInterface;

    /**
     * The view field is set only here, so the null checks in the callbacks reflect whatever was
     * passed in.
     */
    public PermissionFragmentPresenter(Context context, PermissionFragmentInterface permissionFragmentInterface) {
        this.context = context;
        this.permissionFragmentInterface = permissionFragmentInterface;
    }

    /**
     * 获取权限列表
     */
    public void getPermissionList(int roleId) {
        // The token is the third argument here, after two "app" values, unlike the parameter
        // presenters, which pass it second.
        RetrofitUtils.createService(NetService.class).getPermissionList("app", "app", Allstatic.token, roleId)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<List<PermissionInfo>>(context) {
            @Override
            protected void _onNext(List<PermissionInfo> permissionInfos) {
                Log.e(TAG, "获取权限列表成功");
                // A null view means the list is fetched and logged but not delivered.
                if (permissionFragmentInterface != null) {
                    permissionFragmentInterface.getPermissionListSuc(permissionInfos);
                }
            }

            @Override
            protected void _onError(int i, String s) {
                Log.e(TAG, "获取权限列表失败");
                if (permissionFragmentInterface != null){
                    permissionFragmentInterface.getPermissionListFail(i,s);
                }
            }
        });
    }
}
