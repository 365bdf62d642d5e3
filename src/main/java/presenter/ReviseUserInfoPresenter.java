/*
 * Saves the user's profile fields both locally and on the server. The update methods write into
 * the single local user row with _id 1 using SQL built as text, and most of them also update the
 * in-memory Allstatic.userInfo so other screens see the new value. reviseUserInfo sends a map of
 * fields to the server on its own, and it treats an empty reply the same way the password
 * presenter does.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;
import com.belbeza.R;

import java.util.Map;

import retrofit.apiservice.NetService;

import util.SqliteDataUtil;

import view_interface.ReviseUserInfoActivityInterface;

public class ReviseUserInfoPresenter {
    private String TAG = "ReviseUserInfoPresenter";
    private Context context;
    private ReviseUserInfoActivityInterface reviseUserInfoActivityInterface;

    public ReviseUserInfoPresenter(Context context, ReviseUserInfoActivityInterface reviseUserInfoActivityInterface) {
        this.context = context;
        this.reviseUserInfoActivityInterface = reviseUserInfoActivityInterface;
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // For example, it's becomes it''s; a null value is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Each update method changes only the row with _id 1. Building the SQL with escapeSql keeps a
     * value that contains quotes from ending the literal early. A null name is written as the text
     * null, because concatenation renders null that way.
     */
    public void updateNickname(String name) {
        String command = "update user set user_name = '" + escapeSql(name) + "' where _id = 1";
        SqliteDataUtil.WritableDatabase(context, command);
        // Changes the in-memory copy after the database write so the app matches the stored row
        // without reading it again.
        Allstatic.userInfo.setUserName(name);
        Log.e(TAG, context.getResources().getString(R.string.changed_data));
    }

    public void updatePhone(String phone) {
        String command = "update user set phone = '" + escapeSql(phone) + "' where _id = 1";
        SqliteDataUtil.WritableDatabase(context, command);
        Allstatic.userInfo.setUserMobile(phone);
        Log.e(TAG, context.getResources().getString(R.string.changed_data));

    }

    public void updateMail(String mail) {
        String command = "update user set mail = '" + escapeSql(mail) + "' where _id = 1";
        SqliteDataUtil.WritableDatabase(context, command);
        Allstatic.userInfo.setUserEmail(mail);
        Log.e(TAG, context.getResources().getString(R.string.changed_data));


    }

    /**
     * Only the database row changes here; Allstatic.userInfo is not updated, so in-memory readers
     * keep the old company name.
     */
    public void updateUnit(String unit) {
        String command = "update user set company_name = '" + escapeSql(unit) + "' where _id = 1";
        SqliteDataUtil.WritableDatabase(context, command);
        Log.e(TAG, context.getResources().getString(R.string.changed_data));
    }

    /**
     * The map is sent as the request with no local write, so local storage is updated only if the
     * caller also calls the update methods.
     */
    public void reviseUserInfo(Map<String, String> map) {
        RetrofitUtils.createService(NetService.class).reviseUserInfo("app", Allstatic.token, "app", map)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Object>(context) {
                    @Override
                    protected void _onNext(Object response) {
                        Log.e(TAG, "修改成功");
                        reviseUserInfoSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // Counts a null payload as success, for the same reason as in the password
                        // change: RxJava 2 reports a null item as an error with code -2 and this
                        // message.
                        if (errorCode == -2 && msg.contains("onNext called with null")) {
                            reviseUserInfoSuc();
                        } else {
                            reviseUserInfoFail(errorCode, msg);
                        }
                    }
                });
    }


    private void reviseUserInfoSuc() {
        if (reviseUserInfoActivityInterface != null) {
            reviseUserInfoActivityInterface.reviseUserInfoSuc();
        }
    }

    private void reviseUserInfoFail(int errorCode, String message) {
        if (reviseUserInfoActivityInterface != null) {
            reviseUserInfoActivityInterface.reviseUserInfoFail(errorCode,message);
        }

    }


}
