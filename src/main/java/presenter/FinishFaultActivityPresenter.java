/*
 * Submits a completed repair record to the remote service and reports success or failure to the
 * attached view. FaultComplete sends the RepairBean as the request body and ignores the Integer
 * result; only the arrival of a result triggers completeSuc. Any error goes to completeFail with
 * its code and message. Both helpers do nothing when the view reference is null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.RepairInfo;

import retrofit.apiservice.NetService;

import view_interface.FinishFaultActivityInterface;

public class FinishFaultActivityPresenter {
    private FinishFaultActivityInterface finishFaultActivityInterface;
    private String TAG = "FinishFaultActivityPresenter";
    private Context context;

    public FinishFaultActivityPresenter(Context context, FinishFaultActivityInterface finishFaultActivityInterface) {
        this.context = context;
        this.finishFaultActivityInterface = finishFaultActivityInterface;
    }

    /**
     * The token is read from Allstatic when the request is built, so it has to be set before this
     * method is called.
     */
    public void FaultComplete(RepairInfo.RepairBean repairBean) {
        RetrofitUtils.createService(NetService.class).faultComplete("app", Allstatic.token,
                "app", repairBean)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "故障修理完成提交成功");
                        completeSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        completeFail(errorCode, msg);
                    }
                });

    }

    private void completeSuc() {
        if (finishFaultActivityInterface != null) {
            finishFaultActivityInterface.completeSuc();
        }
    }

    private void completeFail(int errorCode, String msg) {
        if (finishFaultActivityInterface != null) {
            finishFaultActivityInterface.completeFail(errorCode, msg);
        }
    }
}
