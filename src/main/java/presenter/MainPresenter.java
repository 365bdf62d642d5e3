/*
 * Asks the remote service for version information and passes the result, or the error code and
 * message, to the attached main view. getVersionInfo needs nothing beyond the shared token from
 * Allstatic. The two private helpers skip the view call when no view is attached.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.VersionInfo;

import retrofit.apiservice.NetService;

import view_interface.MainActivityInterface;

public class MainPresenter {
    private MainActivityInterface mainActivityInterface;
    private String TAG = "MainPresenter";
    private Context context;

    public MainPresenter(Context context, MainActivityInterface mainActivityInterface) {
        this.context = context;
        this.mainActivityInterface = mainActivityInterface;
    }

    /**
     * Nothing is cached: each call starts a new request and produces its own callback to the view.
     */
    public void getVersionInfo() {

        RetrofitUtils.createService(NetService.class).getVersion("app", Allstatic.token, "app")
                .compose(RetrofitUtils.<VersionInfo>handleResult())
                .subscribe(new EasySubscriber<VersionInfo>(context) {
                    @Override
                    protected void _onNext(VersionInfo versionInfo) {
                        Log.e(TAG, "获取版本信息成功");
                        getVersionInfoSuc(versionInfo);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取版本信息失败");
                        getVersionInfoFail(errorCode, msg);
                    }
                });

    }


    private void getVersionInfoSuc(VersionInfo versionInfo) {
        if (mainActivityInterface != null) {
            mainActivityInterface.getVersionInfoSuc(versionInfo);
        }
    }

    private void getVersionInfoFail(int errorCode, String msg) {
        if (mainActivityInterface != null) {
            mainActivityInterface.getVersionInfoFail(errorCode, msg);
        }
    }
}
