/*
 * Backs the project screen: weather for a city, a paged department project list, frequently used
 * projects, search by name, a recorded project click, and a single project by id. Every request
 * goes through NetService and RetrofitUtils.handleResult(), and its EasySubscriber reports to the
 * view interface when one exists. The paged load and the search share newProjectInfos, the running
 * list shown to the user. A fresh load or a search resets it, and a load-more appends to it, so
 * the call order decides what it holds.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.CreatProjectInfo;
import entity.ProjectListForDepartment;
import entity.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.ProjectFragmentInterface;

public class ProjectFragmentPresenter {
    private Context context;
    private String TAG = "ProjectFragmentPresenter";
    private ProjectFragmentInterface projectFragmentInterface;
    /**
     * This field is the list accumulated across pages. After a first page it may hold the list
     * object returned by the response itself, not a separate copy.
     */
    private List<CreatProjectInfo> newProjectInfos = new ArrayList<>();

    public ProjectFragmentPresenter(Context context, ProjectFragmentInterface projectFragmentInterface) {
        this.context = context;
        this.projectFragmentInterface = projectFragmentInterface;
    }

    /**
     * 访问网络加载天气信息
     */
    public void accesNetWEatherInfo(String cityId) {
        // This public entry point only delegates to accessWeatherInfo.
        accessWeatherInfo(cityId);
    }

    /**
     * 调用网络加载天气
     */
    private void accessWeatherInfo(String cityId) {
        // The weather request sends only "app" and the city id. It carries no token, unlike every
        // other call in this class.
        RetrofitUtils.createService(NetService.class).getWeatherInfo("app", cityId)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<WeatherInfo>(context) {
            @Override
            protected void _onNext(WeatherInfo weatherInfo) {
                if (projectFragmentInterface != null) {
                    projectFragmentInterface.netWeatherSuc(weatherInfo);
                }
            }

            @Override
            protected void _onError(int i, String s) {
                if (projectFragmentInterface != null) {
                    projectFragmentInterface.netWeatherFail(i, s);
                }
            }
        });
    }

    /**
     * 获取部门工程列表信息
     */
    public void getProjectInfo(int pageNumber, int pageSize, boolean isLoadMore) {
        // pageNumber and pageSize go straight to the server, and isLoadMore only controls how the
        // response is merged locally.
        RetrofitUtils.createService(NetService.class).queryProjectInfo("app", "app", Allstatic.token, pageNumber, pageSize)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<ProjectListForDepartment>(context) {
            @Override
            protected void _onNext(ProjectListForDepartment projectListForDepartment) {
                Log.e(TAG, "工程信息数据请求成功");
                // On a fresh load, the field is cleared and then pointed at the response list. For
                // example, page 1 with 10 items leaves the field holding those 10, and both
                // arguments below are then the same list object.
                if (!isLoadMore) {
                    newProjectInfos.clear();
                    newProjectInfos = projectListForDepartment.getList();
                }else{
                    // On a load-more, the page is appended. Continuing the example, page 2 with 10
                    // items makes the field 20 long while the second argument has 10, so the view
                    // gets both the total and the new page.
                    newProjectInfos.addAll(projectListForDepartment.getList());
                }
                // The first argument is the running total and the second is only this response's
                // items.
                getProjectInfoSuc(newProjectInfos, projectListForDepartment.getList());
            }

            @Override
            protected void _onError(int i, String s) {
                getProjectInfoFail(i, s);
            }
        });
    }

    /**
     * 获取常用工程列表
     */
    public void getLikeProjectList() {
        RetrofitUtils.createService(NetService.class).getLikeProjectList("app", "app", Allstatic.token)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<List<CreatProjectInfo>>(context) {
            @Override
            protected void _onNext(List<CreatProjectInfo> likeCreateProjectinfo) {
                Log.e(TAG, "常用工程信息数据请求成功");
                getLikeProjectInfoSuc(likeCreateProjectinfo);
            }

            @Override
            protected void _onError(int i, String s) {
                getLikeProjectInfoFail(i, s);
            }
        });
    }


    /**
     * 搜索工程
     */
    public void searchProjectInfo(String projectName) {
        // Search asks for page 1 with size 10000, so one request returns up to 10000 matches.
        RetrofitUtils.createService(NetService.class).searchProjectInfo("app", "app", Allstatic.token, 1, 10000, projectName)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<ProjectListForDepartment>(context) {
            @Override
            protected void _onNext(ProjectListForDepartment department) {
                Log.e(TAG, "搜索工程信息数据请求成功");
                // The running list is cleared and refilled with the matches. A later
                // getProjectInfo with isLoadMore set therefore appends to the search results.
                newProjectInfos.clear();
                newProjectInfos.addAll(department.getList());
                // Results go through the same callback as paged loading, with the full list and
                // the response list having equal contents.
                getProjectInfoSuc(newProjectInfos, department.getList());
            }

            @Override
            protected void _onError(int i, String s) {
                getProjectInfoFail(i, s);
            }
        });
    }

    /**
     * 点击工程记录
     */
    public void appClickProject(long projectId, String userCode) {
        // The click record is only logged; neither outcome reaches the view.
        RetrofitUtils.createService(NetService.class).appClickProject("app", "app", Allstatic.token, projectId, userCode)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<String>(context) {

            @Override
            protected void _onNext(String s) {
                Log.e(TAG, "点击工程记录成功");
            }

            @Override
            protected void _onError(int i, String s) {
                Log.e(TAG, "点击工程记录失败");
            }
        });
    }

    /**
     * 根据工程id获得具体工程信息
     */
    public void getProjectInfoForId(long projectId) {
        // This uses the same request and argument order as
        // ProjectInfoActivityPresenter.getProjectInfoForId, but reports to this class's view.
        RetrofitUtils.createService(NetService.class).getProjectInfo("app", "app", Allstatic.token, projectId)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<CreatProjectInfo>(context) {
            @Override
            protected void _onNext(CreatProjectInfo creatProjectInfo) {
                Log.e(TAG, "获取工程信息成功");
                if (projectFragmentInterface != null) {
                    projectFragmentInterface.getProjectInfoForIdSuc(creatProjectInfo);
                }
            }

            @Override
            protected void _onError(int i, String s) {
                Log.e(TAG, "获取工程信息失败");
                if (projectFragmentInterface != null) {
                    projectFragmentInterface.getProjectInfoForIdFail(i, s);
                }
            }
        });
    }

    /**
     * The first parameter's name does not match its content: it receives the accumulated list, and
     * the second receives the latest response.
     */
    private void getProjectInfoSuc(List<CreatProjectInfo> projectListForDepartment, List<CreatProjectInfo> creatProjectInfos) {
        if (projectFragmentInterface != null) {
            projectFragmentInterface.getProjectInfoSuc(projectListForDepartment, creatProjectInfos);
        }
    }

    /**
     * This helper serves both the paged load and the search, so the view cannot tell which request
     * failed.
     */
    private void getProjectInfoFail(int errorCode, String msg) {
        if (projectFragmentInterface != null) {
            projectFragmentInterface.getProjectInfoFail(errorCode, msg);
        }
    }

    /**
     * The liked-project list is forwarded as received and does not touch newProjectInfos.
     */
    private void getLikeProjectInfoSuc(List<CreatProjectInfo> likeProjectInfos) {
        if (projectFragmentInterface != null) {
            projectFragmentInterface.getLikeProjectInfoSuc(likeProjectInfos);
        }
    }

    private void getLikeProjectInfoFail(int errorCode, String msg) {
        if (projectFragmentInterface != null) {
            projectFragmentInterface.getLikeProjectInfoFail(errorCode, msg);
        }
    }

}
