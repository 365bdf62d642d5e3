/*
 * Loads and saves the parameter configuration for a cabinet within a project through NetService,
 * and reports each outcome to the view interface given to the constructor. Each public method
 * starts one request, composes it with RetrofitUtils.handleResult(), and subscribes an
 * EasySubscriber. That subscriber's _onNext and _onError forward to private helpers, which call
 * the view only when one was supplied. The two requests share no state, so they can be called in
 * any order.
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

import view_interface.ParameterConfigurationFragmentInterface;

public class ParameterConfigurationFragmentPresenter {
    private Context context;
    private String TAG = "ParameterConfigurationFragmentPresenter";
    private ParameterConfigurationFragmentInterface parameterConfigurationFragmentInterface;

    /**
     * The view given here is the only receiver of results. The field is never reassigned, so the
     * helpers' null checks only cover a null passed in at construction.
     */
    public ParameterConfigurationFragmentPresenter(Context context, ParameterConfigurationFragmentInterface parameterConfigurationFragmentInterface) {
        this.context = context;
        this.parameterConfigurationFragmentInterface = parameterConfigurationFragmentInterface;
    }

    /**
     * 获取参数配置信息
     */
    public void getParameterConfigurationInfo(int cabinetId, long projectId) {
        // Arguments are positional: the token is second, and cabinetId comes before projectId.
        // ParameterListFragmentPresenter passes these two ids in the opposite order, so keep each
        // call as it is.
        RetrofitUtils.createService(NetService.class).ParameterConfigurationInfo("app", Allstatic.token, "app", cabinetId, projectId)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<List<ParameterConfigurationInfo>>(context) {
            @Override
            protected void _onNext(List<ParameterConfigurationInfo> parameterConfigurationInfo) {
                Log.e(TAG, "参数配置数据获取成功");
                // The list goes to the view unchanged, with no filtering or copying here.
                getInfoSuc(parameterConfigurationInfo);
            }

            @Override
            protected void _onError(int i, String s) {
                // The code and message are logged first, then passed on unchanged so the view can
                // show them.
                Log.e(TAG, "errorCode==" + i + "--msg ==" + s);
                getInfoFail(i, s);
            }
        });

    }

    /**
     * 修改参数信息
     */
    public void updateParameterInfo(UpdateParameterInfo updateParameterInfo) {
        // The whole UpdateParameterInfo object is sent as the request payload.
        RetrofitUtils.createService(NetService.class).updateParameter("app", Allstatic.token, "app", updateParameterInfo)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<Integer>(context) {
            @Override
            protected void _onNext(Integer integer) {
                Log.e(TAG, "修改参数成功");
                // The Integer returned on success is ignored; the view learns only that the update
                // succeeded.
                updateInfoSuc();
            }

            @Override
            protected void _onError(int i, String s) {
                Log.e(TAG, "修改参数失败");
                // Unlike the success path, failure hands the server's code and message to the
                // view.
                updateInfoFail(i, s);
            }
        });
    }

    /**
     * This helper and the three after it keep the same rule: forward only when a view exists,
     * otherwise drop the result silently.
     */
    private void getInfoSuc(List<ParameterConfigurationInfo> parameterConfigurationInfo) {
        if (parameterConfigurationFragmentInterface != null) {
            parameterConfigurationFragmentInterface.getInfoSuc(parameterConfigurationInfo);
        }
    }

    private void getInfoFail(int errorCode, String msg) {
        if (parameterConfigurationFragmentInterface != null) {
            parameterConfigurationFragmentInterface.getInfoFail(errorCode, msg);
        }
    }

    private void updateInfoSuc() {
        if (parameterConfigurationFragmentInterface != null) {
            parameterConfigurationFragmentInterface.updateInfoSuc();
        }
    }

    private void updateInfoFail(int errorCode, String msg) {
        if (parameterConfigurationFragmentInterface != null) {
            parameterConfigurationFragmentInterface.updateInfoFail(errorCode, msg);
        }
    }
}
