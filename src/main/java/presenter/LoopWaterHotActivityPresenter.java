/*
 * Reads and updates timer settings for a cabinet through the remote service and reports each
 * outcome to the attached view. getTimerInfo hands a list of LoopTimerInfo to getTimerInfoSuc.
 * updateTimerInfo sends a LoopTimerInfoData body and signals only success or failure. Both
 * requests log a failure with its error code and message before forwarding it, and each helper
 * does nothing when the view is null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.LoopTimerInfo;
import entity.LoopTimerInfoData;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.LoopWaterHotActivityInterface;

public class LoopWaterHotActivityPresenter {
    private LoopWaterHotActivityInterface loopWaterHotActivityInterface;
    private String TAG = "LoopWaterHotActivityPresenter";
    private Context context;

    public LoopWaterHotActivityPresenter(Context context, LoopWaterHotActivityInterface loopWaterHotActivityInterface) {
        this.context = context;
        this.loopWaterHotActivityInterface = loopWaterHotActivityInterface;
    }

    /**
     * order and cabinetId are passed straight to NetService.getTimerInfo in that order, and the
     * returned list goes to the view as received.
     */
    public void getTimerInfo(int order, int cabinetId) {
        RetrofitUtils.createService(NetService.class).getTimerInfo("app", Allstatic.token, "app", order, cabinetId)
                .compose(RetrofitUtils.<List<LoopTimerInfo>>handleResult())
                .subscribe(new EasySubscriber<List<LoopTimerInfo>>(context) {
                    @Override
                    protected void _onNext(List<LoopTimerInfo> loopTimerInfoList) {
                        Log.e(TAG, "定时数据获取成功");
                        getTimerInfoSuc(loopTimerInfoList);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "定时数据获取失败 errorCode==" + errorCode + "--msg==" + msg);
                        getTimerInfoFail(errorCode, msg);
                    }
                });
    }

    /**
     * Only the arrival of a result matters here; the Integer value returned on success is
     * discarded.
     */
    public void updateTimerInfo(LoopTimerInfoData loopTimerInfoData) {
        RetrofitUtils.createService(NetService.class).updateTimerInfo("app", Allstatic.token, "app", loopTimerInfoData)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "定时数据修改成功");
                        updateTimerInfoSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "定时数据修改失败 errorCode==" + errorCode + "--msg==" + msg);
                        updateTimerInfoFail(errorCode, msg);
                    }
                });

    }

    /**
     * These four helpers keep all view access in one place, so every callback shares the same null
     * guard.
     */
    private void getTimerInfoSuc(List<LoopTimerInfo> loopTimerInfoList) {
        if (loopWaterHotActivityInterface != null) {
            loopWaterHotActivityInterface.getTimerInfoSuc(loopTimerInfoList);
        }
    }

    private void getTimerInfoFail(int errorCode, String msg) {
        if (loopWaterHotActivityInterface != null) {
            loopWaterHotActivityInterface.getTimerInfoFail(errorCode, msg);
        }
    }

    private void updateTimerInfoSuc() {
        if (loopWaterHotActivityInterface != null) {
            loopWaterHotActivityInterface.updateTimerInfoSuc();
        }
    }

    private void updateTimerInfoFail(int errorCode, String msg) {
        if (loopWaterHotActivityInterface != null) {
            loopWaterHotActivityInterface.updateTimerInfoFail(errorCode, msg);
        }
    }
}
