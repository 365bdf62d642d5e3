/*
 * Reads and saves work model settings, reporting each outcome to a WorkModeActivityInterface view.
 * getWorkModelInfo fetches a list of WorkModelInfo for an id, and setWorkModelInfo sends such a
 * list to the server. Both go through a RetrofitUtils-built NetService with Allstatic.token,
 * unwrap the reply with handleResult and answer through an EasySubscriber bound to the context.
 * Each outcome is passed to a private helper that calls the view only when it is non-null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.WorkModelInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.WorkModeActivityInterface;

public class WorkModeActivityPresenter {
    private String TAG = "WorkModeActivityPresenter";
    private Context context;
    private WorkModeActivityInterface workModeActivityInterface;

    public WorkModeActivityPresenter(Context context, WorkModeActivityInterface workModeActivityInterface) {
        this.context = context;
        this.workModeActivityInterface = workModeActivityInterface;

    }

    public void getWorkModelInfo(int id) {
        // The id is passed unchanged after the token, and on success the unwrapped list goes
        // straight to the view through getWorkModelInfoSuc.
        RetrofitUtils.createService(NetService.class).getWorkModel("app", Allstatic.token, "app", id)
                .compose(RetrofitUtils.<List<WorkModelInfo>>handleResult())
                .subscribe(new EasySubscriber<List<WorkModelInfo>>(context) {
                    @Override
                    protected void _onNext(List<WorkModelInfo> workModelInfoList) {
                        Log.e(TAG, "工作模式数据获取成功");
                        getWorkModelInfoSuc(workModelInfoList);
                    }

                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "工作模式数据获取失败 errorCode==" + errorCode + "--msg==" + msg);
                        getWorkModelFail(errorCode, msg);
                    }
                });
    }

    /**
     * The list is passed to setWorkModel unchecked, so a null or empty list reaches the request as
     * it is. The Integer reply is discarded, and the view is told only success or failure.
     */
    public void setWorkModelInfo(List<WorkModelInfo> workModelInfoList) {
        RetrofitUtils.createService(NetService.class)
                .setWorkModel("app", Allstatic.token, "app",workModelInfoList)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "工作模式设置成功");
                        setWorkModelSuc();
                    }

                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "工作模式设置失败 errorCode==" + errorCode + "--msg==" + msg);
                        setWorkModelFail(errorCode, msg);
                    }
                });
    }

    /**
     * These helpers keep the view's method names and skip the call when no view is attached.
     */
    private void getWorkModelInfoSuc(List<WorkModelInfo> workModelInfoList){
        if (workModeActivityInterface != null){
            workModeActivityInterface.getWorkModelSuc(workModelInfoList);
        }
    }

    private void getWorkModelFail(int errorCode, String msg){
        if (workModeActivityInterface != null){
            workModeActivityInterface.getWorkModelFail(errorCode, msg);
        }
    }

    private void setWorkModelSuc(){
        if (workModeActivityInterface != null){
            workModeActivityInterface.setWorkModelSuc();
        }
    }

    private void setWorkModelFail(int errorCode, String msg){
        if (workModeActivityInterface != null){
            workModeActivityInterface.setWorkModelFail(errorCode, msg);
        }
    }

}
