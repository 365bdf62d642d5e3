/*
 * Handles the organization-management screen's requests for the department tree and passes the
 * results to OrganizeManageFragmentInterface. getDepartmentRoot loads the top-level nodes,
 * getDepartment loads the nodes for a given department id, and getDepartemtnNumApp fetches an
 * OrganizeForDepartment for an id. updateDepartmentName and newDeleteDepartment change the tree.
 * Each call creates a NetService, passes "app", "app" and Allstatic.token ahead of its own
 * argument, and subscribes an EasySubscriber. The two list loads forward through private helpers
 * while the other three check the view inline. No state is kept between calls, so the view decides
 * when to reload after a change.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.DepartmentInfo;
import entity.OrganizeForDepartment;
import entity.UpdateDepartmentName;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.OrganizeManageFragmentInterface;

public class OrganizeManageFragmentPresenter {

    /**
     * The tag reads UserManageFragmentPresenter, so this class's log lines appear under that name
     * when filtering logcat.
     */
    private String TAG = "UserManageFragmentPresenter";

    private Context context;
    private OrganizeManageFragmentInterface organizeManageFragmentInterface;

    public OrganizeManageFragmentPresenter(Context context, OrganizeManageFragmentInterface organizeManageFragmentInterface) {
        this.context = context;
        this.organizeManageFragmentInterface = organizeManageFragmentInterface;
    }

    /*
    * 获取根归属节点
    * */
    public void getDepartmentRoot(){
        // This call takes no id. The root list comes back as List<DepartmentInfo> and goes to
        // getDepartmentRootSuc, and an error goes to getDepartmentRootFail.
        RetrofitUtils.createService(NetService.class)
                .getDepartmentRoot("app","app",Allstatic.token)
                .compose(RetrofitUtils.<List<DepartmentInfo>>handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    @Override
                    protected void _onNext(List<DepartmentInfo> departmentInfoList) {
                        Log.e(TAG,"获取归属节点成功");
                        getDepartmentRootSuc(departmentInfoList);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"获取归属节点失败");
                        getDepartmentRootFail(errorCode, msg);
                    }
                });
    }

    /*
    * 获取归属节点
    * */
    public void getDepartment(int departmentId){
        // The list type is the same as for the root request, but this one is keyed by departmentId
        // and reported through its own getDepartmentSuc and getDepartmentFail callbacks, so the
        // view can tell a root load from a deeper one.
        RetrofitUtils.createService(NetService.class)
                .getDepartment("app","app",Allstatic.token,departmentId)
                .compose(RetrofitUtils.<List<DepartmentInfo>>handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    @Override
                    protected void _onNext(List<DepartmentInfo> departmentInfoList) {
                        Log.e(TAG,"获取归属节点成功");
                        getDepartmentSuc(departmentInfoList);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"获取归属节点失败");
                        getDepartmentFail(errorCode, msg);
                    }
                });
    }

    /**
     * Unlike the two list loads, this call yields a single OrganizeForDepartment object, which is
     * passed unchanged to getDepartemtnNumAppSuc; the method names must be kept exactly as
     * spelled, since NetService and the view use them.
     */
    public void getDepartemtnNumApp(int departmentId){
        RetrofitUtils.createService(NetService.class)
                .getDepartemtnNumApp("app","app",Allstatic.token,departmentId)
                .compose(RetrofitUtils.<OrganizeForDepartment>handleResult())
                .subscribe(new EasySubscriber<OrganizeForDepartment>(context) {
                    @Override
                    protected void _onNext(OrganizeForDepartment organizeForDepartment) {
                        Log.e(TAG,"获取组织架构数据成功");
                        if(organizeManageFragmentInterface != null){
                            organizeManageFragmentInterface.getDepartemtnNumAppSuc(organizeForDepartment);
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"获取组织架构数据失败");
                        if(organizeManageFragmentInterface != null){
                            organizeManageFragmentInterface.getDepartemtnNumAppFail(errorCode,msg);
                        }
                    }
                });
    }

    /**
     * The Integer reply is dropped because the view's updateDepartmentNameSuc takes no arguments;
     * failures go to updateDepartmentFail.
     */
    public void updateDepartmentName(UpdateDepartmentName name){
        RetrofitUtils.createService(NetService.class)
                .updateDepartmentName("app","app",Allstatic.token,name)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG,"更新归属名字成功");
                        if(organizeManageFragmentInterface != null){
                            organizeManageFragmentInterface.updateDepartmentNameSuc();
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"更新归属名字失败");
                        if(organizeManageFragmentInterface != null){
                            organizeManageFragmentInterface.updateDepartmentFail(errorCode,msg);
                        }
                    }
                });
    }

    /**
     * These four helpers forward only when a view was supplied. The field is assigned only in the
     * constructor, so a null view there means results are logged and then dropped.
     */
    private void getDepartmentRootSuc(List<DepartmentInfo> departmentInfoList){
        if(organizeManageFragmentInterface != null){
            organizeManageFragmentInterface.getDepartmentRootSuc(departmentInfoList);
        }
    }

    private void getDepartmentRootFail(int errorCode, String msg){
        if(organizeManageFragmentInterface != null){
            organizeManageFragmentInterface.getDepartmentRootFail(errorCode,msg);
        }
    }

    private void getDepartmentSuc(List<DepartmentInfo> departmentInfoList){
        if(organizeManageFragmentInterface != null){
            organizeManageFragmentInterface.getDepartmentSuc(departmentInfoList);
        }
    }

    private void getDepartmentFail(int errorCode, String msg){
        if(organizeManageFragmentInterface != null){
            organizeManageFragmentInterface.getDepartmentFail(errorCode,msg);
        }
    }

    /**
     * Deletes by id. On success, deleteDeparmentSuc is called with no data and nothing here
     * fetches the tree again, so any reload has to be started from the view, for example through
     * getDepartment.
     */
    public void newDeleteDepartment(int departmentId){
        RetrofitUtils.createService(NetService.class)
                .newDeleteDepartment("app","app",Allstatic.token,departmentId)
                .compose(RetrofitUtils.<Integer>handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer integer) {
                        Log.e(TAG,"删除组织架构数据成功");
                        if(organizeManageFragmentInterface != null){
                            organizeManageFragmentInterface.deleteDeparmentSuc();
                        }
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG,"删除组织架构数据失败");
                        if(organizeManageFragmentInterface != null){
                            organizeManageFragmentInterface.deleteDeparmentFail(errorCode,msg);
                        }
                    }
                });
    }
}
