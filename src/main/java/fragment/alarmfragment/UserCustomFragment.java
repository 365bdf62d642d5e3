/*
 * Lists user-defined alarm faults and lets the user create, edit or delete them, each action gated
 * by a permission string checked against the host ProjectInfoActivity. Tapping a row stores it in
 * alarmInfo and builds a bottom dialog whose edit, delete and cancel buttons all route to onClick.
 * Edit hands the stored item on as a sticky EventBus event; delete sends its id to the presenter,
 * and on the DeleteFaultMetaSuc callback the item is removed from the list and the adapter
 * refreshed.
 */
package fragment.alarmfragment;

import adapter.BaseRecyclerAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.CreatUserFaultActivity;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import entity.AlarmInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.UserCustomFragmentPresenter;

import util.BottomDialogUtils;
import util.ButtonPermissionUtils;
import util.RecycleViewTransparentDivider;
import util.SwitchUtil;

import view_interface.UserCustomFragmentInterface;

//用户自定义故障

@SuppressLint("ValidFragment")
public class UserCustomFragment extends BaseFragment implements View.OnClickListener, UserCustomFragmentInterface {

    @BindView(R.id.alarm_presupposition_recyclerview)
    RecyclerView alarmPresuppositionRecyclerview;

    private List<AlarmInfo> alarmInfoList;
    private BaseRecyclerAdapter<AlarmInfo> adapter;
    private UserCustomFragmentPresenter userCustomFragmentPresenter;
    /**
     * Set on each row tap and read by the dialog buttons, so it refers to the last tapped row;
     * null until a row is tapped.
     */
    private AlarmInfo alarmInfo;//点击单条确警信息
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Set only in init(); the click handlers read its permissions and cabinet ids, so they depend
     * on init() having run first.
     */
    private ProjectInfoActivity projectInfoActivity;

    public UserCustomFragment(List<AlarmInfo> alarmInfoList){
        this.alarmInfoList = alarmInfoList;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_custom_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        initAdapter();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void init() {
        // Throws ClassCastException unless the host activity is a ProjectInfoActivity.
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        // Passes this fragment as the presenter's UserCustomFragmentInterface view.
        userCustomFragmentPresenter = new UserCustomFragmentPresenter(getContext(), this);

    }

    //点击创建用户自定义故障按钮
    @OnClick(R.id.add_alarm)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.add_alarm:
                if (ButtonPermissionUtils.permissionIsTrue("sys:warning:create", projectInfoActivity)) {
                    // Any AlarmInfo still sticky from an earlier post is removed, so no earlier
                    // item remains for a later subscriber to receive.
                    AlarmInfo stickyEvent = EventBus.getDefault().getStickyEvent(AlarmInfo.class);
                    if(stickyEvent != null) {
                        EventBus.getDefault().removeStickyEvent(stickyEvent);
                    }
                    // Keys and values pair by index; type is creat and the ids become strings by
                    // concatenation, e.g. cabinetId 7 gives "7".
                    Pop(CreatUserFaultActivity.class, new String[]{"type" , "cabinetTypeId", "cabinetId"}, new String[]{"creat", projectInfoActivity.cabinetTypeId+"", projectInfoActivity.cabinetId+""});
                }
                break;
        }
    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter<AlarmInfo>(getContext(), alarmInfoList, R.layout.alarm_item_layout) {

            @Override
            public void convert(BaseRecyclerHolder holder, List<AlarmInfo> mList, int position, boolean isScrolling) {

                TextView push = holder.getView(R.id.push);
                TextView level = holder.getView(R.id.level);

                holder.setText(R.id.type, mList.get(position).getFaultCode());
                holder.setText(R.id.title, mList.get(position).getFaultName());
                holder.setText(R.id.content, mList.get(position).getConditionString());
                SwitchUtil.faultGrade(getContext(), mList.get(position).getFaultGrade(), level);//故障级别
                SwitchUtil.faultPushType(getContext(), mList.get(position).getNoticeType(), push);//被推送周期
            }
        };

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        alarmPresuppositionRecyclerview.setLayoutManager(mLayoutManager);
        RecycleViewTransparentDivider recycleViewDivider = new RecycleViewTransparentDivider(
                getContext(), mLayoutManager.getOrientation());
        alarmPresuppositionRecyclerview.addItemDecoration(recycleViewDivider);
        alarmPresuppositionRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                alarmInfo = alarmInfoList.get(position);
                showBottomDialog();//弹窗操作
            }
        });
    }

    private void showBottomDialog(){
        // A new dialog helper is built on every tap; convert labels the first two buttons edit and
        // delete and sends all three clicks to onClick.
        bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getActivity(), R.layout.bottom_layout_3) {
            @Override
            public void convert(View view, Dialog dialog) {
                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);
                TextView cancel = view.findViewById(R.id.cancel);
                tv1.setText(getResources().getString(R.string.editor));
                tv2.setText(getResources().getString(R.string.delete));
                tv1.setOnClickListener(UserCustomFragment.this);
                tv2.setOnClickListener(UserCustomFragment.this);
                cancel.setOnClickListener(UserCustomFragment.this);
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv1://编辑
                // Each action checks its own permission; if it fails, nothing happens except the
                // dialog dismissal below.
                if (ButtonPermissionUtils.permissionIsTrue("sys:warning:update", projectInfoActivity)) {
                    Pop(CreatUserFaultActivity.class, new String[]{"type" , "cabinetTypeId", "cabinetId"}, new String[]{"editor", projectInfoActivity.cabinetTypeId+"", projectInfoActivity.cabinetId+""});
                    // Posted after Pop as a sticky event so a subscriber registering afterwards
                    // still receives the item to edit.
                    EventBus.getDefault().postSticky(alarmInfo);
                }
                break;
            case R.id.tv2://删除
                if (ButtonPermissionUtils.permissionIsTrue("sys:warning:delete", projectInfoActivity)) {//用户自定义故障删除
                    // Only the id goes to the presenter; the list is changed later, in
                    // DeleteFaultMetaSuc.
                    userCustomFragmentPresenter.AlarmDelete(alarmInfo.getId());
                }
                break;
        }
        // Runs for every button, including cancel, which matches no case; the null check covers a
        // click before any dialog was built.
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }

    //用户自定义故障删除成功
    @Override
    public void DeleteFaultMetaSuc() {
        T("用户自定义故障删除成功");
        // List.remove(Object) drops the first equal element, or changes nothing if none matches;
        // this is the list the adapter was built with.
        alarmInfoList.remove(alarmInfo);//删除成功，数据源里面删除,并更新
        adapter.notifyDataSetChanged();
    }

    //用户自定义故障删除失败
    @Override
    public void DeleteFaultMetaFail(int errorCode, String message) {
        // The message is appended directly after the fixed text with no separator; errorCode is
        // not included.
        T("用户自定义故障删除失败,请重试" + message);
    }
}
