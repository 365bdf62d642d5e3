/*
 * Loads two pick lists and sends add, delete and update requests for cabinet records, forwarding
 * the outcomes to the attached view. Each public method builds a NetService call with the shared
 * token, passes it through RetrofitUtils.handleResult and subscribes with an EasySubscriber bound
 * to the stored context. The two lookups feed showBottomView1 and showBottomView2. The three write
 * operations ignore their Integer result and only signal success or failure. Every view callback
 * is guarded by a null check on the view reference.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.AddCabinetInfo;
import entity.CabinetCompanyNameInfo;
import entity.CabinetTypeInfo;

import java.util.List;
import java.util.Map;

import retrofit.apiservice.NetService;

import view_interface.GongchengguichangjiaActivityInterface;

public class GongchengguichangjiaActivityPresenter {
    private GongchengguichangjiaActivityInterface gongchengguichangjiaActivityInterface;
    private String TAG = "GongchengguichangjiaActivityPresenter";
    private Context context;

    public GongchengguichangjiaActivityPresenter(Context context, GongchengguichangjiaActivityInterface gongchengguichangjiaActivityInterface) {
        this.context = context;
        this.gongchengguichangjiaActivityInterface = gongchengguichangjiaActivityInterface;
    }

    /**
     * Requests the company name list for one project id and project type, then passes it unchanged
     * to showBottomView1.
     */
    public void getCompany(long projectId, int prjType) {
        RetrofitUtils.createService(NetService.class).getCabinetCompanyName("app", Allstatic.token, "app", projectId, prjType)
                .compose(RetrofitUtils.<List<CabinetCompanyNameInfo>>handleResult())
                .subscribe(new EasySubscriber<List<CabinetCompanyNameInfo>>(context) {
                    @Override
                    protected void _onNext(List<CabinetCompanyNameInfo> cabinetCompanyNameInfos) {
                        showBottomView1(cabinetCompanyNameInfos);
                    }

                    // On failure only a log line is written and the view gets no callback, so a
                    // failed lookup leaves the view with neither data nor an error notice.
                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode==" + errorCode + "=== msg==" + msg);
                    }
                });

    }

    /**
     * Fetches the cabinet type list, which takes no filter beyond the token, and passes it to
     * showBottomView2. Failures are handled as in getCompany: they are logged only.
     */
    public void getType() {
        RetrofitUtils.createService(NetService.class).getCabinetType("app", Allstatic.token, "app")
                .compose(RetrofitUtils.<List<CabinetTypeInfo>>handleResult())
                .subscribe(new EasySubscriber<List<CabinetTypeInfo>>(context) {
                    @Override
                    protected void _onNext(List<CabinetTypeInfo> cabinetTypeInfos) {
                        showBottomView2(cabinetTypeInfos);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode==" + errorCode + "=== msg==" + msg);
                    }
                });
    }

    /**
     * Sends cabinetInfo as the request body. The returned Integer is not examined, so any
     * successful response is reported to the view as an add.
     */
    public void addCabinetInfo(AddCabinetInfo cabinetInfo) {
        RetrofitUtils.createService(NetService.class).addCabinetInfo("app", Allstatic.token, "app", cabinetInfo)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "添加工程柜成功");
                        addCabinetInfoSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode==" + errorCode + "=== msg==" + msg);
                        addCabinetInfoFail(errorCode, msg);
                    }
                });
    }

    /**
     * Deletes by numeric id under the same success rule. Errors are both logged and passed to the
     * view.
     */
    public void deleteCabinetInfo(int cabinetID) {
        RetrofitUtils.createService(NetService.class).deleteCabinetInfo("app", Allstatic.token, "app", cabinetID)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "删除工程柜成功");
                        deleteCabinetInfoSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode==" + errorCode + "=== msg==" + msg);
                        deleteCabinetInfoFail(errorCode, msg);
                    }
                });
    }

    /**
     * The update fields are given as a name-to-value map rather than a typed object, and the map
     * is handed unchanged to UpdateCabinetInfo.
     */
    public void updateCabinetInfo(Map<String, Object> queryMap) {
        RetrofitUtils.createService(NetService.class).UpdateCabinetInfo("app", Allstatic.token, "app", queryMap)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG, "修改工程柜成功");
                        updateCabinetInfoSuc();
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "errorCode==" + errorCode + "=== msg==" + msg);
                        updateCabinetInfoFail(errorCode, msg);
                    }
                });
    }

    /**
     * From here to the end, each helper forwards one outcome to the view only when a view is
     * attached. A presenter built with a null view therefore still runs its requests without
     * throwing.
     */
    private void showBottomView1(List<CabinetCompanyNameInfo> cabinetCompanyNameInfos) {
        if (gongchengguichangjiaActivityInterface != null) {
            gongchengguichangjiaActivityInterface.showBottomView1(cabinetCompanyNameInfos);
        }
    }

    private void showBottomView2(List<CabinetTypeInfo> cabinetTypeInfos) {
        if (gongchengguichangjiaActivityInterface != null) {
            gongchengguichangjiaActivityInterface.showBottomView2(cabinetTypeInfos);
        }
    }

    private void addCabinetInfoSuc() {
        if (gongchengguichangjiaActivityInterface != null) {
            gongchengguichangjiaActivityInterface.addCabinetInfoSuc();
        }
    }

    private void addCabinetInfoFail(int errorCode, String msg) {
        if (gongchengguichangjiaActivityInterface != null) {
            gongchengguichangjiaActivityInterface.addCabinetInfoFail(errorCode, msg);
        }
    }

    private void deleteCabinetInfoSuc() {
        if (gongchengguichangjiaActivityInterface != null) {
            gongchengguichangjiaActivityInterface.deleteCabinetInfoSuc();
        }
    }

    private void deleteCabinetInfoFail(int errorCode, String msg) {
        if (gongchengguichangjiaActivityInterface != null) {
            gongchengguichangjiaActivityInterface.deleteCabinetInfoFail(errorCode, msg);
        }
    }

    private void updateCabinetInfoSuc() {
        if (gongchengguichangjiaActivityInterface != null) {
            gongchengguichangjiaActivityInterface.updateCabinetInfoSuc();
        }
    }

    private void updateCabinetInfoFail(int errorCode, String msg) {
        if (gongchengguichangjiaActivityInterface != null) {
            gongchengguichangjiaActivityInterface.updateCabinetInfoFail(errorCode, msg);
        }
    }
}
