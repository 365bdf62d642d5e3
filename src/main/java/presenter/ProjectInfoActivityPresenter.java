/*
 * Serves the project info screen with three independent requests: whether a cabinet is online, the
 * button modes for a model value, and a project's details by id. Each request is composed with
 * RetrofitUtils.handleResult(), and its EasySubscriber forwards the result to the view interface
 * when one exists. The online check also writes its answer into the shared static
 * Allstatic.isOline, so other code reading that field sees the latest result.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.CreatProjectInfo;
import entity.RbButtonMode;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.ProjectInfoActivityInterface;

public class ProjectInfoActivityPresenter {
    private Context context;
    private String TAG = "ProjectInfoActivityPresenter";
    private ProjectInfoActivityInterface projectInfoActivityInterface;

    /**
     * The view is stored once; every callback below checks it for null because the constructor
     * accepts null.
     */
    public ProjectInfoActivityPresenter(Context context, ProjectInfoActivityInterface projectInfoActivityInterface) {
        this.context = context;
        this.projectInfoActivityInterface = projectInfoActivityInterface;
    }

    /**
     * 是否在线
     */
    public void isOline(int cabinetId) {
        // The token is the second argument here, but third in getModeButton and
        // getProjectInfoForId, so each call's order must stay as written.
        RetrofitUtils.createService(NetService.class).isOline("app", Allstatic.token, "app", cabinetId)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<Boolean>(context) {
            @Override
            protected void _onNext(Boolean aBoolean) {
                Log.e(TAG, "获取是否在线成功 是否在线== " + aBoolean);
                // The global flag is written before the view is notified, so code the view runs in
                // getIsOlineSuc already sees the new value. A failed request leaves the previous
                // value in place.
                Allstatic.isOline = aBoolean;
                getIsOlineSuc(aBoolean);
            }

            @Override
            protected void _onError(int i, String s) {
                Log.e(TAG, "获取是否在线失败");
                getIsOlineFail(i, s);
            }
        });
    }

    /**
     * 获取按钮模式
     */
    public void getModeButton(int modelValue) {
        // modelValue is sent as given; the returned list of button modes is passed to the view
        // unchanged.
        RetrofitUtils.createService(NetService.class).getModeButton("app", "app", Allstatic.token, modelValue)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<List<RbButtonMode>>(context) {
            @Override
            protected void _onNext(List<RbButtonMode> rbButtonModes) {
                Log.e(TAG, "获取按钮模式成功");
                if (projectInfoActivityInterface != null) {
                    projectInfoActivityInterface.getModeButtonSuc(rbButtonModes);
                }
            }

            @Override
            protected void _onError(int i, String s) {
                Log.e(TAG, "获取按钮模式失败");
                if (projectInfoActivityInterface != null) {
                    projectInfoActivityInterface.getModeButtonFail(i, s);
                }
            }
        });
    }

    /**
     * 根据工程id获得具体工程信息
     */
    public void getProjectInfoForId(long projectId) {
        // Same request as ProjectFragmentPresenter.getProjectInfoForId, delivered to this screen's
        // view.
        RetrofitUtils.createService(NetService.class).getProjectInfo("app", "app", Allstatic.token, projectId)
                .compose(RetrofitUtils.handleResult()).subscribe(new EasySubscriber<CreatProjectInfo>(context) {
            @Override
            protected void _onNext(CreatProjectInfo creatProjectInfo) {
                Log.e(TAG,"获取工程信息成功");
                if (projectInfoActivityInterface != null){
                    projectInfoActivityInterface.getProjectInfoForIdSuc(creatProjectInfo);
                }
            }

            @Override
            protected void _onError(int i, String s) {
                Log.e(TAG,"获取工程信息失败");
                if (projectInfoActivityInterface != null){
                    projectInfoActivityInterface.getProjectInfoForIdFail(i,s);
                }
            }
        });
    }


    /**
     * The online result reaches the view only through this helper, after the global flag is set.
     */
    private void getIsOlineSuc(Boolean b) {
        if (projectInfoActivityInterface != null) {
            projectInfoActivityInterface.getIsOlineSuc(b);
        }
    }

    /**
     * Failure forwards the code and message; Allstatic.isOline is not reset here.
     */
    private void getIsOlineFail(int errorCode, String msg) {
        if (projectInfoActivityInterface != null) {
            projectInfoActivityInterface.getIsOlineFail(errorCode, msg);
        }
    }
}
