/*
 * Fetches data for one cabinet for a given date and model from the remote service and passes it to
 * the attached view. getMgdProjectInfo sends the three values unchanged to NetService.getMgdInfo
 * and delivers the MgdProjectInfo result through getInfoSuc. On failure it logs the message and
 * forwards the error code and message through getInfoFail. Both helpers do nothing when the view
 * is null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.MgdProjectInfo;

import retrofit.apiservice.NetService;

import view_interface.MgdEnergyFragmentInterface;

public class MgdEnergyFragmentPresenter {
    private MgdEnergyFragmentInterface mgdEnergyFragmentInterface;
    private String TAG = "MgdEnergyFragmentPresenter";
    private Context context;

    public MgdEnergyFragmentPresenter(Context context, MgdEnergyFragmentInterface mgdEnergyFragmentInterface) {
        this.context = context;
        this.mgdEnergyFragmentInterface = mgdEnergyFragmentInterface;
    }

    /**
     * date is passed as a String with no parsing or checks here, so its format is whatever
     * getMgdInfo requires.
     */
    public void getMgdProjectInfo(int cabinetId, String date, int model) {
        RetrofitUtils.createService(NetService.class).getMgdInfo("app", Allstatic.token, "app", cabinetId, date, model)
                .compose(RetrofitUtils.<MgdProjectInfo>handleResult())
                .subscribe(new EasySubscriber<MgdProjectInfo>(context) {
                    @Override
                    protected void _onNext(MgdProjectInfo mgdProjectInfo) {
                        Log.e(TAG, "获取电采暖炉数据成功");
                        getInfoSuc(mgdProjectInfo);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取电采暖炉数据失败==" + msg);
                        getInfoFail(errorCode, msg);
                    }
                });
    }

    private void getInfoSuc(MgdProjectInfo mgdProjectInfo) {
        if (mgdEnergyFragmentInterface != null) {
            mgdEnergyFragmentInterface.getInfoSuc(mgdProjectInfo);
        }
    }

    private void getInfoFail(int errorCode, String msg) {
        if (mgdEnergyFragmentInterface != null) {
            mgdEnergyFragmentInterface.getInfoFail(errorCode, msg);
        }
    }

}
