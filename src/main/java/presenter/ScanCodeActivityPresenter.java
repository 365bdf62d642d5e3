/*
 * Sends a scanned-code login payload to the backend together with the current token and tells the
 * ScanCodeActivityInterface whether the web-side login succeeded. The server's String result is
 * not passed on: success and failure are reported as bare signals, the failure with its code and
 * message. Every forward checks the view for null first.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.ScanCodeLogin;

import retrofit.apiservice.NetService;

import view_interface.ScanCodeActivityInterface;

public class ScanCodeActivityPresenter {

    private String TAG = "ScanCodeActivityPresenter";
    private Context context;
    private ScanCodeActivityInterface scanCodeActivityInterface;

    public ScanCodeActivityPresenter(Context context, ScanCodeActivityInterface scanCodeActivityInterface) {
        this.context = context;
        this.scanCodeActivityInterface = scanCodeActivityInterface;
    }

    //扫码登录网页端
    public void ScanCodeLogin(ScanCodeLogin scanCodeLogin) {
        // The token is the second argument, between the two "app" strings. The scanCodeLogin
        // object is sent as received.
        RetrofitUtils.createService(NetService.class).scanCodeLogin("app", Allstatic.token, "app", scanCodeLogin)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<String>(context) {
                    @Override
                    protected void _onNext(String result) {
                        Log.e(TAG, "获取版本信息成功");
                        // The returned String is only received here and is not passed to the view.
                        LoginWebSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取版本信息失败");
                        LoginWebFail(errorCode, msg);
                    }
                });
    }

    private void LoginWebSuc() {
        // A null view means the outcome is dropped without any other effect.
        if (scanCodeActivityInterface != null) {
            scanCodeActivityInterface.LoginWebSuc();
        }
    }

    private void LoginWebFail(int errorCode, String msg) {
        if (scanCodeActivityInterface != null) {
            scanCodeActivityInterface.LoginWebFail(errorCode, msg);
        }

    }
}
