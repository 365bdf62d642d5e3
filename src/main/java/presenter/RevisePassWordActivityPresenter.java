/*
 * Sends a password change and reports the outcome to the view. A reply with no payload is still
 * counted as success by recognising the error it produces, so a change that went through is not
 * shown as failed.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.RevisePassWord;

import retrofit.apiservice.NetService;

import view_interface.RevisePassWordActivityInterface;

public class RevisePassWordActivityPresenter {
    private String TAG = "RevisePassWordActivityPresenter";
    private Context context;
    private RevisePassWordActivityInterface revisePassWordActivityInterface;

    public RevisePassWordActivityPresenter(Context context, RevisePassWordActivityInterface revisePassWordActivityInterface) {
        this.context = context;
        this.revisePassWordActivityInterface = revisePassWordActivityInterface;
    }

    /**
     * Subscribes with Object as the type, because the response content is never read.
     */
    public void revisePassWord(RevisePassWord password) {
        RetrofitUtils.createService(NetService.class).revisePassWord("app", Allstatic.token, "app", password)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Object>(context) {
                    @Override
                    protected void _onNext(Object response) {
                        revisePassWordSuc();
                        Log.e(TAG, "修改成功");
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // A null result reaches here and not _onNext, because RxJava 2 rejects
                        // null items with the message "onNext called with null". Code -2 with that
                        // text is therefore treated as success, and any other error is passed on
                        // as a failure.
                        if (errorCode == -2 && msg.contains("onNext called with null")) {
                            revisePassWordSuc();
                        } else {
                            revisePassWordFail(errorCode, msg);
                        }
                    }
                });
    }

    private void revisePassWordSuc() {
        if (revisePassWordActivityInterface != null) {
            revisePassWordActivityInterface.revisePassWordSuc();
        }
    }

    private void revisePassWordFail(int errorCode, String message) {
        if (revisePassWordActivityInterface != null) {
            revisePassWordActivityInterface.revisePassWordFail(errorCode, message);
        }
    }
}
