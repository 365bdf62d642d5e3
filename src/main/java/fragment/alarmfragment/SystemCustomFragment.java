/*
 * Shows a vertical list of system default alarm faults from the list passed to the constructor and
 * opens an editor when a row is tapped. initView builds the adapter, which binds code, name,
 * condition, grade and notice type for each row. A tap passes Pop the editor activity class and
 * then posts that row's AlarmInfo as a sticky EventBus event.
 */
package fragment.alarmfragment;

import adapter.BaseRecyclerAdapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;

import com.belbeza.EditorSystemFaultActivity;
import com.belbeza.R;

import entity.AlarmInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import util.RecycleViewTransparentDivider;
import util.SwitchUtil;

//系统自定义故障

@SuppressLint("ValidFragment")
public class SystemCustomFragment extends BaseFragment {

    @BindView(R.id.alarm_presupposition_recyclerview)
    RecyclerView alarmPresuppositionRecyclerview;

    /**
     * Held by reference from the constructor and also given to the adapter, so the click position
     * indexes into this same list.
     */
    private List<AlarmInfo> alarmInfoList;
    private BaseRecyclerAdapter<AlarmInfo> adapter;

    public SystemCustomFragment(List<AlarmInfo> alarmInfoList){
        this.alarmInfoList = alarmInfoList;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.system_custom_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        initAdapter();
    }

    @Override
    protected void initEvents() {

    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter<AlarmInfo>(getContext(), alarmInfoList, R.layout.alarm_item_layout) {

            @Override
            public void convert(BaseRecyclerHolder holder, List<AlarmInfo> mList, int position, boolean isScrolling) {

                TextView push = holder.getView(R.id.push);
                TextView level = holder.getView(R.id.level);

                holder.setText(R.id.type, mList.get(position).getFaultCode());
                holder.setText(R.id.title, mList.get(position).getFaultName());
                holder.setText(R.id.content, mList.get(position).getFaultCondition());
                // Grade and notice type are not set as plain text; SwitchUtil receives the raw
                // values and the target views.
                SwitchUtil.faultGrade(getContext(), mList.get(position).getFaultGrade(), level);//故障级别
                SwitchUtil.faultPushType(getContext(), mList.get(position).getNoticeType(), push);//被推送周期
            }
        };

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        alarmPresuppositionRecyclerview.setLayoutManager(mLayoutManager);
        // The divider takes the layout manager's orientation so it matches the vertical list.
        RecycleViewTransparentDivider recycleViewDivider = new RecycleViewTransparentDivider(
                getContext(), mLayoutManager.getOrientation());
        alarmPresuppositionRecyclerview.addItemDecoration(recycleViewDivider);
        alarmPresuppositionRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Pop(EditorSystemFaultActivity.class);
                // postSticky keeps this AlarmInfo on the bus after the call, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(alarmInfoList.get(position));
            }
        });
    }
}
