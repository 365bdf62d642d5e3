/*
 * Drives an operation panel that shows pager fragments, lists of data and parameter settings, and
 * sends control requests. initFragment builds one RbItemFragment for each index, and the show
 * methods pass lists straight to the view with no network call. setTemperature, setSwitch,
 * oprationDevice and getParameterConfigurationInfo each send a Retrofit request authorised with
 * Allstatic.token and report back through the view callback. The view is checked for null before
 * every hand-off, so results are dropped silently when it is absent.
 */
package presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.ParameterConfigurationInfo;
import entity.RbDataInfo;
import entity.SetValue;
import entity.TestInfo;
import entity.UpdateParameterInfo;

import fragment.projectinfofragment.rb_fragment.RbItemFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.RbOperationPanelInterface;

public class RbOperationPanelPresenter {
    private String TAG = "RbOperationPanelPresenter";
    private Context context;
    private RbOperationPanelInterface rbOperationPanelInterface;

    public RbOperationPanelPresenter(Context context, RbOperationPanelInterface rbOperationPanelInterface) {
        this.context = context;
        this.rbOperationPanelInterface = rbOperationPanelInterface;
    }

    /**
     * Both list and otherInfolist must hold at least size items, or get throws
     * IndexOutOfBoundsException. Both branches end up pairing list.get(i) with
     * otherInfolist.get(i), because at i = 0 the index 0 is the same as i. For example, size 3
     * makes three fragments built from the pairs (0,0), (1,1) and (2,2), in pager order.
     */
    public void initFragment(int size, List<RbDataInfo> list,List<RbDataInfo> otherInfolist) {
        List<Fragment> list_fragment = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                list_fragment.add(new RbItemFragment(list.get(i),otherInfolist.get(0)));
            } else {
                list_fragment.add(new RbItemFragment(list.get(i),otherInfolist.get(i)));
            }
        }
        // The fragments are only built here; placing them in a pager is left to the view.
        initViewpager(list_fragment);
    }

    /**
     * The token is the second argument here, between the two "app" values; the argument order must
     * match the service method.
     */
    public void setTemperature(SetValue setValue) {
        RetrofitUtils.createService(NetService.class).setTemperature("app", Allstatic.token, "app",setValue)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "设置温度成功");
                        // Unlike the control call, the returned Integer is passed on to the view.
                        setTemperatureSuc(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "设置温度失败");
                        setTemperatureFail(errorCode, msg);

                    }
                });
    }

    /**
     * Follows the same flow as setTemperature, but uses the switch endpoint and reports through
     * the setSwtich callbacks.
     */
    public void setSwitch(SetValue setValue){
        RetrofitUtils.createService(NetService.class).setSwtich("app", Allstatic.token, "app",setValue)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "设置开关成功");
                        setSwtichSuc(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "设置开关失败");
                        setSwtichFail(errorCode, msg);

                    }
                });

    }


    /**
     * Sends the parameter update used for remote device control; the returned Integer is ignored
     * and the view only gets operationSuc.
     */
    public void oprationDevice(UpdateParameterInfo updateParameterInfo){
        RetrofitUtils.createService(NetService.class).updateParameter("app", Allstatic.token, "app",updateParameterInfo)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "远程控制设备成功");
                        if (rbOperationPanelInterface!=null){
                            rbOperationPanelInterface.operationSuc();
                        }
                    }
                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "远程控制设备失败");
                        if (rbOperationPanelInterface!=null){
                            rbOperationPanelInterface.operationFail(errorCode, msg);
                        }
                    }
                });


    }


    /**
     * Fetches the parameter configuration for one cabinet within one project and hands the list to
     * the view.
     */
    public void getParameterConfigurationInfo(int cabinetId,long projectId){
        RetrofitUtils.createService(NetService.class).ParameterConfigurationInfo("app", Allstatic.token, "app",cabinetId,projectId)
                .compose(RetrofitUtils.<List<ParameterConfigurationInfo>>handleResult())
                .subscribe(new EasySubscriber<List<ParameterConfigurationInfo>>(context) {
                    @Override
                    protected void _onNext(List<ParameterConfigurationInfo> data) {
                        Log.e(TAG, "参数配置数据获取成功");
                        if (rbOperationPanelInterface!=null){
                           rbOperationPanelInterface.getInfoSuc(data);
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // The failure log includes the code and message, which helps when tracing
                        // rejected requests.
                        Log.e(TAG, "errorCode=="+errorCode+"--msg =="+msg);
                        if (rbOperationPanelInterface!=null){
                            rbOperationPanelInterface.getInfoFail(errorCode, msg);
                        }

                    }
                });
    }


    private void setTemperatureSuc(Integer action) {
        if (rbOperationPanelInterface != null) {
            rbOperationPanelInterface.setTemperatureSuc(action);
        }
    }

    private void setTemperatureFail(int errorCode, String message) {
        if (rbOperationPanelInterface != null) {
            rbOperationPanelInterface.setTemperatureFail(errorCode, message);
        }
    }

    private void initViewpager(List<Fragment> list) {
        if (rbOperationPanelInterface != null) {
            rbOperationPanelInterface.initViewpager(list);
        }
    }

    /**
     * These two methods are pass-through, with no request: they forward data the caller already
     * holds to the view's list builders.
     */
    public void showDataRecyclerView(List<RbDataInfo> list_data) {
        if (rbOperationPanelInterface != null) {
            rbOperationPanelInterface.initDataRecyclerView(list_data);
        }
    }

    public void showRealDataInfo(List<TestInfo> testInfoList) {
        if (rbOperationPanelInterface != null) {
            rbOperationPanelInterface.initRealDataRecyclerView(testInfoList);
        }
    }

    private void setSwtichSuc(Integer action) {
        if (rbOperationPanelInterface != null) {
            rbOperationPanelInterface.setSwtichSuc(action);
        }
    }

    private void setSwtichFail(int errorCode, String message) {
        if (rbOperationPanelInterface != null) {
            rbOperationPanelInterface.setSwtichFail(errorCode,message);
        }

    }

}
