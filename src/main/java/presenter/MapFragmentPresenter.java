/*
 * Loads project records for the map view, either the whole list in one request or a single project
 * by id, and passes the results to the attached view. getProjectInfo unwraps the list from the
 * ProjectListForDepartment response before forwarding it. getProjectInfoForId forwards the single
 * CreatProjectInfo directly from inside the subscriber. Every view call is skipped when the view
 * reference is null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.CreatProjectInfo;
import entity.ProjectListForDepartment;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.MapFragmentInterface;

public class MapFragmentPresenter {
    private MapFragmentInterface mapFragmentInterface;
    private String TAG = "MapFragmentPresenter";
    private Context context;

    public MapFragmentPresenter(Context context, MapFragmentInterface mapFragmentInterface) {
        this.context = context;
        this.mapFragmentInterface = mapFragmentInterface;
    }

    public void getProjectInfo() {
        // Requests page 1 with a size of 10000 to get the projects in one response. This call
        // takes the token as its third argument, after both "app" values, unlike the calls in the
        // other presenters shown.
        RetrofitUtils.createService(NetService.class).queryProjectInfo("app", "app", Allstatic.token, 1, 10000)
                .compose(RetrofitUtils.<ProjectListForDepartment>handleResult())
                .subscribe(new EasySubscriber<ProjectListForDepartment>(context) {
                    @Override
                    protected void _onNext(ProjectListForDepartment projectListForDepartment) {
                        Log.e(TAG, "工程信息数据请求成功");
                        getProjectInfoSuc(projectListForDepartment.getList());
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        getProjectInfoFail(errorCode, msg);
                    }
                });

    }

    /**
     * Unlike getProjectInfo, the null check and the view call are made inline here rather than
     * through private helpers.
     */
    public void getProjectInfoForId(long projectId) {
        RetrofitUtils.createService(NetService.class).getProjectInfo("app", "app", Allstatic.token, projectId)
                .compose(RetrofitUtils.<CreatProjectInfo>handleResult())
                .subscribe(new EasySubscriber<CreatProjectInfo>(context) {
                    @Override
                    protected void _onNext(CreatProjectInfo createProjectInfo) {
                        Log.e(TAG, "获取工程信息成功");
                        if (mapFragmentInterface != null)
                            mapFragmentInterface.getProjectInfoForIdSuc(createProjectInfo);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "获取工程信息失败");
                        if (mapFragmentInterface != null)
                            mapFragmentInterface.getProjectInfoForIdFail(errorCode, msg);
                    }
                });

    }

    /**
     * Only the inner list reaches the view; any other fields of the response are dropped.
     */
    private void getProjectInfoSuc(List<CreatProjectInfo> mInfos) {
        if (mapFragmentInterface != null) {
            mapFragmentInterface.getProjectInfoSuc(mInfos);
        }
    }

    private void getProjectInfoFail(int errorCode, String msg) {
        if (mapFragmentInterface != null) {
            mapFragmentInterface.getProjectInfoFail(errorCode, msg);
        }
    }
}
