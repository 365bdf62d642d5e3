/*
 * Shows a paged, searchable list of faults of the dispatched type (type code 2) for the current
 * project, and opens a detail screen for a tapped row. A sticky CreatProjectInfo event builds the
 * QuestFault query. Pull-to-refresh, pull-up load-more and the search box then call
 * FaultItem3FragmentPresenter, which answers through getFaultInfoSuc or getFaultInfoFail. The
 * pages and isLoadMore fields are set before each request and read in the callback, so a callback
 * handles the mode of the request that started it. The adapter is created on the first successful
 * answer and only updated after that.
 */
package fragment.faultfragment;

import adapter.BaseRecyclerAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import base.Allstatic;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;

import com.belbeza.R;
import com.belbeza.RepairFinishContentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import entity.CreatProjectInfo;
import entity.NewFaultInfo;
import entity.QuestFault;

import enum_type.FaultGrade;
import enum_type.FaultOperationType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.FaultItem3FragmentPresenter;

import view_interface.FaultItem3FragmentInterface;

/**
 *
 * 已派修
 */
public class SolvedFragment extends BaseFragment implements FaultItem3FragmentInterface, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.editText2)
    public EditText editText2;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fault_recyclerview)
    RecyclerView faultRecyclerview;
    private BaseRecyclerAdapter<NewFaultInfo.ListBean> adapter;
    private List<NewFaultInfo.ListBean> faultInfoList;

    private String TAG = "SolvedFragment";

    /**
     * Status code sent with every query and search; it selects which faults this tab lists.
     */
    private int SOLVEDFAULTTYPE = 2;  //已派修
    /**
     * Query object reused by refresh and load-more through setPage; it stays null until onEvent or
     * initAllProject builds it.
     */
    private QuestFault questFault;
    /**
     * One-based page index: refresh resets it to 1, and load-more increments it before asking.
     */
    private int pages = 1;
    private int limit = 10;

    /**
     * Mode of the request in flight; the callbacks read it to choose between finishLoadMore and
     * finishRefresh.
     */
    private boolean isLoadMore = false;
    /**
     * Project filter for searches and initAllProject, taken from the sticky project event; it
     * becomes null in all-faults mode.
     */
    private String projectId = "";

    private FaultItem3FragmentPresenter faultItemFragmentPresenter;
    private NewFaultInfo.ListBean faultInfo;
    /**
     * Guards initAdapter so the RecyclerView gets only one adapter; later answers go through
     * updateData.
     */
    public boolean isAdapterInit = false;  // 是否初始化adapter


    @Override
    protected int getContentViewId() {
        return R.layout.solved_fragment_layout;
    }


    @Override
    protected void init() {
        // Registering with a sticky subscriber delivers the latest CreatProjectInfo at once, so
        // questFault can exist before the first refresh.
        EventBus.getDefault().register(this);
        faultItemFragmentPresenter = new FaultItem3FragmentPresenter(getContext(), this);
    }


    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Text changes drive both the fuzzy search and the return to the unfiltered list.
        editText2.addTextChangedListener(textWatcher);

    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new BaseRecyclerAdapter<NewFaultInfo.ListBean>(getContext(), faultInfoList, R.layout.fault_item_layout) {

            @Override
            public void convert(BaseRecyclerHolder holder, List<NewFaultInfo.ListBean> listBeans, int position, boolean flag) {
                // Picks the grade icon by comparing the grade string with each FaultGrade number
                // as text; a grade that matches none of the three leaves the image as it was.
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
                // This tab shows the description here, while WaitHandlingFragment puts the cause
                // in the same view.
                holder.setText(R.id.fault_content, listBeans.get(position).getFaultDesc());  //故障描述
                holder.setText(R.id.fault_address, listBeans.get(position).getProjectName());
            }
        };

        faultRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        faultRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The row is posted sticky before the activity opens, so the new screen receives
                // it when it registers; the index reads faultInfoList, which each successful
                // answer replaces.
                EventBus.getDefault().postSticky(faultInfoList.get(position));
                Pop(RepairFinishContentActivity.class);

            }
        });
    }


    @Override
    public void getFaultInfoSuc(List<NewFaultInfo.ListBean> faultInfoList, List<NewFaultInfo.ListBean> pageList) {
        this.faultInfoList = faultInfoList;
        // An empty page during load-more means the end of the data: the footer finishes after 500
        // ms, is marked as having no more data, and the list is left unchanged.
        if (isLoadMore && pageList.size() == 0) {
            refreshLayout.finishLoadMore(500, true, true);

        } else {
            // The first successful answer creates and attaches the adapter with this list; later
            // answers swap the data into it.
            if (!isAdapterInit) {//还没初始化
                initAdapter();
                isAdapterInit = true;
            } else {
                adapter.updateData(this.faultInfoList);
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
            // Example: onLoadMore raised pages from 1 to 2 and that request failed, so pages
            // returns to 1 and the next pull-up asks for page 2 again.
            pages--;//这一页没加载到,下次上拉再加载它
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
        // Code 403 gets no message and no log; any other code is passed to T with the load-failure
        // text and the server message, and is logged.
        if (errorCode != 403) {
            T(getResources().getString(R.string.get_data_fail) + msg);
            Log.e(TAG, "project_errorCode == " + errorCode + "-- msg == " + msg);

        }
    }


    /*************************************
     * 事件订阅 重写设置数据
     ****************************/

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CreatProjectInfo projects) {
        if (projects != null) {
            projectId = String.valueOf(projects.getId());
            // Uses the current pages value and the user id from Allstatic, while initAllProject
            // passes a null user.
            questFault = new QuestFault(pages, limit, "desc", String.valueOf(projects.getId()), Allstatic.userId, SOLVEDFAULTTYPE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the search field reaches the text watcher with empty text, so initAllProject
        // reloads page one each time the fragment resumes.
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
        // Incremented before the request; getFaultInfoFail steps it back if the page fails.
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
            // Non-empty trimmed text runs a fuzzy search and turns off refresh and load-more while
            // its results show; text of only spaces counts as empty and restores the full list.
            if (!fuzzyinfo.isEmpty()) {

                faultItemFragmentPresenter.searchFaultInfo(projectId, SOLVEDFAULTTYPE, fuzzyinfo);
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
        // Builds a new query at page 1 with no user id, then turns back on the gestures that a
        // search turned off.
        questFault = new QuestFault(pages, limit, "desc", projectId, null, SOLVEDFAULTTYPE);
        faultItemFragmentPresenter.getFaultInfo(questFault, isLoadMore);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reacts when another screen leaves a fault in Allstatic.object with the IGNORE operation,
        // as WaitHandlingFragment.cancelSuc does; this runs whenever the visibility hint changes,
        // shown or hidden.
        if (Allstatic.fault_operation_type == FaultOperationType.IGNORE.toNumber()) {
            if (Allstatic.object != null) {
                if (adapter != null) {//列表还没加载成功时不加:加载时会从服务器取到它
                    faultInfoList.add((NewFaultInfo.ListBean) Allstatic.object);
                    adapter.notifyDataSetChanged();
                }
                // Clearing the shared object and resetting the type to DEFAULT makes sure the row
                // is added only once.
                Allstatic.object = null;
                Allstatic.fault_operation_type = FaultOperationType.DEFAULT.toNumber();
            }
        }
    }
}
