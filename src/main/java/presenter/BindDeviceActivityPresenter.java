/*
 * Sends an UpdateThreeInfo object to the server to update a project and tells the bind-device
 * activity view whether it worked; the integer the server returns is not passed on.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.UpdateThreeInfo;

import retrofit.apiservice.NetService;

import view_interface.BindDeviceActivityInterface;

public class BindDeviceActivityPresenter {
    private String TAG = BindDeviceFragmentPresenter.class.getSimpleName();
    private Context context;
    private BindDeviceActivityInterface bindDeviceActivityInterface;

    public BindDeviceActivityPresenter(Context context, BindDeviceActivityInterface bindDeviceActivityInterface) {
        this.context = context;
        this.bindDeviceActivityInterface = bindDeviceActivityInterface;
    }


    /**
     * 更新工程
     */
    public void updateProject(UpdateThreeInfo updateThreeInfo){
        RetrofitUtils.createService(NetService.class)
                .updateThreeProject("app","app",Allstatic.token,updateThreeInfo)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        // Both outcomes are logged and then forwarded, and the success callback
                        // carries no data.
                        Log.e(TAG,"更新工程成功");
                        updateProjecSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"更新工程失败");
                        updateProjecFail( errorCode,  msg);
                    }
                });

    }

    private void updateProjecSuc() {
        // The null check lets the presenter run without a view; the result is then discarded.
        if(bindDeviceActivityInterface != null){
            bindDeviceActivityInterface.updateProjecSuc();
        }
    }

    private void updateProjecFail(int  errorCode, String msg) {
        // Forwards the server's error code and message so the activity can report the failure.
        if(bindDeviceActivityInterface != null){
            bindDeviceActivityInterface.updateProjecFail( errorCode,  msg);
        }
    }
}
