/*
 * Sends a new department to the server and reports the saved department, or an error code and
 * message, to the view callback. The request uses a freshly created NetService, the two "app"
 * arguments and the Allstatic.token value current at call time. The view is notified only if its
 * reference is non-null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.AddDepartment;
import entity.DepartmentInfo;

import retrofit.apiservice.NetService;

import view_interface.AddDepartmentActivityInterface;

public class AddDepartmentActivityPresenter {

    private String TAG = "AddDepartmentActivityPresenter";
    private Context context;
    private AddDepartmentActivityInterface addDepartmentActivityInterface;//接口

    public AddDepartmentActivityPresenter(Context context, AddDepartmentActivityInterface addDepartmentActivityInterface) {
        this.context = context;
        this.addDepartmentActivityInterface = addDepartmentActivityInterface;
    }

    /**
     * 保存部门
     */
    public void saveDepartment(AddDepartment addDepartment) {
        NetService netService = RetrofitUtils.createService(NetService.class);
        // The AddDepartment object is sent as given; nothing here checks it for null or missing
        // fields.
        netService.saveDepartment("app", "app", Allstatic.token, addDepartment)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<DepartmentInfo>(context) {
                    @Override
                    protected void _onNext(DepartmentInfo result) {
                        Log.e(TAG, "添加归属成功");
                        if (addDepartmentActivityInterface != null) {
                            // The view receives the DepartmentInfo returned by the server, not the
                            // object that was sent.
                            addDepartmentActivityInterface.saveDepartmentSuc(result);
                        }
                    }

                    @Override
                    protected void _onError(int code, String errorMsg) {
                        Log.e(TAG, "添加归属失败");
                        if (addDepartmentActivityInterface != null) {
                            addDepartmentActivityInterface.saveDepartmentFail(code, errorMsg);
                        }
                    }
                });
    }
}
