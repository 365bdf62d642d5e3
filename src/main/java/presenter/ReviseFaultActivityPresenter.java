/*
 * Sends an edited fault record to the server and tells the view whether the update succeeded. The
 * request uses the shared Allstatic.token, and the returned Integer is not passed on.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.CreatFaultInfo;

import retrofit.apiservice.NetService;

import view_interface.ReviseFaultActivityInterface;

public class ReviseFaultActivityPresenter {
    private String TAG = "ReviseFaultActivityPresenter";
    private Context context;
    private ReviseFaultActivityInterface reviseFaultActivityInterface;


    public ReviseFaultActivityPresenter(Context context, ReviseFaultActivityInterface reviseFaultActivityInterface) {
        this.context = context;
        this.reviseFaultActivityInterface = reviseFaultActivityInterface;
    }

    /**
     * The whole CreatFaultInfo object is sent as the request body; on success the view gets only a
     * signal, with no data.
     */
    public void FaultUpdate(CreatFaultInfo creatFaultInfo) {
        RetrofitUtils.createService(NetService.class).faultUpdate("app", Allstatic.token, "app", creatFaultInfo)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "故障信息修改成功");
                        ReviseFaultInfoSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // Failure is reported without a log line, unlike success, so only the view
                        // sees the code and message.
                        ReviseFaultInfoFail(errorCode, msg);
                    }
                });
    }


    private void ReviseFaultInfoSuc(){
        if (reviseFaultActivityInterface!=null){
            reviseFaultActivityInterface.ReviseFaultInfoSuc();
        }
    }

    private void ReviseFaultInfoFail(int errorCode, String msg){
        if (reviseFaultActivityInterface!=null){
            reviseFaultActivityInterface.ReviseFaultInfoFail(errorCode, msg);
        }
    }
}
