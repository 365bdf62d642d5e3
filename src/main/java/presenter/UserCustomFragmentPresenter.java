/*
 * Deletes an alarm preset on the server by id and reports the outcome to a fragment view.
 * AlarmDelete sends the id with the token from Allstatic.token and unwraps the reply through
 * RetrofitUtils.handleResult. The subscriber then calls DeleteFaultMetaSuc with no data, or
 * DeleteFaultMetaFail with the error code and message. The integer returned on success is never
 * passed on, and each callback is skipped when the view is null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import retrofit.apiservice.NetService;

import view_interface.UserCustomFragmentInterface;

public class UserCustomFragmentPresenter {
    private String TAG = "UserCustomFragmentPresenter";
    private Context context;
    private UserCustomFragmentInterface userCustomFragmentInterface;


    public UserCustomFragmentPresenter(Context context, UserCustomFragmentInterface userCustomFragmentInterface) {
        this.context = context;
        this.userCustomFragmentInterface = userCustomFragmentInterface;
    }

    /**
     * The id is sent as given with no local check, so a zero or negative id reaches the server
     * unchanged.
     */
    public void AlarmDelete(int id){
        RetrofitUtils.createService(NetService.class)
                .alarmListDelete("app", Allstatic.token, "app",id)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        //删除成功
                        Log.e(TAG, "报警预设数据删除成功" );
                        // The view learns only that the delete succeeded; no count or id from the
                        // reply reaches it.
                        DeleteFaultMetaSuc();

                    }

                    @Override
                    protected void _onError(int i, String s) {
                        //删除失败
                        DeleteFaultMetaFail(i,s);
                    }
                });
    }

    private void DeleteFaultMetaSuc() {
        if (userCustomFragmentInterface != null){
            userCustomFragmentInterface.DeleteFaultMetaSuc();
        }
    }

    private void DeleteFaultMetaFail(int i,String s) {
        if (userCustomFragmentInterface != null){
            userCustomFragmentInterface.DeleteFaultMetaFail(i,s);
        }
    }
}
