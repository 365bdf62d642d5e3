/*
 * Sends the control panel's requests to the server and passes each result to the view interface
 * given at construction. Every public method builds a fresh NetService through RetrofitUtils,
 * passes the fixed "app" strings and the shared Allstatic.token, and subscribes an EasySubscriber
 * whose _onNext or _onError calls a private helper that forwards to the matching view callback.
 * One read loads the parameter configuration list for a cabinet and project, and three writes send
 * a SetValue to the setHuoli, setTemperature and setSwtich endpoints. Nothing is cached between
 * calls, so each request stands alone and its reply arrives asynchronously.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.ParameterConfigurationInfo;
import entity.SetValue;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.MgdOperationPanelFragmentInterface;

public class MgdOperationPanelFragmentPresenter {
    /**
     * Tag for the Log.e lines below; success paths also log at error level, so both outcomes show
     * up under this tag.
     */
    private String TAG = "MgdOperationPanelFragmentPresenter";

    private Context context;
    /**
     * This field is assigned only in the constructor, so the helpers' null checks matter only when
     * null was passed there; in that case results are logged and then dropped.
     */
    private MgdOperationPanelFragmentInterface mgdOperationPanelFragmentInterface;

    public MgdOperationPanelFragmentPresenter(Context context, MgdOperationPanelFragmentInterface mgdOperationPanelFragmentInterface) {
        this.context = context;
        this.mgdOperationPanelFragmentInterface = mgdOperationPanelFragmentInterface;
    }

    /**
     * The cabinet and project ids go straight into the request; the compose step is typed to
     * List<ParameterConfigurationInfo>, so that list is what reaches getInfoSuc unchanged.
     */
    public void getParameterConfigurationInfo(int cabinetId, long projectId) {
        // Allstatic.token is read when this line runs, so it must already hold the session token;
        // a token set later affects only later calls.
        RetrofitUtils.createService(NetService.class)
                .ParameterConfigurationInfo("app", Allstatic.token, "app",
                        cabinetId, projectId)
                .compose(RetrofitUtils.<List<ParameterConfigurationInfo>>handleResult())
                .subscribe(new EasySubscriber<List<ParameterConfigurationInfo>>(context) {
                    @Override
                    protected void _onNext(List<ParameterConfigurationInfo> parameterConfigurationInfoList) {
                        Log.e(TAG, "参数配置数据获取成功");
                        getInfoSuc(parameterConfigurationInfoList);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode==" + errorCode + "--msg ==" + msg);
                        getInfoFail(errorCode, msg);
                    }
                });
    }

    /**
     * The SetValue is sent unchanged and the Integer reply goes as is to setHuoliSuc; the failure
     * log is a fixed line, while the code and message go on to setHuoliFail.
     */
    public void setHuoli(SetValue value) {
        RetrofitUtils.createService(NetService.class)
                .setHuoli("app", Allstatic.token, "app", value)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "设置火力成功");
                        setHuoliSuc(integer);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "设置火力失败");
                        setHuoliFail(errorCode, msg);
                    }
                });
    }

    /**
     * Same flow as setHuoli but against the setTemperature endpoint, ending in setTemperatureSuc
     * or setTemperatureFail.
     */
    public void setTemperature(SetValue value) {
        RetrofitUtils.createService(NetService.class)
                .setTemperature("app", Allstatic.token, "app", value)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "设置温度成功");
                        setTemperatureSuc(integer);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "设置温度失败");
                        setTemperatureFail(errorCode, msg);
                    }
                });
    }

    /**
     * The public name is setSwitch, but the NetService method and the view callbacks are spelled
     * setSwtich; new code must use that spelling to reach them.
     */
    public void setSwitch(SetValue value) {
        RetrofitUtils.createService(NetService.class)
                .setSwtich("app", Allstatic.token, "app", value)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "设置开关成功");
                        setSwtichSuc(integer);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "设置开关失败");
                        setSwtichFail(errorCode, msg);
                    }
                });
    }

    //view层回调
    private void setHuoliSuc(Integer integer){
        // Every helper below has this shape: it forwards to the view only if one was supplied, so
        // a reply never calls through a null reference.
        if(mgdOperationPanelFragmentInterface != null){
            mgdOperationPanelFragmentInterface.setHuoliSuc(integer);
        }
    }

    private void setHuoliFail(int errorCode, String msg){
        if(mgdOperationPanelFragmentInterface != null){
            mgdOperationPanelFragmentInterface.setHuoliFail(errorCode,msg);
        }
    }

    private void setTemperatureSuc(Integer integer){
        if(mgdOperationPanelFragmentInterface != null){
            mgdOperationPanelFragmentInterface.setTemperatureSuc(integer);
        }
    }

    private void setTemperatureFail(int errorCode, String msg){
        if(mgdOperationPanelFragmentInterface != null){
            mgdOperationPanelFragmentInterface.setTemperatureFail(errorCode,msg);
        }
    }

    private void setSwtichSuc(Integer integer){
        if(mgdOperationPanelFragmentInterface != null){
            mgdOperationPanelFragmentInterface.setSwtichSuc(integer);
        }
    }

    private void setSwtichFail(int errorCode, String msg){
        if(mgdOperationPanelFragmentInterface != null){
            mgdOperationPanelFragmentInterface.setSwtichFail(errorCode,msg);
        }
    }

    private void getInfoSuc(List<ParameterConfigurationInfo> parameterConfigurationInfoList){
        if(mgdOperationPanelFragmentInterface != null){
            mgdOperationPanelFragmentInterface.getInfoSuc(parameterConfigurationInfoList);
        }
    }

    private void getInfoFail(int errorCode, String msg){
        if(mgdOperationPanelFragmentInterface != null){
            mgdOperationPanelFragmentInterface.getInfoFail(errorCode,msg);
        }
    }
}
