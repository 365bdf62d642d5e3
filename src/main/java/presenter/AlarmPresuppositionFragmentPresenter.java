/*
 * Loads the two alarm preset lists for one cabinet and project, the user-defined list first and
 * then the system list, and turns them into two pager fragments handed to the view. The requests
 * are chained: the system request starts only after the user request succeeds. The fragments are
 * built only once both lists are stored in the shared fields. After that, a global operation flag
 * picks which page to show and is then reset. Failures are only logged, so a failed request ends
 * the chain with no page built.
 */
package presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import base.Allstatic;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;
import com.jimi_wu.easyrxretrofit.subscriber.EasySubscriber;

import entity.AlarmInfo;

import enum_type.FaultOperationType;

import fragment.alarmfragment.SystemCustomFragment;
import fragment.alarmfragment.UserCustomFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.apiservice.NetService;

import view_interface.AlarmPresuppositionFragmentInterface;

public class AlarmPresuppositionFragmentPresenter {
    private String TAG = AlarmPresuppositionFragmentPresenter.class.getSimpleName();
    private Context context;
    /**
     * Set by initFragment once both lists are present; null before that.
     */
    public SystemCustomFragment systemCustomFragment;       //系统报警预设
    public UserCustomFragment userCustomFragment;           //用户自定义报警预设
    private AlarmPresuppositionFragmentInterface alarmPresuppositionFragmentInterface;

    //自定义报警预设集合
    private List<AlarmInfo> user_custom;

    //系统报警预设集合
    private List<AlarmInfo> system_custom;


    public AlarmPresuppositionFragmentPresenter(Context context, AlarmPresuppositionFragmentInterface alarmPresuppositionFragmentInterface) {
        this.context = context;
        this.alarmPresuppositionFragmentInterface = alarmPresuppositionFragmentInterface;
    }


    /**
     * 获取自定义报警预设数据
     */
    public void getCustomAlarmInfo(final int beCabinetId, final long projectId, final ViewPager alarmViewpager) {
        // Starts the chain; the cabinet and project ids are passed on unchanged to the system-list
        // request, so both lists describe the same target.
        RetrofitUtils.createService(NetService.class)
                .getCustomAlarmList("app", Allstatic.token, "app", beCabinetId, projectId)
                .compose(RetrofitUtils.<List<AlarmInfo>>handleResult())
                .subscribe(new EasySubscriber<List<AlarmInfo>>(context) {
                    @Override
                    protected void _onNext(List<AlarmInfo> list) {
                        Log.e(TAG, "获取自定义报警预设数据成功");
                        // Stored before the second request so that initFragment can see both lists
                        // when the system list arrives.
                        user_custom = list;
                        //获取第二个界面的数据
                        getSystemAlarmInfo(beCabinetId, projectId, alarmViewpager);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        // There is no retry and no view callback, so on this path the system list
                        // is never requested.
                        Log.e(TAG, "自定义报警预设数据获取失败 errorCode == " + errorCode + "msg == " + msg);
                    }
                });
    }


    /**
     * 获取系统报警预设数据
     */
    public void getSystemAlarmInfo(int beCabinetId, long projectId, final ViewPager alarmViewpager) {
        RetrofitUtils.createService(NetService.class)
                .getSystemAlarmList("app", Allstatic.token, "app", beCabinetId, projectId)
                .compose(RetrofitUtils.<List<AlarmInfo>>handleResult())
                .subscribe(new EasySubscriber<List<AlarmInfo>>(context) {
                    @Override
                    protected void _onNext(List<AlarmInfo> list) {
                        Log.e(TAG, "获取系统报警预设数据成功");
                        // If this method is called on its own without an earlier user-list
                        // success, user_custom may still be null and initFragment then builds no
                        // fragments.
                        system_custom = list;
                        initFragment(alarmViewpager);
                    }

                    @Override
                    protected void _onError(int errorCode, String msg) {
                        Log.e(TAG, "系统报警预设数据获取失败 errorCode == " + errorCode + "msg == " + msg);
                    }
                });
    }

    /**
     * 添加初始化Fragnent集合，放入viewpager中
     */
    private void initFragment(ViewPager alarmViewpager) {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        if (user_custom != null && system_custom != null) {
            systemCustomFragment = new SystemCustomFragment(system_custom);
            userCustomFragment = new UserCustomFragment(user_custom);
            // Order matters: the system fragment goes at index 0 and the user fragment at index 1,
            // which are the indexes setCurrentItem uses below.
            fragmentList.add(systemCustomFragment);
            fragmentList.add(userCustomFragment);
            initViewpager(fragmentList);
        }

        // Runs even when no fragments were built. Example: after a custom alarm is added or
        // updated, the flag holds ADDCUSTOMFAULT or UPDATECUSTOMFAULT, so the pager jumps to index
        // 1, the user list. Resetting the flag to DEFAULT makes the jump happen once, and a later
        // reload leaves the page unchanged.
        if (Allstatic.fault_operation_type == FaultOperationType.ADDCUSTOMFAULT.toNumber() || Allstatic.fault_operation_type == FaultOperationType.UPDATECUSTOMFAULT.toNumber()) {
            alarmViewpager.setCurrentItem(1);
            Allstatic.fault_operation_type = FaultOperationType.DEFAULT.toNumber();
        } else if (Allstatic.fault_operation_type == FaultOperationType.UPDATESYSTEMFAULT.toNumber()) {
            alarmViewpager.setCurrentItem(0);
            Allstatic.fault_operation_type = FaultOperationType.DEFAULT.toNumber();
        }

    }


    /**
     * viewpager数据回调
     */
    private void initViewpager(List<Fragment> fragmentList) {
        // Null-checked because the view interface may be passed as null to the constructor.
        if (alarmPresuppositionFragmentInterface != null) {
            alarmPresuppositionFragmentInterface.initViewpager(fragmentList);
        }
    }
}
