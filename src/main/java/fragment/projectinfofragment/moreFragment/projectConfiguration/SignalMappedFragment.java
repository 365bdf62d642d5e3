/*
 * Lists the current project's signal mappings and lets the user create, edit or delete one. A
 * sticky CreatProjectInfo event supplies projectId, every onResume asks the presenter for the
 * list, and querySinalListSuc swaps the result into the adapter. Tapping a row stores it in
 * signalInfo and builds a bottom sheet whose edit, delete and cancel entries share onClick with
 * the host's new button. Editing hands the row to CreatSignalMappedActivity as a sticky
 * SignalInfo; creating first removes any such leftover event.
 */
package fragment.projectinfofragment.moreFragment.projectConfiguration;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;

import com.belbeza.CreatSignalMappedActivity;
import com.belbeza.R;

import entity.CreatProjectInfo;
import entity.SignalInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.SignalMappedFragmentPresenter;

import util.BottomDialogUtils;
import util.RecycleViewWhiteLightDivider;

import view_interface.SignalMappedFragmentInterface;

/**
 * 信号映射: 项目的信号映射列表, 点击编辑或删除; 宿主的top_tv_view新建
 */
public class SignalMappedFragment extends BaseFragment implements SignalMappedFragmentInterface, View.OnClickListener {

    @BindView(R.id.signal_mapped_recyclerview)
    RecyclerView signalMappedRecyclerview;

    /**
     * Created in init; every list query and delete goes through it, and its outcomes come back
     * through the querySinal/deleteSinal callbacks below.
     */
    private SignalMappedFragmentPresenter signalMappedFragmentPresenter;
    private BaseRecyclerAdapter<SignalInfo> adapter;
    private List<SignalInfo> signalInfoList = new ArrayList<>();
    /**
     * Written by the row click and read by both the edit and the delete branch, so it must still
     * hold the row the open sheet was built for.
     */
    private SignalInfo signalInfo;//点击的信号映射
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Stays 0 until a CreatProjectInfo event arrives, and that 0 is what the query sends if none
     * has.
     */
    private long projectId;

    @Override
    protected int getContentViewId() {
        return R.layout.signal_mapped_fragment_layout;
    }

    @Override
    protected void init() {
        // Registering here, before onResume queries the list, lets an already posted sticky
        // CreatProjectInfo fill projectId first.
        EventBus.getDefault().register(this);
        signalMappedFragmentPresenter = new SignalMappedFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        adapter = new BaseRecyclerAdapter<SignalInfo>(getContext(), signalInfoList, R.layout.parameter_content_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<SignalInfo> list, int position, boolean isScrolling) {
                holder.setText(R.id.title, list.get(position).getSignalName());
                holder.setText(R.id.content, list.get(position).getSymbol());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // position is read against signalInfoList, so that field has to match what the
                // adapter shows; the query and delete callbacks keep the two in step.
                signalInfo = signalInfoList.get(position);
                showBottomDialog();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        signalMappedRecyclerview.setLayoutManager(layoutManager);
        signalMappedRecyclerview.addItemDecoration(new RecycleViewWhiteLightDivider(getContext(), layoutManager.getOrientation(), 1));
        signalMappedRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {

    }

    private void showBottomDialog() {
        bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getActivity(), R.layout.bottom_layout_3) {
            @Override
            public void convert(View view, Dialog dialog) {
                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);
                TextView cancel = view.findViewById(R.id.cancel);
                tv1.setText(getResources().getString(R.string.editor));
                tv2.setText(getResources().getString(R.string.delete));
                // The fragment itself is the listener, so these entries reach the same onClick as
                // the host's new button and are told apart only by view id.
                tv1.setOnClickListener(SignalMappedFragment.this);
                tv2.setOnClickListener(SignalMappedFragment.this);
                cancel.setOnClickListener(SignalMappedFragment.this);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_tv_view://新建
                // Removing a stale SignalInfo left by an earlier edit keeps the create screen from
                // being handed that old row.
                SignalInfo stickyEvent = EventBus.getDefault().getStickyEvent(SignalInfo.class);
                if (stickyEvent != null) {
                    EventBus.getDefault().removeStickyEvent(stickyEvent);
                }
                Pop(CreatSignalMappedActivity.class, "type", "creat");
                break;
            case R.id.tv1://编辑
                // Posting it as sticky keeps the row available to subscribers that register after
                // the post, such as the screen opened next.
                EventBus.getDefault().postSticky(signalInfo);
                Pop(CreatSignalMappedActivity.class, "type", "editor");
                break;
            case R.id.tv2://删除
                signalMappedFragmentPresenter.deleteSignalList(signalInfo.getId());
                break;
        }
        // Runs after every branch, including cancel, which matches no case, and the host's button;
        // it is null until a row has been tapped once.
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes rows created or edited in the other screen show up on
        // return.
        signalMappedFragmentPresenter.querySignalList(projectId);
    }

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
    public void querySinalListSuc(List<SignalInfo> signalInfoList) {
        // The field is swapped for the new list, so later clicks and deletes index the list the
        // adapter was just given.
        this.signalInfoList = signalInfoList;
        adapter.updateData(this.signalInfoList);
    }

    @Override
    public void querySinalListFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    @Override
    public void deleteSinalListSuc() {
        // Removes the tapped row locally instead of querying again; remove matches by equals, so a
        // row the list no longer holds leaves it unchanged.
        signalInfoList.remove(signalInfo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSinalListFail(int code, String msg) {
        T(getString(R.string.delete_fail) + msg);
    }
}
