/*
 * Validates a DTU code within a project and loads the list of communication file info, forwarding
 * each result to a view callback. Both requests build a new NetService and pass the two "app"
 * arguments and the Allstatic.token current at call time. Each pipes the response through
 * RetrofitUtils.handleResult and subscribes with an EasySubscriber tied to the stored context. The
 * two calls are independent of each other in this class, and a null view reference causes every
 * outcome to be dropped.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.CheckDtuResult;
import entity.CommunicationFileInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.AddDtuActivityInterface;

public class AddDtuActivityPresenter {
    private String TAG = "AddDtuActivityPresenter";
    private Context context;
    private AddDtuActivityInterface addDtuActivityInterface;//接口

    public AddDtuActivityPresenter(Context context, AddDtuActivityInterface addDtuActivityInterface) {
        this.context = context;
        this.addDtuActivityInterface = addDtuActivityInterface;
    }

    /**
     * 验证dtuCode
     */
    public void checkDtu(String dtuCode, long projectId) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // dtuCode and projectId are sent unchanged; nothing here rejects an empty or null code.
        netService.checkDtu("app", "app", Allstatic.token, dtuCode, projectId)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<CheckDtuResult>(context) {
                    @Override
                    protected void _onNext(CheckDtuResult result) {
                        Log.e(TAG, "验证dtuCode成功");
                        // Both outcomes of the check are routed through the private helpers at the
                        // bottom, which hold the null check on the view.
                        checkDtuCodeSuc(result);
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "验证dtuCode失败");
                        checkDtuCodeFail(code, errorMsg);
                    }
                });
    }

    /**
     * 获取配置文件信息
     */
    public void getCommunicationFileInfo() {
        NetService netService = RetrofitUtils.createService(NetService.class);
        netService.getCommunicationFileInfo("app", "app", Allstatic.token)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<CommunicationFileInfo>>(context) {
                    @Override
                    protected void _onNext(List<CommunicationFileInfo> result) {
                        Log.e(TAG, "获取配置文件信息成功");
                        if (addDtuActivityInterface != null) {
                            // The view gets the list exactly as delivered; no filtering or
                            // emptiness check happens here.
                            addDtuActivityInterface.getFileInfoSuc(result);
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "获取配置文件信息失败");
                        if (addDtuActivityInterface != null) {
                            addDtuActivityInterface.getFileInfoFail(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * These helpers are used only by checkDtu; they forward the result, or the error code and
     * message, when the view is non-null.
     */
    private void checkDtuCodeSuc(CheckDtuResult result) {
        if (addDtuActivityInterface != null) {
            addDtuActivityInterface.checkDtuCodeSuc(result);
        }
    }

    private void checkDtuCodeFail(int code, String errorMessage) {
        if (addDtuActivityInterface != null) {
            addDtuActivityInterface.checkDtuCodeFail(code, errorMessage);
        }
    }

}
