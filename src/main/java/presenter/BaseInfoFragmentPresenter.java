/*
 * Requests the default project code from the server using the global token. It relays the returned
 * string, or the error code and message, to the base-info view.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import retrofit.apiservice.NetService;

import view_interface.BaseInfoFragmentInterface;

public class BaseInfoFragmentPresenter {
    private String TAG= BaseInfoFragmentPresenter.class.getSimpleName();
    private Context context;
    private BaseInfoFragmentInterface baseInfoFragmentInterface;

    public BaseInfoFragmentPresenter(Context context, BaseInfoFragmentInterface baseInfoFragmentInterface) {
        this.context = context;
        this.baseInfoFragmentInterface = baseInfoFragmentInterface;
    }

    /**
     * 获取默认工程编号
     */
    public void getProjectCode(){
        // On success the code is logged and passed on; failures are not logged here, only
        // forwarded.
        RetrofitUtils.createService(NetService.class)
                .getProjectCode("app",Allstatic.token,"app")
                .compose(RetrofitUtils.<String>handleResult())
                .subscribe(new EasySubscriber<String>(context) {
                    @Override
                    protected void _onNext(String s) {
                        Log.e(TAG,"获取默认工程编号成功");
                        getProjectCodeSuc( s);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        getProjectCodeFail( errorCode, msg);
                    }
                });
    }

    private void getProjectCodeSuc(String s) {
        // Each callback is skipped when no view interface was given, so a null view simply drops
        // the result.
        if(baseInfoFragmentInterface != null){
            baseInfoFragmentInterface.getProjectCodeSuc(s);
        }
    }

    /**
     * Hands the server's error code and message to the view unchanged.
     */
    private void getProjectCodeFail(int errorCode, String msg) {
        if(baseInfoFragmentInterface != null){
            baseInfoFragmentInterface.getProjectCodeFail(errorCode, msg);
        }
    }
}
