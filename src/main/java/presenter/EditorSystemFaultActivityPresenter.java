/*
 * Sends one AlarmInfo to the server through SystemalarmListAdd and tells the
 * EditorSystemFaultActivityInterface whether it succeeded. Both outcomes go through private
 * helpers that skip the call when the view is null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.AlarmInfo;

import retrofit.apiservice.NetService;

import view_interface.EditorSystemFaultActivityInterface;

public class EditorSystemFaultActivityPresenter {
    private Context context;
    private EditorSystemFaultActivityInterface editorSystemFaultActivityInterface;
    private String TAG = "EditorSystemFaultActivityPresenter";

    public EditorSystemFaultActivityPresenter(Context context, EditorSystemFaultActivityInterface editorSystemFaultActivityInterface) {
        this.context = context;
        this.editorSystemFaultActivityInterface = editorSystemFaultActivityInterface;
    }

    /**
     * alarmInfoBean is final so the success callback can hand the same object back to the view.
     * The Integer reply is ignored, so the view receives the data it submitted, not anything the
     * server returned.
     */
    public void updateAlarmInfo(final AlarmInfo alarmInfoBean) {
        RetrofitUtils.createService(NetService.class)
                .SystemalarmListAdd(
                        "app",
                        Allstatic.token, "app", alarmInfoBean
                )
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "更新报警预设数据成功");
                        UpdateFaultMetaSuc(alarmInfoBean);
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        // Failures are not logged here; the error code and message go straight to
                        // UpdateFaultMetaFail.
                        UpdateFaultMetaFail(i, s);
                    }
                });
    }

    private void UpdateFaultMetaSuc(AlarmInfo alarmInfoBean) {
        if (editorSystemFaultActivityInterface != null) {
            editorSystemFaultActivityInterface.UpdateFaultMetaSuc(alarmInfoBean);
        }
    }

    private void UpdateFaultMetaFail(int i, String s) {
        if (editorSystemFaultActivityInterface != null) {
            editorSystemFaultActivityInterface.UpdateFaultMetaFail(i, s);
        }
    }
}
