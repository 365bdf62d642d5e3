/*
 * Hosts the four main tabs (project, map, fault and mine) and switches fragments from the bottom
 * RadioGroup. At start it checks the project tab, starts location and asks the presenter for
 * version info. Each location result is posted as a sticky BDLocation event, so screens opened
 * later can still read the last position. When the server's version code is higher than the
 * installed one, a dialog offers to open VersionCheckActivity. The location client started in
 * initView is stopped in onDestroy.
 */
package com.belbeza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioGroup;

import base.Allstatic;
import base.BaseAppCompatActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import entity.VersionInfo;

import fragment.mainfragment.FaultFragment;
import fragment.mainfragment.MapFragment;
import fragment.mainfragment.MineFragment;
import fragment.mainfragment.ProjectFragment;

import org.greenrobot.eventbus.EventBus;

import presenter.MainPresenter;

import view_interface.MainActivityInterface;

/**
 * 主页: 工程、地图、故障(全部工程)、我的四页, 底部栏切换; 定位结果以粘性事件 BDLocation 发出; 平台有新版本时提示更新
 */
public class MainActivity extends BaseAppCompatActivity implements MainActivityInterface {
    private String TAG = "MainActivity";
    private MainPresenter mainPresenter;
    private LocationClient locationClient;
    private ProjectFragment projectFragment;
    private MapFragment mapFragment;
    private FaultFragment faultFragment;
    private MineFragment mineFragment;
    /**
     * The fragment currently visible. It is null until the first tab is checked, and
     * changeFragment then skips hiding.
     */
    private Fragment nowFragment;

    @Override
    protected void initContentView() {
        setContentView(R.layout.main_layout);
    }

    @Override
    protected void init() {
        mainPresenter = new MainPresenter(this, this);
        projectFragment = new ProjectFragment();
        mapFragment = new MapFragment();
        faultFragment = new FaultFragment();
        mineFragment = new MineFragment();
    }

    @Override
    protected void initView() {
        RadioGroup mainTabs = findViewById(R.id.main_tabs);
        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_project:
                        changeFragment(projectFragment);
                        break;
                    case R.id.tab_map:
                        changeFragment(mapFragment);
                        break;
                    case R.id.tab_fault:
                        // Static flag set before the switch, each time this tab is chosen, to
                        // select faults for all projects.
                        Allstatic.isAddFault_AllFault = true;//全部工程的故障
                        changeFragment(faultFragment);
                        break;
                    case R.id.tab_mine:
                        changeFragment(mineFragment);
                        break;
                }
            }
        });
        // Checking the tab fires the listener above, which shows the project fragment, so the
        // listener must be set first or nothing would appear.
        mainTabs.check(R.id.tab_project);
        startLocation();
        mainPresenter.getVersionInfo();
    }

    //隐藏当前的fragment, 显示(必要时先add)选中的
    private void changeFragment(Fragment showFragment) {
        // Reselecting the visible fragment does nothing, which avoids an empty transaction.
        if (nowFragment == showFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (nowFragment != null) {
            transaction.hide(nowFragment);
        }
        // Fragments are added once and afterwards only hidden and shown, so each keeps its views
        // and state between tab switches.
        if (!showFragment.isAdded()) {
            transaction.add(R.id.main_container, showFragment);
        }
        transaction.show(showFragment).commit();
        nowFragment = showFragment;
    }

    //定位, 结果(含城市)发给工程页和地图页
    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Address lookup is turned on so each location result carries address details such as the
        // city.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // postSticky keeps the latest result so subscribers that look later, such as
                // MapActivity, can fetch it.
                EventBus.getDefault().postSticky(bdLocation);
            }
        });
        locationClient.start();
    }

    @Override
    public void getVersionInfoSuc(VersionInfo versionInfo) {
        // Integer version codes are compared, so only a strictly newer build shows the dialog;
        // cancel just dismisses it.
        if (versionInfo.getVersionCode() > VersionCheckActivity.getPackageInfo(this).versionCode) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.version_new_found) + " " + versionInfo.getVersionName())
                    .setMessage(versionInfo.getContent())
                    .setPositiveButton(R.string.version_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Pop(VersionCheckActivity.class);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @Override
    public void getVersionInfoFail(int code, String msg) {
        Log.e(TAG, "获取版本信息失败: " + code + " " + msg);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the listener no longer posts after the screen is gone.
        locationClient.stop();
        super.onDestroy();
    }
}
