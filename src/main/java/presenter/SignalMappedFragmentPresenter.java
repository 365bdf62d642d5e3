/*
 * Loads and deletes the signal-mapping entries of a project through NetService, using the current
 * Allstatic.token, and reports the outcome to the SignalMappedFragmentInterface. Both requests
 * pass through RetrofitUtils.handleResult. Success is logged and then forwarded through private
 * helpers, while errors are forwarded without logging. Every helper checks the view for null, so a
 * null view turns each result into a no-op. The delete does not trigger a reload; refreshing the
 * list after a delete is left to whoever receives the callback.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.SignalInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.SignalMappedFragmentInterface;

public class SignalMappedFragmentPresenter {

    private String TAG = "SignalMappedFragmentPresenter";
    private Context context;
    private SignalMappedFragmentInterface signalMappedFragmentInterface;

    public SignalMappedFragmentPresenter(Context context, SignalMappedFragmentInterface signalMappedFragmentInterface) {
        this.context = context;
        this.signalMappedFragmentInterface = signalMappedFragmentInterface;
    }

    /**
     * project_id is a long here, while deleteSignalList takes an int id. The two are separate
     * parameters on different endpoints.
     */
    public void querySignalList(long project_id) {
        RetrofitUtils.createService(NetService.class).querySignalList("app", Allstatic.token, "app", project_id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<SignalInfo>>(context) {
                    @Override
                    protected void _onNext(List<SignalInfo> signalInfos) {
                        Log.e(TAG, "数据映射列表数据获取成功");
                        querySinalListSuc(signalInfos);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // The error path logs nothing here; it goes straight to the view helper.
                        querySinalListFail(errorCode, msg);
                    }
                });
    }

    public void deleteSignalList(int id) {
        // The request sends only the single row id, with no project id.
        RetrofitUtils.createService(NetService.class).deleteSignalList("app", Allstatic.token, "app", id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "数据映射列表数据删除成功");
                        // The returned Integer is dropped. The view learns only that the delete
                        // succeeded.
                        deleteSinalListSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        deleteSinalListFail(errorCode, msg);
                    }
                });
    }

    //数据映射列表数据获取成功
    private void querySinalListSuc(List<SignalInfo> signalInfos) {
        // The list is forwarded as received, including when it is empty.
        if (signalMappedFragmentInterface != null) {
            signalMappedFragmentInterface.querySinalListSuc(signalInfos);
        }
    }

    private void querySinalListFail(int errorCode, String msg) {
        if (signalMappedFragmentInterface != null) {
            signalMappedFragmentInterface.querySinalListFail(errorCode, msg);
        }
    }

    //数据映射列表数据删除成功
    private void deleteSinalListSuc() {
        if (signalMappedFragmentInterface != null) {
            signalMappedFragmentInterface.deleteSinalListSuc();
        }
    }

    private void deleteSinalListFail(int errorCode, String msg) {
        if (signalMappedFragmentInterface != null) {
            signalMappedFragmentInterface.deleteSinalListFail(errorCode, msg);
        }
    }
}
