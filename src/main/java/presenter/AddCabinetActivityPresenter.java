/*
 * Fetches controller models and child-device address info from the server and hands each outcome
 * to a view callback. Each public method creates a fresh NetService through RetrofitUtils and
 * sends the two "app" arguments plus the current Allstatic.token. It runs the response through
 * RetrofitUtils.handleResult and subscribes with an EasySubscriber bound to the stored context.
 * Results, and error code and message pairs, reach the view only when the callback reference is
 * non-null, so a null view silently drops them. The token is read at call time, so it must be set
 * before a request is started.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.ChildDeviceAddressInfo;
import entity.NewCabinetInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.AddCabinetActivityInterface;

public class AddCabinetActivityPresenter {

    private String TAG = "AddCabinetActivityPresenter";
    private Context context;
    /**
     * May be null. Every callback below checks it before use, so passing null lets requests run
     * with their results discarded.
     */
    private AddCabinetActivityInterface addCabinetActivityInterface;//接口

    public AddCabinetActivityPresenter(Context context, AddCabinetActivityInterface addCabinetActivityInterface) {
        this.context = context;
        this.addCabinetActivityInterface = addCabinetActivityInterface;
    }

    /**
     * 获取控制器型号
     */
    public void getCabinetModel() {
        NetService netService = RetrofitUtils.createService(NetService.class);
        netService.getCabinetModel("app", "app", Allstatic.token)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<List<NewCabinetInfo>>(context) {
                    @Override
                    protected void _onNext(List<NewCabinetInfo> result) {
                        Log.e(TAG, "获取控制器型号成功");
                        // Both outcomes of this request go through the private helpers below,
                        // which do the null check; the child-address request checks inline
                        // instead.
                        getDtuModelSuc(result);
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "获取控制器型号失败");
                        getDtuModelFail(code, errorMsg);
                    }
                });
    }

    /**
     * 获取子设备地址信息
     */
    public void getChildDeviceAdrressInfo(int id) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // The id is forwarded unchanged, with no range or sign check.
        netService.getChildDeviceAdrressInfo("app", "app", Allstatic.token, id)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<ChildDeviceAddressInfo>(context) {
                    @Override
                    protected void _onNext(ChildDeviceAddressInfo result) {
                        Log.e(TAG, "获取子设备地址信息成功");
                        if (addCabinetActivityInterface != null) {
                            addCabinetActivityInterface.getInfoSuc(result);
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "获取子设备地址信息失败" + errorMsg);
                        if (addCabinetActivityInterface != null) {
                            addCabinetActivityInterface.getInfoFail(code, errorMsg);
                        }
                    }
                });
    }

    private void getDtuModelSuc(List<NewCabinetInfo> result) {
        if (addCabinetActivityInterface != null) {
            addCabinetActivityInterface.getDtuModelSuc(result);
        }
    }

    private void getDtuModelFail(int code, String errorMsg) {
        if (addCabinetActivityInterface != null) {
            addCabinetActivityInterface.getDtuModelFail(code, errorMsg);
        }
    }

}
