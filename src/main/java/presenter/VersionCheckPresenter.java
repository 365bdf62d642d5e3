/*
 * Requests version information from the server and passes either the result or the error code and
 * message to a VersionCheckInterface view. getVersionInfo sends Allstatic.token through a
 * RetrofitUtils-built NetService, and handleResult unwraps the reply. The EasySubscriber then
 * hands the outcome to one of two private helpers, which skip the view when it is null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.VersionInfo;

import retrofit.apiservice.NetService;

import view_interface.VersionCheckInterface;

public class VersionCheckPresenter {
    private String TAG = "VersionCheckPresenter";
    private Context context;
    private VersionCheckInterface versionCheckInterface;
    
    public VersionCheckPresenter(Context context, VersionCheckInterface versionCheckInterface){
        this.context =context;
        this.versionCheckInterface = versionCheckInterface;
    }

    /**
     * 获取版本信息
     */
    public void getVersionInfo() {
        // The token is the second argument and "app" the first and third, the same order the other
        // single-token calls in these presenters use.
        RetrofitUtils.createService(NetService.class).getVersion("app",
                Allstatic.token,"app")
                .compose(RetrofitUtils.<VersionInfo>handleResult())
                .subscribe(new EasySubscriber<VersionInfo>(context) {
                    @Override
                    protected void _onNext(VersionInfo versionInfo) {
                        Log.e(TAG, "获取版本信息成功");
                        getVersionInfoSuc(versionInfo);
                    }

                    protected void _onError(int errorCode, String msg) {
                        // This log leaves out errorCode and msg, but both still reach the view
                        // through getVersionInfoFail.
                        Log.e(TAG, "获取版本信息失败");
                        getVersionInfoFail(errorCode,msg);
                    }
                });
    }


    /**
     * 获取版本信息成功
     */
    private void getVersionInfoSuc(VersionInfo versionInfo){
        // When the view is null, the result is dropped after logging.
        if (versionCheckInterface != null)
            versionCheckInterface.getVersionInfoSuc(versionInfo);
    }

    /**
     * 获取版本信息失败
     */
    private void getVersionInfoFail(int errorCode, String msg){
        if (versionCheckInterface != null)
            versionCheckInterface.getVersionInfoFail(errorCode,msg);
    }

}
