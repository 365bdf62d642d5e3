/*
 * Sends a timer setting to the server and reports the outcome to a view callback. setTime builds
 * the NetService call with the token in Allstatic.token and passes the reply through
 * RetrofitUtils.handleResult. The subscriber then sends the integer result to setTimerInfoSuc, or
 * the error code and message to setTimerInfoFail. Both helpers check the view for null, so a
 * presenter built with a null view still sends the request but drops the result.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.MgdTimerInfo;

import retrofit.apiservice.NetService;

import view_interface.TimerActivityInterface;

public class TimerActivityPresenter {
    private static final String TAG = "TimerActivityPresenter";

    private TimerActivityInterface timerActivityInterface;
    private Context context;

    public TimerActivityPresenter(Context context, TimerActivityInterface timerActivityInterface) {
        this.context = context;
        this.timerActivityInterface = timerActivityInterface;
    }

    /**
     * Allstatic.token is read when the call is built, not captured in the constructor, so the
     * request carries whatever token the login presenter last stored.
     */
    public void setTime(MgdTimerInfo mgdTimerInfo) {
        RetrofitUtils.createService(NetService.class)
                .setTime("app", Allstatic.token, "app", mgdTimerInfo)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "设置时间成功" );
                        setTimerInfoSuc(integer);
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        Log.e(TAG, "设置时间失败" );
                        setTimerInfoFail(i,s);
                    }
                });
    }

    private void setTimerInfoSuc(Integer integer) {
        if (timerActivityInterface != null) {
            timerActivityInterface.setTimerInfoSuc(integer);
        }
    }
    private void setTimerInfoFail(int i,String s) {
        if (timerActivityInterface != null) {
            timerActivityInterface.setTimerInfoFail(i,s);
        }
    }
}
