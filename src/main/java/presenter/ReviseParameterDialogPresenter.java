/*
 * Submits a parameter change from a dialog and reports success or failure to the view. It calls
 * the same updateParameter endpoint that the operation panel uses for device control, authorised
 * with Allstatic.token.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.UpdateParameterInfo;

import retrofit.apiservice.NetService;

import view_interface.ReviseParameterDialogActivityInterface;

public class ReviseParameterDialogPresenter {

    private String TAG = "ReviseParameterDialogPresenter";
    private Context context;
    private ReviseParameterDialogActivityInterface reviseParameterDialogActivityInterface;

    public ReviseParameterDialogPresenter(Context context, ReviseParameterDialogActivityInterface reviseParameterDialogActivityInterface) {
        this.context = context;
        this.reviseParameterDialogActivityInterface = reviseParameterDialogActivityInterface;
    }

    /**
     * Sends updateParameterInfo as it is, with no checks here, so any validation must happen
     * before this call.
     */
    public void UpdateParameterInfo(UpdateParameterInfo updateParameterInfo) {
        RetrofitUtils.createService(NetService.class).updateParameter("app", Allstatic.token, "app", updateParameterInfo)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "修改参数成功");
                       // The Integer result is dropped and the view is only told that the update
                       // succeeded.
                       updateInfoSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "修改参数失败");
                        updateInfoFail(errorCode, msg);
                    }
                });
    }

    private void updateInfoSuc() {
        if (reviseParameterDialogActivityInterface != null) {
            reviseParameterDialogActivityInterface.updateInfoSuc();
        }
    }

    private void updateInfoFail(int errorCode, String msg) {
        if (reviseParameterDialogActivityInterface != null) {
            reviseParameterDialogActivityInterface.updateInfoFail(errorCode, msg);

        }

    }




}
