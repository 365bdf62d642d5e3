/*
 * Manages parameter group names for an editing screen. showView pushes an already loaded GroupInfo
 * list to the view with no request. addUpdateGroupName and deleteGroupName each send a
 * ParameterBean to the server. Results and errors go through private helpers, which call the
 * EditorParameterListActivityInterface only when it is non-null.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.BoolResult;
import entity.GroupInfo;
import entity.GroupNameInfo;
import entity.ParameterInfo;

import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.EditorParameterListActivityInterface;

public class EditorParameterListActivityPresenter {

    private Context context;
    private EditorParameterListActivityInterface editorParameterListActivityInterface;
    private String TAG = "EditorParameterListActivityPresenter";

    public EditorParameterListActivityPresenter(Context context, EditorParameterListActivityInterface editorParameterListActivityInterface) {
        this.context = context;
        this.editorParameterListActivityInterface = editorParameterListActivityInterface;
    }

    /**
     * There is no network call: the list is forwarded as given, so an empty or null list reaches
     * showRecyclerView unchanged.
     */
    public void showView(List<GroupInfo> groupInfos) {
        showRecyclerView(groupInfos);

    }

    /**
     * 新增、更新分组名称
     */
    public void addUpdateGroupName(final ParameterInfo.ParameterBean parameterBean) {
        // Here the token is the second argument, between the two app strings, and the order must
        // match the NetService declaration. The bean is final so the success callback can read its
        // groupId.
        RetrofitUtils.createService(NetService.class)
                .addUpdateGroupName(
                        "app",
                        Allstatic.token, "app", parameterBean
                )
                .compose(RetrofitUtils.<GroupNameInfo>handleResult())
                .subscribe(new EasySubscriber<GroupNameInfo>(context) {
                    @Override
                    protected void _onNext(GroupNameInfo groupNameInfo) {
                        // The branch is chosen from the bean that was sent, not from the reply. A
                        // new group with a null groupId goes to addGroupNameSuc, while a bean with
                        // an existing groupId goes to updateGroupNameSuc.
                        if (parameterBean.getGroupId() == null) {
                            Log.e(TAG, "新增自定义参数名称成功");
                            addGroupNameSuc(groupNameInfo);
                        } else {
                            Log.e(TAG, "更新自定义参数名称成功");
                            updateGroupNameSuc(groupNameInfo);
                        }
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        // Add and update failures share one callback, updateGroupNameFail, so that
                        // callback alone does not tell the view which kind failed.
                        updateGroupNameFail(i, s);
                    }
                });
    }

    /**
     * 删除分组名称
     */
    public void deleteGroupName(ParameterInfo.ParameterBean parameterBean) {
        RetrofitUtils.createService(NetService.class)
                .deleteGroupName(
                        "app",
                        Allstatic.token, "app", parameterBean
                )
                .compose(RetrofitUtils.<BoolResult>handleResult())
                .subscribe(new EasySubscriber<BoolResult>(context) {
                    @Override
                    protected void _onNext(BoolResult boolResult) {
                        Log.e(TAG, "删除自定义参数名称成功");
                        // The BoolResult payload is passed on without inspection, so the view
                        // decides what its value means.
                        deleteGroupNameSuc(boolResult);
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        // Failures are not logged here; the code and message go straight to the
                        // view.
                        deleteGroupNameFail(i, s);
                    }
                });
    }

    private void addGroupNameSuc(GroupNameInfo groupNameInfo) {
        if (editorParameterListActivityInterface != null) {
            editorParameterListActivityInterface.addGroupNameSuc(groupNameInfo);
        }
    }

    private void updateGroupNameSuc(GroupNameInfo groupNameInfo) {
        if (editorParameterListActivityInterface != null) {
            editorParameterListActivityInterface.updateGroupNameSuc(groupNameInfo);
        }
    }

    private void updateGroupNameFail(int i, String s) {
        if (editorParameterListActivityInterface != null) {
            editorParameterListActivityInterface.updateGroupNameFail(i, s);
        }
    }

    private void deleteGroupNameSuc(BoolResult boolResult) {
        if (editorParameterListActivityInterface != null) {
            editorParameterListActivityInterface.deleteGroupNameSuc(boolResult);
        }
    }

    private void deleteGroupNameFail(int i, String s) {
        if (editorParameterListActivityInterface != null) {
            editorParameterListActivityInterface.deleteGroupNameFail(i, s);
        }
    }

    private void showRecyclerView(List<GroupInfo> groupInfos) {
        if (editorParameterListActivityInterface != null) {
            editorParameterListActivityInterface.showRecyclerView(groupInfos);
        }
    }
}
