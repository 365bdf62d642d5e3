/*
 * Fetches the parameter list for a project's cabinet and switches whether a parameter is shown,
 * through NetService. Each public method builds one request, composes it with
 * RetrofitUtils.handleResult(), and subscribes an EasySubscriber. The subscriber's _onNext or
 * _onError hands the outcome to a private helper, which forwards it to the view interface when one
 * was supplied at construction.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.ParameterEnable;
import entity.ParameterListInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.ParameterListFragmentInterface;

public class ParameterListFragmentPresenter {
    private Context context;
    private String TAG = "ParameterListFragmentPresenter";
    private ParameterListFragmentInterface parameterListFragmentInterface;

    /**
     * The view is stored once and never replaced, so every callback below goes to this same object
     * or to nobody.
     */
    public ParameterListFragmentPresenter(Context context, ParameterListFragmentInterface parameterListFragmentInterface) {
        this.context = context;
        this.parameterListFragmentInterface = parameterListFragmentInterface;
    }

    /**
     * 参数列表
     */
    public void queryParameterList(long projectId, int cabinetId) {
        // Here projectId comes before cabinetId, the reverse of
        // ParameterConfigurationFragmentPresenter's call. The token is the second argument.
        RetrofitUtils.createService(NetService.class).queryParameterList("app", Allstatic.token, "app", projectId, cabinetId)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<List<ParameterListInfo>>(context) {
            @Override
            protected void _onNext(List<ParameterListInfo> parameterListInfos) {
                Log.e(TAG, "参数列表数据获取成功");
                queryParameterListSuc(parameterListInfos);
            }

            @Override
            protected void _onError(int i, String s) {
                // Failure is passed on without logging, while setParameterEnable logs both its
                // code and its message.
                queryParameterListFail(i, s);
            }
        });
    }

    /**
     * 设置参数是否显示
     */
    public void setParameterEnable(ParameterEnable parameterEnable) {
        // The ParameterEnable object is sent whole as the body of the call.
        RetrofitUtils.createService(NetService.class).setParameterEnable("app", Allstatic.token, "app", parameterEnable)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<Integer>(context) {
            @Override
            protected void _onNext(Integer integer) {
                Log.e(TAG, "修改参数是否显示成功");
                // The Integer result is discarded; only success is signalled.
                setParameterEnableSuc();
            }

            @Override
            protected void _onError(int i, String s) {
                Log.e(TAG, "修改参数是否显示失败 errorCode==" + i + "--msg==" + s);
                setParameterEnableFail(i, s);
            }
        });
    }

    /**
     * Each helper below forwards to the view only when it is non-null, so a missing view drops the
     * result.
     */
    private void queryParameterListSuc(List<ParameterListInfo> parameterListInfos) {
        if (parameterListFragmentInterface != null) {
            parameterListFragmentInterface.queryParameterListSuc(parameterListInfos);
        }
    }

    private void queryParameterListFail(int errorCode, String msg) {
        if (parameterListFragmentInterface != null) {
            parameterListFragmentInterface.queryParameterListFail(errorCode, msg);
        }
    }

    private void setParameterEnableSuc() {
        if (parameterListFragmentInterface != null) {
            parameterListFragmentInterface.setParameterEnableSuc();
        }
    }

    private void setParameterEnableFail(int errorCode, String msg) {
        if (parameterListFragmentInterface != null) {
            parameterListFragmentInterface.setParameterEnableFail(errorCode, msg);
        }
    }
}
