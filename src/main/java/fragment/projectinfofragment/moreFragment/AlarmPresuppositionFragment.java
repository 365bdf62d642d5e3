/*
 * Shows system-defined and user-defined alarm presets as two ViewPager pages, with two radio
 * buttons that stay in step with the pager in both directions. A button click moves the pager, and
 * a page change marks the matching button through setCheckedBg. The project id comes from a sticky
 * CreatProjectInfo event. On every resume the presenter is asked for the custom alarms of the host
 * activity's cabinetId and that project id, and initViewpager installs whatever page list it is
 * handed. The fragment registers with EventBus in init and unregisters in onDestroy.
 */
package fragment.projectinfofragment.moreFragment;

import adapter.FragmentAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import entity.CreatProjectInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.AlarmPresuppositionFragmentPresenter;

import view_interface.AlarmPresuppositionFragmentInterface;

/**
 * 告警预定义
 */

public class AlarmPresuppositionFragment extends BaseFragment implements AlarmPresuppositionFragmentInterface {

    @BindView(R.id.system_custom)
    RadioButton systemCustom;
    @BindView(R.id.user_custom)
    RadioButton userCustom;
    @BindView(R.id.alarm_viewpager)
    ViewPager alarmViewpager;

    /**
     * Built in init with this fragment as its view and used in onResume.
     */
    private AlarmPresuppositionFragmentPresenter alarmPresuppositionFragmentPresenter;

    private ProjectInfoActivity projectInfoActivity;
    /**
     * 项目id
     */
    private long projectId;

    @Override
    protected int getContentViewId() {
        return R.layout.alarm_presuppotition_fragment_layout;
    }

    @Override
    protected void init() {
        // The subscriber is sticky, so the last posted CreatProjectInfo is delivered on
        // registration and projectId can be set before onResume runs; until then it stays 0.
        EventBus.getDefault().register(this);
        // The cast assumes the host is ProjectInfoActivity, and a different host throws
        // ClassCastException here; onResume reads cabinetId from this reference.
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        alarmPresuppositionFragmentPresenter = new AlarmPresuppositionFragmentPresenter(getContext(), this);

    }

    @Override
    protected void initView(View view) {
        /**系统自定义默认选中*/
        systemCustom.setChecked(true);
    }

    @Override
    protected void initEvents() {
        initPageChangeListener();
    }

    @OnClick({R.id.user_custom, R.id.system_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.system_custom: {//系统自定义
                // The page switches without smooth scrolling; the page change listener then sets
                // the radio buttons, so page 0 must stay the system page and page 1 the user page.
                alarmViewpager.setCurrentItem(0, false);
            }
            break;
            case R.id.user_custom: {//用户自定义
                alarmViewpager.setCurrentItem(1, false);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void initViewpager(List<Fragment> list) {
        // A limit of 2 keeps the neighbouring pages alive instead of recreating them on each
        // switch.
        alarmViewpager.setOffscreenPageLimit(2);
        // Pages are added through the child fragment manager, so the nested fragments follow this
        // fragment's lifecycle.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), list);
        alarmViewpager.setAdapter(fragmentAdapter);
    }

    /**
     * 设置viewpager滑动监听相关
     */
    private void initPageChangeListener() {
        alarmViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave the buttons unchanged.
                switch (position) {
                    case 0: {//系统自定义
                        setCheckedBg(systemCustom, userCustom, position);
                        break;
                    }
                    case 1: {//用户自定义
                        setCheckedBg(userCustom, systemCustom, position);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 切换radiobutton选中状态并跳转到对应页面
     *
     * @param checked
     * @param unchecked
     * @param position
     */
    private void setCheckedBg(RadioButton checked, RadioButton unchecked, int position) {
        checked.setChecked(true);
        unchecked.setChecked(false);
        // When called from onPageSelected the pager is already on this position, so the call
        // changes nothing there.
        alarmViewpager.setCurrentItem(position, false);
    }


    /**
     * 创建项目传递过来的值
     *
     * @param creatProjectInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        // A null event leaves the previous projectId in place.
        if (creatProjectInfo != null) {
            projectId = creatProjectInfo.getId();
        }
    }

    @Override
    public void onResume() {
        // The request is repeated on every resume, so the data reloads when the user returns;
        // projectId is 0 if no event has arrived.
        super.onResume();
        /**获取自定义的预设告警**/
        alarmPresuppositionFragmentPresenter.getCustomAlarmInfo(projectInfoActivity.cabinetId, projectId, alarmViewpager);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops event delivery to a fragment that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
