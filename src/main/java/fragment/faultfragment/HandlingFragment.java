/*
 * Shows the paged, searchable list of faults of type 1 for one project, or for all projects. A
 * sticky CreatProjectInfo event supplies the project id and the first QuestFault query.
 * Pull-to-refresh and load-more change the page number and ask FaultItem2FragmentPresenter for
 * data. The presenter answers through getFaultInfoSuc or getFaultInfoFail. Typing text switches to
 * a search and turns paging off, and clearing it reloads page 1. Tapping a row opens a bottom
 * dialog whose finish action, when allowed, hands that fault to FinishFaultActivity as a sticky
 * event. The static Allstatic fields carry faults added elsewhere and the user and scope settings.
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
import android.widget.EditText;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;

import com.belbeza.FinishFaultActivity;
import com.belbeza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import entity.CreatProjectInfo;
import entity.NewFaultInfo;
import entity.QuestFault;

import enum_type.FaultGrade;
import enum_type.FaultOperationType;
import enum_type.FaultType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.FaultItem2FragmentPresenter;

import util.BottomDialogUtils;
import util.ButtonPermissionUtils;

import view_interface.FaultItem2FragmentInterface;

public class HandlingFragment extends BaseFragment implements View.OnClickListener, FaultItem2FragmentInterface, OnRefreshListener, OnLoadMoreListener {
  private String TAG = "HandlingFragment";
  /**
   * Sent as the fault type in every page query and search this fragment makes.
   */
  private int HANDLINGFAULTTYPE = 1;
  @BindView(R.id.editText2) public EditText editText2;
  @BindView(R.id.fault_recyclerview) RecyclerView faultRecyclerview;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  /**
   * Page numbers start at 1. Refresh, a new project and a cleared search reset it to 1, load-more
   * adds 1, and a failed load-more subtracts it again.
   */
  private int pages = 1;//加载起始页
  private int limit = 10;//加载多少数量
  /**
   * Records whether the request in flight is a load-more, so the callbacks know whether to close
   * the footer or the header.
   */
  private boolean isLoadMore = false;
  private FaultItem2FragmentPresenter faultItemFragmentPresenter;
  private QuestFault questFault;
  private List<NewFaultInfo.ListBean> faultInfoList;
  private BaseRecyclerAdapter<NewFaultInfo.ListBean> adapter;
  private String projectId;
  private BottomDialogUtils bottomDialogUtils;
  private NewFaultInfo.ListBean faultInfo;
  /**
   * Set after the first successful load; from then on new data goes through updateData and is not
   * used to build a new adapter.
   */
  public boolean isAdapterInit = false;

  @Override protected int getContentViewId() {
    return R.layout.handling_fragment_layout;
  }

  @Override protected void init() {
    // Registration is sticky-aware, so a CreatProjectInfo posted before this fragment existed is
    // still delivered when it registers; onDestroy unregisters.
    EventBus.getDefault().register(this);
    faultItemFragmentPresenter = new FaultItem2FragmentPresenter(getContext(), this);

  }

  @Override protected void initEvents() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    editText2.addTextChangedListener(textWatcher);
  }

  @Override protected void initView(View view) {

  }

  private void initAdapter() {
    adapter = new BaseRecyclerAdapter<NewFaultInfo.ListBean>(getContext(), faultInfoList, R.layout.fault_item_layout) {
      @Override public void convert(BaseRecyclerHolder holder, List<NewFaultInfo.ListBean> items, int position, boolean isScrolling) {

        // Grade and type are stored as strings and compared with the enum numbers in text form; a
        // value that matches none of the branches sets no icon or label.
        if (items.get(position).getFaultGrade().equals(String.valueOf(FaultGrade.QINGWEI.toNumber()))) {
          holder.setImageResource(R.id.faultgrade, R.mipmap.big_gray_circle);
        } else if (items.get(position).getFaultGrade().equals(String.valueOf(FaultGrade.YIBAN.toNumber()))) {
          holder.setImageResource(R.id.faultgrade, R.mipmap.big_yellow_triangle);
        } else if (items.get(position).getFaultGrade().equals(String.valueOf(FaultGrade.YANZHONG.toNumber()))) {
          holder.setImageResource(R.id.faultgrade, R.mipmap.big_red_circle);
        }
        if (items.get(position).getFaultType().equals(String.valueOf(FaultType.SYSTEM.toNumber()))) {
          holder.setText(R.id.fault_type, getResources().getString(R.string.system_fault));
        } else if (items.get(position).getFaultType().equals(String.valueOf(FaultType.CUSTOM.toNumber()))) {
          holder.setText(R.id.fault_type, getResources().getString(R.string.custom_fault));
        }
        holder.setText(R.id.project_num, String.valueOf(items.get(position).getRealPrjCode()));
        holder.setText(R.id.fault_time, items.get(position).getTriggerTime());
        holder.setText(R.id.fault_content, items.get(position).getFaultDesc());
        holder.setText(R.id.fault_address, items.get(position).getProjectName());
      }
    };
    faultRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    faultRecyclerview.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(RecyclerView parent, View view, int position) {
        // The dialog only shows the options; faultInfo is set straight after, before the user can
        // tap anything, so onClick acts on the tapped row.
        showBottomDialog();
        faultInfo = faultInfoList.get(position);
      }
    });
  }

  private void showBottomDialog() {
    bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getActivity(), R.layout.bottom_layout_2) {
      @Override public void convert(View view, Dialog dialog) {
        TextView tv = view.findViewById(R.id.tv);
        TextView cancel = view.findViewById(R.id.cancel);
        tv.setText(getResources().getString(R.string.finish));
        tv.setOnClickListener(HandlingFragment.this);
        cancel.setOnClickListener(HandlingFragment.this);
      }
    };
  }

  /**
   * Both the finish option and cancel arrive here. Any click dismisses the dialog, and only tv
   * does more first.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv:
        if (ButtonPermissionUtils.permissionIsTrue("sys:fault:update", (BaseAppCompatActivity) getActivity())) {
          Pop(FinishFaultActivity.class);
          // Sticky posting keeps the fault available, so FinishFaultActivity can still receive it
          // when it registers after being started.
          EventBus.getDefault().postSticky(faultInfo);
        }
        break;
    }
    if (bottomDialogUtils != null) {
      bottomDialogUtils.dialogDismiss();
    }
  }

  /**
   * list is the full list to show and pageList only the newest page. For example, a load-more that
   * returns 0 items calls finishLoadMore(500, true, true), which marks the list as having no more
   * data after 500 ms, and leaves the adapter as it was.
   */
  @Override public void getFaultInfoSuc(List<NewFaultInfo.ListBean> list, List<NewFaultInfo.ListBean> pageList) {
    faultInfoList = list;
    if (isLoadMore && pageList.size() == 0) {
      refreshLayout.finishLoadMore(500, true, true);
    } else {
      if (!isAdapterInit) {
        initAdapter();
        isAdapterInit = true;
      } else {
        adapter.updateData(faultInfoList);
      }
    }
    if (isLoadMore) {
      refreshLayout.finishLoadMore(true);
    } else {
      refreshLayout.finishRefresh(true);
      // A successful refresh clears the no-more-data state that an empty page set, so load-more
      // works again.
      refreshLayout.setNoMoreData(false);
    }
  }

  @Override public void getFaultInfoFail(int errorCode, String msg) {
    // Failure ends the same header or footer as success would, but reports it as failed.
    if (isLoadMore) {
      pages--;//这一页没加载到,下次上拉再加载它
      refreshLayout.finishLoadMore(false);
    } else {
      refreshLayout.finishRefresh(false);
    }
    switch (errorCode) {
      // A 403 shows no toast and logs nothing; it only ends the refresh or load above.
      case 403:
        break;
      default:
        T(getResources().getString(R.string.get_data_fail) + msg);
        Log.e(TAG, "project_errorCode == " + errorCode + "-- msg == " + msg);
        break;
    }
  }

  /**
   * Delivered on the main thread. Each new project starts a new query at page 1 that includes
   * Allstatic.userId; it is not sent until the next refresh or load.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onEvent(CreatProjectInfo project) {
    if (project != null) {
      this.projectId = String.valueOf(project.getId());
      pages = 1;
      questFault = new QuestFault(pages, limit, "desc", String.valueOf(project.getId()), Allstatic.userId, HANDLINGFAULTTYPE);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Clearing the text goes through textWatcher's empty branch, so each resume reloads page 1 of
    // the unfiltered list.
    editText2.setText("");
  }

  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override public void onLoadMore(RefreshLayout refreshLayout) {
    isLoadMore = true;
    // The page is raised before the request, and setPage changes the same questFault that refresh
    // and search reuse.
    pages++;
    questFault.setPage(pages);
    faultItemFragmentPresenter.getFaultInfo(questFault, isLoadMore);
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    isLoadMore = false;
    pages = 1;
    questFault.setPage(pages);
    faultItemFragmentPresenter.getFaultInfo(questFault, isLoadMore);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    //fragment可见性变化时，把维修操作中新增的故障加入列表
    if (Allstatic.fault_operation_type == FaultOperationType.REPAIR.toNumber()) {
      if (Allstatic.object != null) {
        if (adapter != null) {//列表还没加载成功时不加:加载时会从服务器取到它
          faultInfoList.add((NewFaultInfo.ListBean) Allstatic.object);
          adapter.notifyDataSetChanged();
        }
        // These are cleared even when nothing was added, because the next server load will include
        // that fault.
        Allstatic.object = null;
        Allstatic.fault_operation_type = FaultOperationType.DEFAULT.toNumber();
      }
    }
  }

  TextWatcher textWatcher = new TextWatcher() {
    /**
     * s: 变化后的所有字符
     * start: 开始的序号
     * before: 变化之前的字符个数
     * count: 变化后的字符个数
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Whitespace-only input counts as empty and reloads the full list.
      String str = s.toString().trim();
      if (!str.isEmpty()) {
        faultItemFragmentPresenter.searchFaultInfo(projectId, HANDLINGFAULTTYPE, str);
        // Search results are not paged, so both pull gestures are turned off until the search text
        // is cleared.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
      } else {
        initAllProject();
      }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void afterTextChanged(Editable s) {

    }
  };

  private void initAllProject() {
    isLoadMore = false;
    pages = 1;
    // With isAddFault_AllFault set the project filter is dropped, so the query covers all
    // projects. The user id is null here, unlike the query built in onEvent.
    if (Allstatic.isAddFault_AllFault) {
      projectId = null;
    }
    questFault = new QuestFault(pages, limit, "desc", projectId, null, HANDLINGFAULTTYPE);
    faultItemFragmentPresenter.getFaultInfo(questFault, isLoadMore);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setEnableRefresh(true);
  }
}
