/*
 * Shows the paged, searchable list of faults waiting to be handled (type code 0), and lets the
 * user revise, cancel or dispatch one from a bottom dialog. Loading follows the same path as
 * SolvedFragment: a sticky CreatProjectInfo builds the QuestFault, and refresh, load-more and
 * search go through FaultItem1FragmentPresenter to getFaultInfoSuc or getFaultInfoFail. Tapping a
 * row stores that fault in faultInfo, in Allstatic.object and, by its id alone, in a new
 * CreatFaultInfo; the dialog's options act on these. A successful cancel or dispatch removes
 * Allstatic.object from the list and records the operation in Allstatic.fault_operation_type for
 * other screens to read.
 */
package fragment.faultfragment;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.CreatFaultActivity;
import com.belbeza.R;
import com.belbeza.ReviseFaultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import entity.CreatFaultInfo;
import entity.CreatProjectInfo;
import entity.NewFaultInfo;
import entity.QuestFault;

import enum_type.FaultGrade;
import enum_type.FaultOperationType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.FaultItem1FragmentPresenter;

import util.BottomDialogUtils;
import util.ButtonPermissionUtils;

import view_interface.FaultItem1FragmentInterface;

/**
 *
 * 等待处理
 */
public class WaitHandlingFragment extends BaseFragment implements View.OnClickListener, FaultItem1FragmentInterface, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.editText2)
    public EditText editText2;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fault_recyclerview)
    RecyclerView faultRecyclerview;
    /**
     * Create button; initView hides it unless Allstatic.isAddFault_AllFault is set.
     */
    @BindView(R.id.add_fault)
    Button addFault;
    private BaseRecyclerAdapter<NewFaultInfo.ListBean> adapter;
    private List<NewFaultInfo.ListBean> faultsBeanList;

    private String TAG = "WaitHandlingFragment";

    /**
     * Status code sent with every query and search; it selects the faults that are waiting.
     */
    private int WAITHANDLINGFAULTTYPE = 0;  //等待处理
    private QuestFault questFault;
    private int pages = 1;
    private int limit = 10;

    private boolean isLoadMore = false;
    private String projectId = "";
    private FaultItem1FragmentPresenter faultItemFragmentPresenter;
    /**
     * Row last tapped; the revise option posts it to ReviseFaultActivity.
     */
    private NewFaultInfo.ListBean faultInfo;
    /**
     * A new dialog is built on each tap; onClick dismisses it after any option.
     */
    private BottomDialogUtils bottomDialogUtils;

    /**
     * Request body for cancel and dispatch, holding the tapped row's id plus the state the chosen
     * option sets; while it is null the skip and repair options do nothing.
     */
    private CreatFaultInfo creatFaultInfo;
    public boolean isAdapterInit = false;  // 是否初始化adapter

    @Override
    protected int getContentViewId() {
        return R.layout.wait_handling_fragment_layout;
    }


    @Override
    protected void init() {
        // A sticky subscriber gets the latest CreatProjectInfo right away, so questFault can exist
        // before the first refresh.
        EventBus.getDefault().register(this);
        faultItemFragmentPresenter = new FaultItem1FragmentPresenter(getContext(), this);
    }


    @Override
    protected void initView(View view) {
        if (!Allstatic.isAddFault_AllFault) {
            addFault.setVisibility(View.GONE);
        }
        // Posts a sticky Integer 1; any subscriber for Integer gets it, even one that registers
        // later.
        EventBus.getDefault().postSticky(1);
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        editText2.addTextChangedListener(textWatcher);

    }


    @OnClick(R.id.add_fault)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_fault:
                // Opens the create screen only if the user holds the create permission.
                if (ButtonPermissionUtils.permissionIsTrue("sys:fault:create", (BaseAppCompatActivity) getActivity()))
                    Pop(CreatFaultActivity.class);
                break;
            default:
                break;
        }
    }


    private void showBottomDialog() {
        // The three options and the cancel view in bottom_layout_4 all send clicks to this
        // fragment's onClick, so one switch handles revise, skip, repair and cancel.
        bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getActivity(), R.layout.bottom_layout_4) {

            @Override
            public void convert(View view, Dialog dialog) {
                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);
                TextView tv3 = view.findViewById(R.id.tv3);
                TextView cancel = view.findViewById(R.id.cancel);

                tv1.setText(WaitHandlingFragment.this.getResources().getString(R.string.revise));
                tv2.setText(WaitHandlingFragment.this.getResources().getString(R.string.skip));
                tv3.setText(WaitHandlingFragment.this.getResources().getString(R.string.repair));

                tv1.setOnClickListener(WaitHandlingFragment.this);
                tv2.setOnClickListener(WaitHandlingFragment.this);
                tv3.setOnClickListener(WaitHandlingFragment.this);
                cancel.setOnClickListener(WaitHandlingFragment.this);


            }
        };
    }

    @Override
    public void onClick(View view) {
        // Each of the three options needs the update permission; cancel has no case, so only the
        // dismissal at the end runs for it.
        switch (view.getId()) {

            case R.id.tv1:
                if (ButtonPermissionUtils.permissionIsTrue("sys:fault:update", (BaseAppCompatActivity) getActivity())) {
                    Pop(ReviseFaultActivity.class);
                    // Posting after Pop still reaches the revise screen, because a sticky event
                    // stays stored for subscribers that register later.
                    EventBus.getDefault().postSticky(faultInfo);
                }
                break;
            case R.id.tv2:
                if (ButtonPermissionUtils.permissionIsTrue("sys:fault:update", (BaseAppCompatActivity) getActivity()) && creatFaultInfo != null) {
                    // State "2" goes with FaultCancel and state "1" with FaultRepair; the results
                    // come back through cancelSuc or cancelFail and repairSuc or repairFail.
                    creatFaultInfo.setFaultState("2");
                    faultItemFragmentPresenter.FaultCancel(creatFaultInfo);
                }
                break;
            case R.id.tv3:
                if (ButtonPermissionUtils.permissionIsTrue("sys:fault:update", (BaseAppCompatActivity) getActivity()) && creatFaultInfo != null) {
                    creatFaultInfo.setFaultState("1");
                    faultItemFragmentPresenter.FaultRepair(creatFaultInfo);

                }
                break;
            default:
                break;
        }
        // Runs after every option, including cancel and a denied permission.
        if (bottomDialogUtils != null)
            bottomDialogUtils.dialogDismiss();
    }

    /**
     * 初始化adapter
     *
     */

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter<NewFaultInfo.ListBean>(getContext(), faultsBeanList, R.layout.fault_item_layout) {

            @Override
            public void convert(BaseRecyclerHolder holder, final List<NewFaultInfo.ListBean> listBeans, int position, boolean flag) {
                if (listBeans.get(position).getFaultGrade().equals(String.valueOf(FaultGrade.QINGWEI.toNumber()))) {
                    holder.setImageResource(R.id.faultgrade, R.mipmap.big_gray_circle);
                } else if (listBeans.get(position).getFaultGrade().equals(String.valueOf(FaultGrade.YIBAN.toNumber()))) {
                    holder.setImageResource(R.id.faultgrade, R.mipmap.big_yellow_triangle);
                } else if (listBeans.get(position).getFaultGrade().equals(String.valueOf(FaultGrade.YANZHONG.toNumber()))) {
                    holder.setImageResource(R.id.faultgrade, R.mipmap.big_red_circle);
                }
                holder.setText(R.id.fault_type, listBeans.get(position).getFaultType());
                holder.setText(R.id.project_num, String.valueOf(listBeans.get(position).getRealPrjCode()));
                holder.setText(R.id.fault_time, listBeans.get(position).getTriggerTime());
                // This tab shows the cause here, while SolvedFragment shows the description in the
                // same view.
                holder.setText(R.id.fault_content, listBeans.get(position).getFaultCause());  //故障原因
                holder.setText(R.id.fault_address, listBeans.get(position).getProjectName());
            }
        };


        faultRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        faultRecyclerview.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The dialog's options read creatFaultInfo and faultInfo only when clicked, so
                // setting them after the dialog is built still reaches onClick.
                showBottomDialog();
                creatFaultInfo = new CreatFaultInfo();
                // Allstatic.object is the row that repairSuc and cancelSuc remove and that
                // SolvedFragment picks up after a cancel.
                Allstatic.object = faultsBeanList.get(position);
                faultInfo = faultsBeanList.get(position);
                // Only the id is set here; onClick adds the state for the chosen option.
                creatFaultInfo.setId(String.valueOf(faultInfo.getId()));

            }
        });

    }

    @Override
    public void getFaultInfoSuc(List<NewFaultInfo.ListBean> list, List<NewFaultInfo.ListBean> pageList) {
        faultsBeanList = list;
        // An empty page during load-more ends loading after 500 ms, marks no more data, and leaves
        // the list unchanged.
        if (isLoadMore && pageList.size() == 0) {
            refreshLayout.finishLoadMore(500, true, true);

        } else {
            // The first successful answer creates the adapter; later answers pass the new list to
            // updateData.
            if (!isAdapterInit) {//还没初始化
                initAdapter();
                isAdapterInit = true;
            }else {
                adapter.updateData(list);
            }
        }
        if (isLoadMore) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(true);
            // A refresh clears any earlier no-more-data mark, so pull-up works again.
            refreshLayout.setNoMoreData(false);
        }


    }

    @Override
    public void getFaultInfoFail(int errorCode, String msg) {
        if (isLoadMore) {
            // Example: page 3 fails after onLoadMore raised pages from 2, so pages returns to 2
            // and the next pull-up asks for page 3 again.
            pages--;//这一页没加载到,下次上拉再加载它
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
        // Code 403 gets no message and no log; any other code goes to T with the load-failure text
        // and the server message, and is logged.
        if (errorCode != 403) {
            T(getResources().getString(R.string.get_data_fail) + msg);
            Log.e(TAG, "project_errorCode == " + errorCode + "-- msg == " + msg);

        }
    }

    @Override
    public void repairSuc() {
        // Recording REPAIR does not trigger SolvedFragment.setUserVisibleHint, which acts only on
        // IGNORE.
        Allstatic.fault_operation_type = FaultOperationType.REPAIR.toNumber();
        T("派修成功");
        // List.remove(Object) drops the first element equal to the tapped row, and then the
        // adapter redraws.
        faultsBeanList.remove(Allstatic.object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void repairFail(int errorCode, String msg) {
        // Leaves the list and the shared state as they were, so the row can be tapped and
        // dispatched again.
        T("派修失败,请重试");

    }

    @Override
    public void cancelSuc() {
        T("故障取消成功");
        // IGNORE together with the still-set Allstatic.object is what
        // SolvedFragment.setUserVisibleHint appends to its own list and then clears.
        Allstatic.fault_operation_type = FaultOperationType.IGNORE.toNumber();
        faultsBeanList.remove(Allstatic.object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void cancelFail(int errorCode, String msg) {
        T("故障取消失败,请重试");

    }

    /*************************************
     * 事件订阅 重写设置数据
     ****************************/

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CreatProjectInfo projects) {
        if (projects != null) {
            projectId = String.valueOf(projects.getId());
            // Uses the current pages value and Allstatic.userId, while initAllProject passes a
            // null user.
            questFault = new QuestFault(pages, limit, "desc", String.valueOf(projects.getId()), Allstatic.userId, WAITHANDLINGFAULTTYPE);

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing the field reaches the text watcher with empty text, which runs initAllProject
        // and reloads page one on every resume.
        editText2.setText("");
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init; without it the bus would keep a reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // Incremented before the request; getFaultInfoFail steps it back on failure.
        pages++;
        questFault.setPage(pages);
        faultItemFragmentPresenter.getFaultInfo(questFault, isLoadMore);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        // Refresh always restarts from page 1 and keeps the query's other filters.
        pages = 1;
        questFault.setPage(pages);
        faultItemFragmentPresenter.getFaultInfo(questFault, isLoadMore);
    }

    /**********************************************
     * 搜索模糊 Edit Listener 处理
     *************************************/

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String fuzzyinfo = s.toString().trim();
            // Non-empty trimmed text searches and turns off paging gestures; text of only spaces
            // counts as empty and restores the full list.
            if (!fuzzyinfo.isEmpty()) {
                faultItemFragmentPresenter.searchFaultInfo(projectId, WAITHANDLINGFAULTTYPE, fuzzyinfo);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            } else {
                initAllProject();
            }


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 设置所有项目
     */

    private void initAllProject() {
        isLoadMore = false;
        pages = 1;
        // In all-faults mode the project filter is dropped, and projectId stays null for later
        // searches.
        if (Allstatic.isAddFault_AllFault) {
            projectId = null;
        }
        // A new query at page 1 with no user id; the gestures a search turned off are then turned
        // back on.
        questFault = new QuestFault(pages, limit, "desc", projectId, null, WAITHANDLINGFAULTTYPE);
        faultItemFragmentPresenter.getFaultInfo(questFault, isLoadMore);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
    }

}
