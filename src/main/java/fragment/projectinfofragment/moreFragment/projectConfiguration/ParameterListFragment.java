/*
 * Shows every parameter of the current cabinet with a switch per row, and sends each switch change
 * through ParameterListFragmentPresenter. projectId comes from the sticky CreatProjectInfo event
 * and the cabinet id from the hosting ProjectInfoActivity. Together they drive queryParameterList
 * on each resume and each time the fragment becomes visible. A switch tap updates the row's local
 * enable flag first, then sends a ParameterEnable. If that request fails, the whole list is
 * fetched again so the switches match the server.
 */
package fragment.projectinfofragment.moreFragment.projectConfiguration;

import adapter.BaseRecyclerAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import base.BaseFragment;
import base.BaseRecyclerHolder;

import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import control.SwitchButton;

import entity.CreatProjectInfo;
import entity.ParameterEnable;
import entity.ParameterListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ParameterListFragmentPresenter;

import util.RecycleViewWhiteLightDivider;

import view_interface.ParameterListFragmentInterface;

/**
 * 参数列表: 当前柜体的全部参数, 开关决定该参数是否在参数配置中显示
 */
public class ParameterListFragment extends BaseFragment implements ParameterListFragmentInterface {

    private RecyclerView parameterListRecyclerview;
    private BaseRecyclerAdapter<ParameterListInfo> adapter;
    private List<ParameterListInfo> parameterListInfos = new ArrayList<>();
    private ParameterListFragmentPresenter parameterListFragmentPresenter;
    private ProjectInfoActivity projectInfoActivity;
    /**
     * Set from the sticky CreatProjectInfo; it stays 0 if none was posted.
     */
    private long projectId;

    @Override
    protected int getContentViewId() {
        return R.layout.parameter_list_fragment_layout;
    }

    @Override
    protected void init() {
        // Registering here delivers any sticky CreatProjectInfo already posted, before the first
        // query.
        EventBus.getDefault().register(this);
        // The cast fails unless the host is ProjectInfoActivity. cabinetId is read from it at each
        // query, so a changed cabinet is picked up on the next refresh.
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        parameterListFragmentPresenter = new ParameterListFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        parameterListRecyclerview = view.findViewById(R.id.parameter_list_recyclerview);
        adapter = new BaseRecyclerAdapter<ParameterListInfo>(getContext(), parameterListInfos, R.layout.parameter_list_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<ParameterListInfo> data, final int position, boolean isScrolling) {
                holder.setText(R.id.title, data.get(position).getParamName());
                SwitchButton switchButton = holder.getView(R.id.switchButton);
                // Rows are recycled, so the switch is set open or closed from the data on every
                // bind rather than left over from a previous row.
                if (data.get(position).isEnable()) {
                    switchButton.open();
                } else {
                    switchButton.close();
                }
                // Each bind sets a new listener that captures this row's list and position.
                switchButton.setOnclickLisener(new SwitchButton.OnclickLisener() {
                    @Override
                    public void setOnclickLisener(SwitchButton switchButton) {
                        // The local flag changes before the request, so a rebind shows the new
                        // state even before the server answers.
                        data.get(position).setEnable(switchButton.isOpen());
                        parameterListFragmentPresenter.setParameterEnable(new ParameterEnable(data.get(position).getId(), switchButton.isOpen()));
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        parameterListRecyclerview.setLayoutManager(layoutManager);
        parameterListRecyclerview.addItemDecoration(new RecycleViewWhiteLightDivider(getContext(), layoutManager.getOrientation(), 1));
        parameterListRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Reads cabinetId from the activity on every call, paired with the current projectId.
     */
    private void queryParameterList() {
        parameterListFragmentPresenter.queryParameterList(projectId, projectInfoActivity.cabinetId);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryParameterList();
    }

    /**
     * A fragment toggled by show and hide gets no onResume, so becoming visible again triggers the
     * same query.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryParameterList();
        }
    }

    /**
     * Sticky delivery on the main thread: the latest posted CreatProjectInfo reaches this fragment
     * even if it was posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            projectId = creatProjectInfo.getId();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void queryParameterListSuc(List<ParameterListInfo> parameterList) {
        // Stores the given list reference, which the adapter also receives; switch taps then
        // update entries in it.
        parameterListInfos = parameterList;
        adapter.updateData(parameterListInfos);
    }

    @Override
    public void queryParameterListFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    /**
     * Nothing to do: the row already shows the new state, and its data was updated on tap.
     */
    @Override
    public void setParameterEnableSuc() {

    }

    @Override
    public void setParameterEnableFail(int code, String msg) {
        // Refetching replaces the locally changed flag with the server's list, so the switch
        // returns to its earlier state if the change did not take.
        T(getString(R.string.operation_fail));
        queryParameterList();
    }
}
