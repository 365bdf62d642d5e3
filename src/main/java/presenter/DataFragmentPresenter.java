/*
 * Fetches WebViewData for a given date and cabinet id and passes it, or an error code and message,
 * to a DataFragmentInterface.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.WebViewData;

import retrofit.apiservice.NetService;

import view_interface.DataFragmentInterface;

public class DataFragmentPresenter {

    private Context context;
    private DataFragmentInterface dataFragmentInterface;
    private String TAG = "DataFragmentPresenter";

    public DataFragmentPresenter(Context context, DataFragmentInterface dataFragmentInterface) {
        this.context = context;
        this.dataFragmentInterface = dataFragmentInterface;
    }


    /**
     * Both arguments are sent to the server as given, and the token is read from Allstatic at call
     * time. Each callback null-checks the view, so a presenter built with a null view still sends
     * the request but reports nothing.
     */
    public void getWebViewData(String date, String cabinetId) {
        RetrofitUtils.createService(NetService.class)
                .getWebViewData(
                        "app",
                        "app", Allstatic.token,
                        date, cabinetId
                )
                .compose(RetrofitUtils.<WebViewData>handleResult())
                .subscribe(new EasySubscriber<WebViewData>(context) {
                    @Override
                    protected void _onNext(WebViewData webViewData) {
                        Log.e(TAG, "获取按钮模式成功");
                        if (dataFragmentInterface != null) {
                            dataFragmentInterface.getWebViewDataSuc(webViewData);
                        }
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "获取按钮模式失败");
                        if (dataFragmentInterface != null) {
                            dataFragmentInterface.getWebViewDataFail(i,s);
                        }
                    }
                });
    }
}
