/*
 * Sends the device control page's requests and passes each result to NewRbOperationPanelInterface.
 * Three independent calls share one pattern: build a NetService, attach the "app" strings and
 * Allstatic.token, type the reply through handleResult and subscribe an EasySubscriber.
 * oprationDevice sends an UpdateParameterInfo, getParameterConfigurationInfo loads the
 * configuration list for a cabinet and project, and getProjectQRcode fetches a string for a
 * project. Each callback checks the view for null inline before calling it.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.ParameterConfigurationInfo;
import entity.UpdateParameterInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.NewRbOperationPanelInterface;

/**
 * 设备控制页面--Presenter
 */

public class NewRbOperationPanelPresenter {
    private String TAG = "NewRbOperationPanelPresenter";
    private Context context;
    private NewRbOperationPanelInterface newRbOperationPanelInterface;

    public NewRbOperationPanelPresenter(Context context, NewRbOperationPanelInterface newRbOperationPanelInterface) {
        this.context = context;
        this.newRbOperationPanelInterface = newRbOperationPanelInterface;
    }

    /**
     * Success is reported only through operationSuc, with no arguments, and the Integer reply is
     * discarded; fresh values have to be loaded separately, for example with
     * getParameterConfigurationInfo.
     */
    public void oprationDevice(UpdateParameterInfo updateParameterInfo){
        RetrofitUtils.createService(NetService.class)
                .updateParameter("app", Allstatic.token,"app",updateParameterInfo)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG,"远程控制设备成功");
                        if(newRbOperationPanelInterface != null){
                            newRbOperationPanelInterface.operationSuc();
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"远程控制设备失败"+errorCode+"==="+msg);
                        if(newRbOperationPanelInterface != null){
                            newRbOperationPanelInterface.operationFail(errorCode,msg);
                        }
                    }
                });
    }

    /**
     * This is the same configuration request as in MgdOperationPanelFragmentPresenter, but its
     * results go to this page's getInfoSuc and getInfoFail.
     */
    public void getParameterConfigurationInfo(int cabinetId,long projectId){
        RetrofitUtils.createService(NetService.class)
                .ParameterConfigurationInfo("app",Allstatic.token,"app",cabinetId,projectId)
                .compose(RetrofitUtils.<List<ParameterConfigurationInfo>>handleResult())
                .subscribe(new EasySubscriber<List<ParameterConfigurationInfo>>(context) {
                    @Override
                    protected void _onNext(List<ParameterConfigurationInfo> parameterConfigurationInfosList) {
                        Log.e(TAG,"参数配置数据获取成功");
                        if(newRbOperationPanelInterface != null){
                            newRbOperationPanelInterface.getInfoSuc(parameterConfigurationInfosList);
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"errorCode=="+errorCode+"--msg =="+msg);
                        if(newRbOperationPanelInterface != null){
                            newRbOperationPanelInterface.getInfoFail(errorCode,msg);
                        }
                    }
                });
    }

    public void getProjectQRcode(long projectId){
        // The arguments here run "app", "app", token, unlike the token-second order of the other
        // two calls, because they follow this NetService method's own parameter order.
        RetrofitUtils.createService(NetService.class)
                .getProjectQRcode("app","app",
                        Allstatic.token,projectId)
                .compose(RetrofitUtils.<String>handleResult())
                .subscribe(new EasySubscriber<String>(context) {
                    @Override
                    protected void _onNext(String ewm_url) {
                        Log.e(TAG,"获取工程分享授权成功");
                        if(newRbOperationPanelInterface != null){
                            newRbOperationPanelInterface.getProjectQRcodeSuc(ewm_url);
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"获取工程分享授权失败");
                        if(newRbOperationPanelInterface != null){
                            newRbOperationPanelInterface.getProjectQRcodeFail(errorCode,msg);
                        }
                    }
                });
    }
}
