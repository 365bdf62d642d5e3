/*
 * Builds the project-management screen's data by sending requests through a Retrofit service and
 * passing each result or error to a view callback. The service calls read the session token from
 * the shared static Allstatic.token. Department requests return lists of DepartmentInfo, the
 * project list and the keyword search each return a ProjectListForDepartment, and deletion returns
 * an Integer that is not used. Each request subscribes as soon as it is called, and the view hears
 * back only through the success or failure method that matches the request. Every hand-off first
 * checks that the callback is not null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.DepartmentInfo;
import entity.ProjectListForDepartment;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.ProjectManageFragmentInterface;

public class ProjectManageFragmentPresenter {
    private String TAG = "UserManageFragmentPresenter";
    private Context context;
    /**
     * View callback that receives every result; it may be null, in which case results are logged
     * and then dropped.
     */
    private ProjectManageFragmentInterface projectManageFragmentInterface;
    

    /**
     * Keeps the context to build each EasySubscriber, and keeps the view to report results back.
     */
    public ProjectManageFragmentPresenter(Context context, ProjectManageFragmentInterface projectManageFragmentInterface) {
        this.context = context;
       this.projectManageFragmentInterface = projectManageFragmentInterface;
    }

    /**
     * Asks for the top-level department nodes; the handleResult step gives the typed list to
     * _onNext, or gives an error code and message to _onError.
     */
    public void getDepartmentRoot() {
        RetrofitUtils.createService(NetService.class).getDepartmentRoot("app", "app", Allstatic.token)
                .compose(RetrofitUtils.<List<DepartmentInfo>>handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    @Override
                    protected void _onNext(List<DepartmentInfo> data) {
                        Log.e(TAG, "获取归属节点成功");
                        // Goes through a private helper so that the null check on the view is done
                        // in one place.
                        getDepartmentRootSuc(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取归属节点失败");
                     getDepartmentRootFail(errorCode, msg);
                    }
                });
    }

    /**
     * Same flow as getDepartmentRoot, but asks for the nodes under departmentId and reports to the
     * separate getDepartmentSuc and getDepartmentFail callbacks, so the view can tell root results
     * from child results.
     */
    public void getDepartment(int departmentId){
        RetrofitUtils.createService(NetService.class).getDepartment("app", "app", Allstatic.token,departmentId)
                .compose(RetrofitUtils.<List<DepartmentInfo>>handleResult())
                .subscribe(new EasySubscriber<List<DepartmentInfo>>(context) {
                    @Override
                    protected void _onNext(List<DepartmentInfo> data) {
                        Log.e(TAG, "获取归属节点成功");
                        getDepartmentSuc(data);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取归属节点失败");
                        getDepartmentFail(errorCode, msg);
                    }
                });
    }

    /**
     * Loads the projects under one department and hands the whole ProjectListForDepartment to the
     * view.
     */
    public void getProjectListForDepartment(int departmentId){
        // The literals 1 and 1000 are fixed arguments to the service call and are the same ones
        // the keyword search uses.
        RetrofitUtils.createService(NetService.class).getProjectListForDepartment("app", "app", Allstatic.token,1,1000,departmentId)
                .compose(RetrofitUtils.<ProjectListForDepartment>handleResult())
                .subscribe(new EasySubscriber<ProjectListForDepartment>(context) {
                    @Override
                    protected void _onNext(ProjectListForDepartment data) {
                        Log.e(TAG, "获取归属下的工程成功");
                        if (projectManageFragmentInterface!=null){
                            projectManageFragmentInterface.getProjectForDepartmentSuc(data);
                        }
                    }
                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取归属下的工程失败");
                        if (projectManageFragmentInterface!=null){
                            projectManageFragmentInterface.getProjectForDepartmentFail(errorCode, msg);
                        }

                    }
                });
    }


    /**
     * Uses the same service shape as getProjectListForDepartment, but filters by keyword instead
     * of department id, and reports through the search callbacks so search results are kept apart
     * from plain list results.
     */
    public void getSearchProjectListForDepartment(String keyword){
        RetrofitUtils.createService(NetService.class).getSearchProjectListForDepartment("app", "app", Allstatic.token,1,1000,keyword)
                .compose(RetrofitUtils.<ProjectListForDepartment>handleResult())
                .subscribe(new EasySubscriber<ProjectListForDepartment>(context) {
                    @Override
                    protected void _onNext(ProjectListForDepartment data) {
                        Log.e(TAG, "搜索工程成功");
                        if (projectManageFragmentInterface!=null){
                            projectManageFragmentInterface.getSearchProjectForDepartmentSuc(data);
                        }
                    }
                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "搜索工程失败");
                        if (projectManageFragmentInterface!=null){
                            projectManageFragmentInterface.getSearchProjectForDepartmentFail(errorCode, msg);
                        }

                    }
                });
    }


    /**
     * Deletes a project by id; the view is told only whether it succeeded, because the returned
     * Integer is never read.
     */
    public void newDeleteProject(long projectId){
        RetrofitUtils.createService(NetService.class).newDeleteProject("app", "app", Allstatic.token,projectId)
                .compose(RetrofitUtils.handleResult())
                .subscribe(new EasySubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(Integer data) {
                        Log.e(TAG, "删除工程成功");
                        if (projectManageFragmentInterface!=null){
                            projectManageFragmentInterface.deleteProjectSuc();
                        }
                    }
                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "删除工程失败");
                        if (projectManageFragmentInterface!=null){
                            projectManageFragmentInterface.deleteProjectFail(errorCode, msg);
                        }
                    }
                });
    }
    /**
     * The helpers below forward results to the view only when it is not null.
     */
    private void getDepartmentRootSuc(List<DepartmentInfo> departmentInfoList){
        if(projectManageFragmentInterface!=null){
            projectManageFragmentInterface.getDepartmentRootSuc(departmentInfoList);
        }
    }

    private void getDepartmentRootFail(int errorCode,String msg){
        if(projectManageFragmentInterface!=null){
            projectManageFragmentInterface.getDepartmentRootFail(errorCode,msg);
        }
    }

    private void getDepartmentSuc(List<DepartmentInfo> departmentInfoList){
        if(projectManageFragmentInterface!=null){
            projectManageFragmentInterface.getDepartmentSuc(departmentInfoList);
        }
    }
    private void getDepartmentFail(int errorCode,String msg){
        if(projectManageFragmentInterface!=null){
            projectManageFragmentInterface.getDepartmentFail(errorCode,msg);
        }
    }
}
