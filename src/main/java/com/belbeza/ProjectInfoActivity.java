/*
 * Hosts one project's screens. Bottom-bar tabs and a pop-up more menu of RadioButtons switch among
 * nine fragments in contentContainer, and prjType decides which operation panel and energy
 * fragments are used. The project id and type arrive as a sticky EventBus event. Each onResume
 * asks ProjectInfoActivityPresenter for the project, and getProjectInfoForIdSuc then picks the
 * cabinet, builds the MQTT topic lists and requests the online state. When the project is online,
 * MQTTService is bound with the current fragment as its message callback; switching to the
 * operation or parameter configuration screen unbinds it and rebinds after a 500 ms timer.
 * Choosing another cabinet finishes this activity and relaunches it with a re-posted sticky event,
 * passing state through Allstatic fields.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import entity.CreatProjectInfo;
import entity.RbButtonMode;

import fragment.mainfragment.FaultFragment;
import fragment.projectinfofragment.DataFragment;
import fragment.projectinfofragment.EnergyFragment;
import fragment.projectinfofragment.RealTimeFragment;
import fragment.projectinfofragment.mgd_fragment.MgdEnergyFragment;
import fragment.projectinfofragment.mgd_fragment.MgdOperationPanelFragment;
import fragment.projectinfofragment.moreFragment.AlarmPresuppositionFragment;
import fragment.projectinfofragment.moreFragment.OperationPanelFragment;
import fragment.projectinfofragment.moreFragment.ParameterConfigurationFragment;
import fragment.projectinfofragment.moreFragment.UserManagementFragment;
import fragment.projectinfofragment.moreFragment.projectConfiguration.ParameterListFragment;
import fragment.projectinfofragment.rb_fragment.NewRbOperationPanelFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import myinterface.RefreshViewInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ProjectInfoActivityPresenter;

import service.MQTTService;
import service.service_connection.MyServiceConnection;
import service.service_interface.IGetMessageCallBack;

import util.BottomDialogUtils;
import util.ButtonPermissionUtils;
import util.DensityUtil;
import util.MyAnimation;
import util.RecyclerViewHeightUtils;
import util.ViewParameterUtils;

import view_interface.ProjectInfoActivityInterface;

/**
 * Acts as the click listener for the top title area and for the buttons of both bottom dialogs,
 * and as the view that ProjectInfoActivityPresenter answers through the get...Suc and get...Fail
 * callbacks; refreshViewSuc comes from RefreshViewInterface.
 */
public class ProjectInfoActivity extends BaseAppCompatActivity implements View.OnClickListener,ProjectInfoActivityInterface,RefreshViewInterface {

    private String TAG = "ProjectInfoActivity";
    @BindView(R.id.operation_panel) RadioButton operationPanel;
    @BindView(R.id.parameter_configuration) RadioButton parameterConfiguration;
    @BindView(R.id.real_time) RadioButton realTime;
    @BindView(R.id.parameter_list) RadioButton parameterList;
    @BindView(R.id.more) ImageView more;
    @BindView(R.id.alpha_view) View alphaView;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.bottom_view) View bottomView;
    @BindView(R.id.alarm_presupposition) RadioButton alarmPresupposition;
    @BindView(R.id.user_management) RadioButton userManagement;
    @BindView(R.id.energy) RadioButton energy;
    @BindView(R.id.data) RadioButton data;
    @BindView(R.id.fault) RadioButton fault;
    @BindView(R.id.contentContainer) FrameLayout contentContainer;
    @BindView(R.id.more_fragment_layout) ConstraintLayout moreFragmentLayout;
    @BindView(R.id.top_tv) TextView top_tv;
    @BindView(R.id.top_layout) ImageView top_layout;
    /**
     * Static and public, looked up with findViewById in initContentView rather than bound by
     * ButterKnife; onClick decides what a tap on it does from the tab held in temp_radioButton.
     */
    public static RelativeLayout top_tv_view;
    @BindView(R.id.bottomBar) RadioGroup bottomBar;



    /**
     * Duration passed to MyAnimation.MoreLayoutAnimation for each of the five more-menu buttons
     * when the menu opens.
     */
    private int duration = 400;
    /**
     * openCloseMore sets this to false when it starts, and Task sets it back to true 300 ms later;
     * while it is false, further open or close requests are ignored.
     */
    private boolean animation_is_finish = true;  //动画是否完成;
    /**
     * The fragment currently shown; changeFragment compares against it to skip the transaction
     * when the same screen is picked again.
     */
    Fragment nowFragment;
    /**
     * Last tab the user was allowed to open. When a permission check fails, onViewClicked checks
     * this button again so the tapped one does not stay selected, and onClick reads it to choose
     * what the title area does.
     */
    private RadioButton temp_radioButton;

    /**
     * Besides 0 to 3, screens that use no MQTT set -1, so getIsOlineSuc and getProjectInfoForIdSuc
     * neither bind the service nor reopen a screen for them. The value also travels as a string
     * intent extra when the activity relaunches itself.
     */
    private int fragment_tag = 0; //0代表操作界面，1代表参数设置界面，2代表实时监测界面,3,参数列表界面
    private int MQTT_DELAY = 500; //mqtt服务开启延时

    private OperationPanelFragment operationPanelFragment ;
    private ParameterConfigurationFragment parameterConfigurationFragment;
    public RealTimeFragment realTimeFragment;
    private EnergyFragment energyFragment;
    private DataFragment dataFragment;
    private ParameterListFragment parameterListFragment;
    private UserManagementFragment userManagementFragment;
    private FaultFragment faultFragment;
    private AlarmPresuppositionFragment alarmPresuppositionFragment;

    private long projectId;
    public   int cabinetId;

    /**
     * Empty until getProjectInfoForIdSuc fills them; an initMqttService call before that passes an
     * empty but non-null array, so the "topics" extra is still chosen over "topic".
     */
    private String [] operationTopics = {};
    private String [] parameterTopics = {};

    /**
     * Holds pending delayed binds. It is cancelled and replaced on each switch to the operation or
     * parameter configuration screen, because a cancelled java.util.Timer rejects new tasks.
     */
    private Timer timer;
    private Timer moreTimer = new Timer();//更多菜单动画结束计时
    /**
     * Screen width in pixels, plus the operation panel button's width and height, read once in
     * initView and used to place the more-menu buttons.
     */
    private int screenWidth;
    private int textWidht;
    private int textHeight;
    private  Display display ;
    private DisplayMetrics metrics;
    /**
     * Set to true just before refreshViewSuc rebinds the parameter configuration screen, and to
     * false when no rebind happens; it is public, so other classes can read it.
     */
    public  boolean isRefresh = false;


    /**
     * Replaced on every bind, so later unbindService calls only release the latest connection.
     */
    private MyServiceConnection serviceConnection;
    /**
     * Makes getProjectInfoForIdSuc request the mode buttons only on its first success in this
     * instance, even though project info reloads on every resume.
     */
    private boolean isFirst = true;
    /**
     * Cabinet type of the selected cabinet. getProjectInfoForIdSuc keeps it equal to prjType, and
     * a pick in the cabinet list overwrites it before the relaunch.
     */
    public int cabinetTypeId;
    public CreatProjectInfo creatProjectInfo;
    private BaseRecyclerAdapter<CreatProjectInfo.BindCABBean> bindCABBeanBaseRecyclerAdapter;
    private AlertDialog alertDialog;
    /**
     * Selects the operation panel and energy fragments: 1 has its own branch, 2 and 3 share one,
     * and any other value falls to the NewRbOperationPanelFragment branch. onEvent sets it, and
     * getProjectInfoForIdSuc overwrites it from the selected cabinet.
     */
    private int prjType;
    /**
     * Result of the latest online check; every bind and unbind in this class is skipped while it
     * is false.
     */
    public  boolean isOline  = false;
    private MgdOperationPanelFragment mgdOperationPanelFragment;
    /**
     * Holds whichever bottom dialog was built last, so onClick and the cabinet list item click can
     * dismiss it.
     */
    private BottomDialogUtils bottomDialogUtils;
    private MgdEnergyFragment mgdEnergyFragment;
    private NewRbOperationPanelFragment rbOperationPanelFragment;
    private boolean cabinetChanged;// the project's sticky event and online state are the next screen's
    private ProjectInfoActivityPresenter projectInfoActivityPresenter;
    /**
     * Mode buttons received in getModeButtonSuc, kept public after being handed to the rb
     * operation panel.
     */
    public List<RbButtonMode> rbButtonModeList;



    @Override
    protected void initContentView() {
        setContentView(R.layout.projectinfo_layout);
        // Found by hand and given this activity as its listener, so taps reach the top_tv_view
        // case in onClick.
        top_tv_view = this.findViewById(R.id.top_tv_view);
        top_tv_view.setOnClickListener(this);

    }

    @Override
    protected void init() {

        // Registering delivers any stored sticky CreatProjectInfo to onEvent. That supplies the
        // projectId used by getProjectInfoForId in onResume and the prjType read by initFragment.
        EventBus.getDefault().register(this);

        // onResume repeats this null check, so the presenter exists whichever of the two runs
        // first.
        if(projectInfoActivityPresenter==null) {
            projectInfoActivityPresenter = new ProjectInfoActivityPresenter(this,this);
        }

        // A relaunch after a cabinet pick passes the current screen number here as a string.
        // Integer.parseInt throws NumberFormatException if the extra is not numeric, and without
        // the extra the screen stays at 0.
        if(getIntent().getStringExtra("fragment_tag")!=null){
            fragment_tag = Integer.parseInt(getIntent().getStringExtra("fragment_tag"));
        }
    }

    @Override
    protected void initView() {

        // Starts on the operation tab, so a refused permission on the first tap checks this button
        // again.
        temp_radioButton = operationPanel;

        top_tv.setVisibility(View.VISIBLE);
        top_tv_view.setVisibility(View.VISIBLE);
        top_tv.setText(getString(R.string.operation));

        operationPanel.setChecked(true);
        // initFragment branches on prjType; if neither onEvent nor a project load has set it yet,
        // it is 0 and the NewRbOperationPanelFragment branch is taken.
        initFragment();
        getScreenWidth();
        // openCloseMore uses the measured size of operationPanel as the size of all five more-menu
        // buttons.
        textWidht = ViewParameterUtils.getViewWidth(operationPanel);
        textHeight = ViewParameterUtils.getViewheight(operationPanel);

    }



    //初始化mqtt服务
    private void initMqttService(IGetMessageCallBack iGetMessageCallBack, String [] topics, String topic){

        // Binds only while online and while Allstatic.mqttServiceConnect is false, so a call made
        // while a connection is marked open does nothing. Every caller in this class passes a
        // topics array and a null topic, so the "topics" extra is the one sent.
        if(isOline&&!Allstatic.mqttServiceConnect){

            // Each bind gets a new connection that carries the given fragment as the receiver of
            // incoming messages; the field is overwritten, which is why callers unbind the old
            // connection first.
            serviceConnection = new MyServiceConnection();
            serviceConnection.setIGetMessageCallBack(iGetMessageCallBack);

            Intent intent = new Intent(ProjectInfoActivity.this,MQTTService.class);
            if(topics!=null){
                intent.putExtra("topics",topics);
            }else {
                intent.putExtra("topic",topic);
            }
            bindService(intent,serviceConnection,BIND_AUTO_CREATE);
        }
    }

    //初始化fragment
    private void initFragment(){

        // The operation screen is shown first, so from here the back key and the back button
        // finish the activity.
        Allstatic.isOperation = true;
        // Every fragment is a new object. changeFragment hides the eight others and adds the
        // chosen one to contentContainer.
        realTimeFragment = new RealTimeFragment();
        dataFragment = new DataFragment();
        faultFragment = new FaultFragment();
        userManagementFragment = new UserManagementFragment();
        alarmPresuppositionFragment = new AlarmPresuppositionFragment();
        parameterConfigurationFragment = new ParameterConfigurationFragment();
        parameterListFragment = new ParameterListFragment();

        // Only the operation panel and energy fragment differ. prjType 1 uses
        // OperationPanelFragment and EnergyFragment, 2 and 3 use the Mgd pair, and any other value
        // uses NewRbOperationPanelFragment with MgdEnergyFragment.
        if(prjType == 1){
            operationPanelFragment = new OperationPanelFragment();
            energyFragment = new EnergyFragment();
            top_layout.setBackgroundResource(R.mipmap.mgd_energy_bg_top);

            changeFragment(realTimeFragment,energyFragment,dataFragment,faultFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,operationPanelFragment);
        }else if(prjType ==2||prjType ==3){
            mgdOperationPanelFragment = new MgdOperationPanelFragment();
            mgdEnergyFragment = new MgdEnergyFragment();

            changeFragment(realTimeFragment,mgdEnergyFragment,dataFragment,faultFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,mgdOperationPanelFragment);

        }else {
            rbOperationPanelFragment = new NewRbOperationPanelFragment();
            mgdEnergyFragment = new MgdEnergyFragment();
            top_layout.setBackgroundResource(R.mipmap.mgd_energy_bg_top);

            changeFragment(realTimeFragment,mgdEnergyFragment,dataFragment,faultFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,rbOperationPanelFragment);
        }
    }
    //切换Fragment
    private void changeFragment(Fragment hideFragment,Fragment hideFragment2 ,Fragment hideFragment3,Fragment hideFragment4,Fragment hideFragment5,
                                Fragment hideFragment6 ,Fragment hideFragment7,Fragment hideFragment8,Fragment showFragment) {
        // The more menu's dim overlay is hidden on every call, even when the early return below
        // skips the transaction.
        alphaView.setVisibility(View.GONE);
        // Picking the screen already shown commits nothing. nowFragment is updated before the
        // transaction, so the next call compares against the new screen.
        if (nowFragment == showFragment) {
            return;
        }
        nowFragment = showFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added to contentContainer only the first time it is shown; later switches
        // just hide and show it, so each fragment keeps its view between switches.
        if (!showFragment.isAdded()) {    // 先判断是否被add过
            transaction.hide(hideFragment).hide(hideFragment2).hide(hideFragment3).hide(hideFragment4).hide(hideFragment5)
                    .hide(hideFragment6).hide(hideFragment7).hide(hideFragment8).add(R.id.contentContainer,showFragment); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(hideFragment).hide(hideFragment2).hide(hideFragment3).hide(hideFragment4).hide(hideFragment5)
                    .hide(hideFragment6).hide(hideFragment7).hide(hideFragment8); // 隐藏其他fragment
        }
        // commit schedules the transaction to run later on the main thread rather than applying it
        // during this call.
        transaction.show(showFragment).commit();

    }



    //选中指定按钮，关闭更多菜单并取消其中按钮的选中
    private void setCheckedBg(RadioButton radioButton,RadioButton radioButton2,RadioButton radioButton3,RadioButton radioButton4){
        // Only the first button is checked here. The more menu is closed if it is open, then the
        // five more-menu buttons, operationPanel included, are unchecked.
        radioButton.setChecked(true);
        if(moreFragmentLayout.getVisibility()==View.VISIBLE){
            openCloseMore();
        }
        operationPanel.setChecked(false);
        parameterConfiguration.setChecked(false);
        parameterList.setChecked(false);
        alarmPresupposition.setChecked(false);
        userManagement.setChecked(false);
    }

    //----------------------------控件点击事件---------------------------------------------------------------//
    @OnClick({R.id.operation_panel, R.id.parameter_configuration, R.id.real_time, R.id.fault, R.id.data,
            R.id.alarm_presupposition, R.id.user_management, R.id.energy, R.id.back, R.id.more_bg, R.id.more_text,
            R.id.alpha_view,R.id.parameter_list})
    public void onViewClicked(View view) {
        // Every tab first asks ButtonPermissionUtils. On refusal the tapped RadioButton, already
        // checked by the tap, is unchecked and temp_radioButton is checked again, so the visible
        // selection matches the screen still shown.
        switch (view.getId()) {
            case R.id.operation_panel:
                if(ButtonPermissionUtils.permissionIsTrue("sys:operation:list", this)){
                    toOperation();
                }else {
                    temp_radioButton.setChecked(true);
                    operationPanel.setChecked(false);
                }

                break;
            case R.id.parameter_configuration:
                if(ButtonPermissionUtils.permissionIsTrue("sys:param:list", this)){
                    selectParameterConfiguration();
                }else {
                    temp_radioButton.setChecked(true);
                    parameterConfiguration.setChecked(false);
                }

                break;
            case R.id.real_time:

                if(ButtonPermissionUtils.permissionIsTrue("sys:realtime:list", this)){
                    selectRealTimeFragment();
                }else {
                    temp_radioButton.setChecked(true);
                    realTime.setChecked(false);
                }

                break;
            case R.id.energy:

                if(ButtonPermissionUtils.permissionIsTrue("sys:energy:list", this)){
                    // Screens without MQTT set fragment_tag to -1 and clear the top background and
                    // title area; in the 2/3 and fallback branches the background image is put
                    // back after changeFragment.
                    Allstatic.isOperation = false;
                    temp_radioButton = energy;
                    fragment_tag = -1;
                    top_layout.setBackgroundResource(0);
                    top_tv.setVisibility(View.GONE);
                    top_tv_view.setVisibility(View.GONE);
                    setCheckedBg(energy,realTime,data,fault);
                    if(prjType == 1){
                        changeFragment(operationPanelFragment,dataFragment,faultFragment,realTimeFragment,
                                userManagementFragment,alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,energyFragment);

                    }else if(prjType ==2||prjType ==3){
                        changeFragment(mgdOperationPanelFragment,dataFragment,faultFragment,realTimeFragment,
                                userManagementFragment,alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,mgdEnergyFragment);
                        top_layout.setBackgroundResource(R.mipmap.mgd_energy_bg_top);
                    }else {
                        changeFragment(rbOperationPanelFragment,dataFragment,faultFragment,realTimeFragment,
                                userManagementFragment,alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,mgdEnergyFragment);
                        top_layout.setBackgroundResource(R.mipmap.mgd_energy_bg_top);
                    }
                }else {
                    temp_radioButton.setChecked(true);
                    energy.setChecked(false);
                }

                break;
            case R.id.data:
                if(ButtonPermissionUtils.permissionIsTrue("sys:griddata:list", this)){
                    Allstatic.isOperation = false;
                    temp_radioButton = data;
                    fragment_tag = -1;
                    top_layout.setBackgroundResource(0);
                    top_tv.setVisibility(View.GONE);
                    top_tv_view.setVisibility(View.GONE);
                    setCheckedBg(data,energy,realTime,fault);
                    if(prjType == 1){
                        changeFragment(faultFragment,realTimeFragment,energyFragment,operationPanelFragment,userManagementFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,dataFragment);
                    }else if(prjType ==2||prjType ==3){
                        changeFragment(faultFragment,realTimeFragment,mgdEnergyFragment,mgdOperationPanelFragment,userManagementFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,dataFragment);
                    }else {
                        changeFragment(faultFragment,realTimeFragment,mgdEnergyFragment,rbOperationPanelFragment,userManagementFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,dataFragment);
                    }

                }else {
                    temp_radioButton.setChecked(true);
                    data.setChecked(false);
                }

                break;
            case R.id.fault:
                if(ButtonPermissionUtils.permissionIsTrue("sys:prjfaultinfo:list", this)){
                    Allstatic.isOperation = false;
                    temp_radioButton = fault;
                    fragment_tag = -1;
                    top_layout.setBackgroundResource(0);
                    top_tv.setVisibility(View.GONE);
                    top_tv_view.setVisibility(View.GONE);
                    setCheckedBg(fault,data,energy,realTime);
                    // Cleared when the fault screen opens, and set to true again when the activity
                    // is left from the operation screen.
                    Allstatic.isAddFault_AllFault = false;

                    if(prjType == 1){
                        changeFragment(realTimeFragment,energyFragment,operationPanelFragment,dataFragment,userManagementFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,faultFragment);
                    }else if(prjType ==2||prjType ==3){
                        changeFragment(realTimeFragment,mgdEnergyFragment,mgdOperationPanelFragment,dataFragment,userManagementFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,faultFragment);
                    }else {
                        changeFragment(realTimeFragment,mgdEnergyFragment,rbOperationPanelFragment,dataFragment,userManagementFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,faultFragment);
                    }
                }else {
                    temp_radioButton.setChecked(true);
                    fault.setChecked(false);
                }

                break;
            case R.id.user_management:
                if(ButtonPermissionUtils.permissionIsTrue("sys:userinfo:list", this)){
                    Allstatic.isOperation = false;
                    temp_radioButton = userManagement;
                    fragment_tag = -1;
                    top_layout.setBackgroundResource(0);
                    top_tv.setVisibility(View.GONE);
                    top_tv_view.setVisibility(View.GONE);
                    if(prjType == 1){
                        changeFragment(realTimeFragment,energyFragment,faultFragment,dataFragment,operationPanelFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,userManagementFragment);
                    }else if(prjType ==2||prjType ==3){
                        changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,mgdOperationPanelFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,userManagementFragment);
                    }else {
                        changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,rbOperationPanelFragment,
                                alarmPresuppositionFragment,parameterConfigurationFragment, parameterListFragment,userManagementFragment);
                    }
                    // These two tabs sit in the more menu, so uncheck also clears the bottom bar
                    // and closes the menu.
                    uncheck(userManagement,alarmPresupposition,parameterList, parameterConfiguration,operationPanel);
                }else {
                    temp_radioButton.setChecked(true);
                    userManagement.setChecked(false);
                }
                break;
            case R.id.alarm_presupposition:

                if(ButtonPermissionUtils.permissionIsTrue("sys:customfault:list", this)){
                    Allstatic.isOperation = false;
                    temp_radioButton = alarmPresupposition;
                    fragment_tag = -1;
                    top_layout.setBackgroundResource(0);
                    top_tv.setVisibility(View.GONE);
                    top_tv_view.setVisibility(View.GONE);

                    if(prjType == 1){
                        changeFragment(realTimeFragment,energyFragment,faultFragment,dataFragment,operationPanelFragment,
                                userManagementFragment,parameterConfigurationFragment, parameterListFragment,alarmPresuppositionFragment);
                    }else if(prjType ==2||prjType ==3){
                        changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,mgdOperationPanelFragment,
                                userManagementFragment,parameterConfigurationFragment, parameterListFragment,alarmPresuppositionFragment);
                    }else {
                        changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,rbOperationPanelFragment,
                                userManagementFragment,parameterConfigurationFragment, parameterListFragment,alarmPresuppositionFragment);
                    }

                    uncheck(alarmPresupposition,parameterList, parameterConfiguration,operationPanel,userManagement);
                }else {
                    temp_radioButton.setChecked(true);
                    alarmPresupposition.setChecked(false);
                }


                break;
            // Both parts of the more control need the same permission and toggle the menu the same
            // way.
            case R.id.more_bg:
                if(ButtonPermissionUtils.permissionIsTrue("sys:more:list", this)){
                    openCloseMore();
                }

                break;
            case R.id.more_text:
                if(ButtonPermissionUtils.permissionIsTrue("sys:more:list", this)){
                    openCloseMore();
                }

                break;
            case R.id.back:
                // From the operation screen, back leaves the activity; from any other screen it
                // first returns to the operation screen. onKeyDown applies the same rule to the
                // hardware back key.
                if(Allstatic.isOperation){
                    Allstatic.isOperation = false;
                    Allstatic.isAddFault_AllFault = true;
                    finish();
                }else {
                    toOperation();
                }
                break;
            // The dim overlay is only visible while the more menu is open, so tapping it closes
            // the menu.
            case R.id.alpha_view:
                openCloseMore();
                break;

            case R.id.parameter_list:
                if(ButtonPermissionUtils.permissionIsTrue("sys:project:list", this)){
                    selectParameterListFragment();
                }else {
                    temp_radioButton.setChecked(true);
                    parameterList.setChecked(false);
                }
        }

    }

    private void selectParameterConfiguration() {
        Allstatic.isOperation = false;
        temp_radioButton = parameterConfiguration;
        fragment_tag = 1;
        top_layout.setBackgroundResource(0);
        top_tv.setVisibility(View.VISIBLE);
        top_tv_view.setVisibility(View.VISIBLE);
        top_tv.setText(getString(R.string.change));
        top_tv_view.setOnClickListener(this);

        if(prjType == 1){
            changeFragment(realTimeFragment,energyFragment,faultFragment,dataFragment,operationPanelFragment,
                    alarmPresuppositionFragment,userManagementFragment, parameterListFragment,parameterConfigurationFragment);

        }else if(prjType ==2||prjType ==3){
            changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,mgdOperationPanelFragment,
                    alarmPresuppositionFragment,userManagementFragment, parameterListFragment,parameterConfigurationFragment);
        }else {
            changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,rbOperationPanelFragment,
                    alarmPresuppositionFragment,userManagementFragment, parameterListFragment,parameterConfigurationFragment);
        }
        uncheck(parameterConfiguration,operationPanel, parameterList, alarmPresupposition, userManagement);

        // Any open MQTT connection is dropped first, so the new one carries
        // parameterConfigurationFragment as its receiver and subscribes only parameterTopics.
        if(isOline&&Allstatic.mqttServiceConnect&&serviceConnection!=null){
            unbindService(serviceConnection);
            Allstatic.mqttServiceConnect = false;
        }
        // Cancelling drops a delayed bind still pending from an earlier switch, so a quick second
        // switch cannot bind the wrong fragment; a new Timer is needed because the cancelled one
        // rejects tasks.
        if(timer!=null) timer.cancel();
        timer = new Timer();
        if(isOline){
            // The bind runs MQTT_DELAY (500 ms) later on the Timer's background thread, after the
            // unbind above has taken place.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    initMqttService(parameterConfigurationFragment,parameterTopics,null);
                }
            },MQTT_DELAY);

        }
    }

    private void selectParameterListFragment() {
        // Unlike the parameter configuration screen, this screen neither unbinds nor rebinds the
        // MQTT service, so any open connection stays as it is.
        Allstatic.isOperation = false;
        temp_radioButton = parameterList;
        fragment_tag = 3;
        top_layout.setBackgroundResource(0);
        top_tv.setVisibility(View.VISIBLE);
        top_tv_view.setVisibility(View.VISIBLE);
        top_tv.setText(getString(R.string.change));
        top_tv_view.setOnClickListener(this);

        if(prjType == 1){
            changeFragment(realTimeFragment,energyFragment,faultFragment,dataFragment,operationPanelFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment, userManagementFragment,parameterListFragment);

        }else if(prjType ==2||prjType ==3){
            changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,mgdOperationPanelFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment, userManagementFragment,parameterListFragment);
        }else {
            changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,rbOperationPanelFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment, userManagementFragment,parameterListFragment);
        }
        uncheck(parameterList,parameterConfiguration,operationPanel, alarmPresupposition, userManagement);
    }

    private void selectRealTimeFragment() {
        // Shares the operation screen's title text but, as tag 2, gets no MQTT bind; setCheckedBg
        // also unchecks operationPanel and the other more-menu buttons.
        Allstatic.isOperation = false;
        temp_radioButton = realTime;
        fragment_tag = 2;
        top_layout.setBackgroundResource(0);
        top_tv.setVisibility(View.VISIBLE);
        top_tv_view.setVisibility(View.VISIBLE);
        top_tv.setText(getString(R.string.operation));
        setCheckedBg(realTime,energy,data,fault);

        if(prjType == 1){
            changeFragment(energyFragment,operationPanelFragment,dataFragment,faultFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,realTimeFragment);

        }else if(prjType ==2||prjType ==3){
            changeFragment(mgdEnergyFragment,mgdOperationPanelFragment,dataFragment,faultFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,realTimeFragment);
        }else {
            changeFragment(mgdEnergyFragment,rbOperationPanelFragment,dataFragment,faultFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,realTimeFragment);
        }
    }

    private void toOperation() {
        // Marking the operation screen makes the next back press finish the activity.
        Allstatic.isOperation = true;
        temp_radioButton = operationPanel;
        fragment_tag = 0;
        top_layout.setBackgroundResource(0);
        top_tv.setVisibility(View.VISIBLE);
        top_tv_view.setVisibility(View.VISIBLE);
        top_tv.setText(getString(R.string.operation));
        top_tv_view.setOnClickListener(this);
        // Same unbind, cancel and delayed rebind as in selectParameterConfiguration, but with the
        // full operationTopics and the current prjType's operation panel as receiver.
        if(isOline&&Allstatic.mqttServiceConnect&&serviceConnection!=null){
            unbindService(serviceConnection);
            Allstatic.mqttServiceConnect = false;
        }
        if(timer!=null) timer.cancel();
        timer = new Timer();
        if(prjType == 1){
            top_layout.setBackgroundResource(R.mipmap.mgd_energy_bg_top);
            changeFragment(realTimeFragment,energyFragment,faultFragment,dataFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,operationPanelFragment);
            if(isOline){
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        initMqttService(operationPanelFragment,operationTopics,null);
                    }
                },MQTT_DELAY);
            }
        }else if(prjType ==2||prjType ==3){
            changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,mgdOperationPanelFragment);
            if(isOline){
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        initMqttService(mgdOperationPanelFragment,operationTopics,null);
                    }
                },MQTT_DELAY);
            }

        }else {
            top_layout.setBackgroundResource(R.mipmap.mgd_energy_bg_top);
            changeFragment(realTimeFragment,mgdEnergyFragment,faultFragment,dataFragment,userManagementFragment,
                    alarmPresuppositionFragment,parameterConfigurationFragment,parameterListFragment,rbOperationPanelFragment);
            if(isOline){
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        initMqttService(rbOperationPanelFragment,operationTopics,null);
                    }
                },MQTT_DELAY);
            }
        }
        uncheck(operationPanel,parameterConfiguration,parameterList,alarmPresupposition,userManagement);
    }

    //打开关闭更多
    private void openCloseMore(){

        // A call within 300 ms of the previous one is ignored, so the menu cannot be toggled in
        // the middle of an animation.
        if(animation_is_finish){
            animation_is_finish = false;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
            if(animation!=null){
                more.startAnimation(animation);
            }
            // onAnimationEnd reads the visibility that is switched further down, which has already
            // changed by then, so INVISIBLE there means the menu was just closed.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(moreFragmentLayout.getVisibility()==View.INVISIBLE){
                        alphaView.setVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                        more.setImageResource(R.mipmap.more_uncheck);
                    }else {
                        alphaView.setVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.VISIBLE);
                        more.setImageResource(R.mipmap.more_check);
                    }
                    Animation animation2 = AnimationUtils.loadAnimation(ProjectInfoActivity.this, R.anim.anim_rotate2);
                    if(animation2!=null) {
                        more.startAnimation(animation2);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The layout's current height goes to every MoreLayoutAnimation call and is read
            // before the visibility changes.
            int y = moreFragmentLayout.getHeight();   //获取控件的高度
            if(moreFragmentLayout.getVisibility() == View.INVISIBLE){
                moreFragmentLayout.setVisibility(View.VISIBLE);
                // Worked numbers with screenWidth 1080 and textWidht 200: each call's first
                // argument is 1080/2 - 100 = 440, and the second is 440, 237, 643, -63 and 910 for
                // the five buttons in order, using integer division (1080/16 = 67). The last
                // argument starts at 10 dp and adds textHeight/2 or textHeight.
                MyAnimation.MoreLayoutAnimation(screenWidth / 2- textWidht/2,screenWidth / 2 - textWidht/2,duration,operationPanel,y, DensityUtil.dip2px(this,10));
                MyAnimation.MoreLayoutAnimation(screenWidth / 2- textWidht/2,screenWidth / 4 - textWidht/2 + screenWidth/16,duration,parameterConfiguration,y,DensityUtil.dip2px(this,10) +textHeight/2);
                MyAnimation.MoreLayoutAnimation(screenWidth / 2- textWidht/2,screenWidth / 2 + screenWidth / 4 -textWidht/2-screenWidth/16,duration,parameterList,y,DensityUtil.dip2px(this,10) + textHeight/2);
                MyAnimation.MoreLayoutAnimation(screenWidth / 2- textWidht/2,screenWidth / 4 - textWidht/2 + screenWidth/16 - (textWidht + textWidht/2),duration,alarmPresupposition,y,DensityUtil.dip2px(this,10) + textHeight);
                MyAnimation.MoreLayoutAnimation(screenWidth / 2- textWidht/2,screenWidth / 2 + screenWidth / 4+textWidht/2,duration,userManagement,y,DensityUtil.dip2px(this,10) + textHeight);
            }else {
                moreFragmentLayout.setVisibility(View.INVISIBLE);
            }

            // Task restores the flag after 300 ms on moreTimer's thread, not on the main thread.
            moreTimer.schedule(new Task(), 300);
        }
    }
    //记得将线程中的结束动画标志恢复为true，这样才可以重复使用动画
    class Task extends TimerTask {
        /**
         * Allows the next open or close; onDestroy cancels moreTimer, which also drops a pending
         * reset.
         */
        public void run() {
            animation_is_finish = true;
        }
    }
    /**
     * Sticky with main-thread delivery, so this receives the last posted CreatProjectInfo on
     * register, including the one a cabinet pick re-posts before relaunching. A null event leaves
     * projectId and prjType unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {

        if (creatProjectInfo != null) {
            this.projectId = creatProjectInfo.getId();
            this.prjType = creatProjectInfo.getPrjType();
        }
    }

    //获取屏幕的宽度
    private void getScreenWidth(){

        // Uses the full pixel width that getMetrics reports for the default display.
        display   =   getWindowManager().getDefaultDisplay();
        metrics   =   new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }


    @Override
    public void getIsOlineSuc(Boolean aBoolean) {

        isOline  = aBoolean;
        if(aBoolean){
            // Runs on every online report whatever prjType is; the field is only non-null when
            // initFragment took the 2/3 branch.
            if(mgdOperationPanelFragment!=null){
                mgdOperationPanelFragment.getParameterInfo();
            }

            // Only screens 0 and 1 bind here; real-time, parameter list and the -1 screens get no
            // MQTT connection from the online check.
            if(prjType == 1){
                if(fragment_tag == 0){
                    initMqttService(operationPanelFragment, operationTopics,null);
                }else if(fragment_tag == 1){
                    initMqttService(parameterConfigurationFragment, parameterTopics,null);

                }
            }else if(prjType ==2||prjType ==3){
                if(fragment_tag == 0){
                    initMqttService(mgdOperationPanelFragment, operationTopics,null);
                }else if(fragment_tag == 1){
                    initMqttService(parameterConfigurationFragment, parameterTopics,null);

                }
            }else {
                if(fragment_tag == 0){
                    initMqttService(rbOperationPanelFragment, operationTopics,null);
                }else if(fragment_tag == 1){
                    initMqttService(parameterConfigurationFragment, parameterTopics,null);

                }
            }

        }else {
            // Only the fallback prjType branch creates this fragment, so other project types just
            // get the dialog.
            if(rbOperationPanelFragment!=null){
                rbOperationPanelFragment.slideProgress.setMoveEnable(false);
                rbOperationPanelFragment.offLine.setVisibility(View.VISIBLE);
            }
            initAlerDialog("isOnline");

        }
    }

    private void initAlerDialog(String type) {
        // Only the latest dialog is kept, for onStop to dismiss. Any type other than
        // "isHasCabinet" gets the offline message, and this class only passes "isOnline".
        alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tips));
        if(type.equals("isHasCabinet")){
            builder.setMessage(getString(R.string.please_add_communication_module));
        }else {
            builder.setMessage(getString(R.string.device_offline));
        }
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void getIsOlineFail(int code, String msg) {
        T(getString(R.string.get_online_fail) + msg);
    }

    @Override
    public void getModeButtonSuc(List<RbButtonMode> buttons) {
        rbButtonModeList = buttons;
        // The list is handed on only when the rb operation panel exists, which happens only in the
        // fallback prjType branch of initFragment.
        if(rbOperationPanelFragment!=null) rbOperationPanelFragment.initModeView(rbButtonModeList,999);
    }

    @Override
    public void getModeButtonFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    @Override
    public void getProjectInfoForIdSuc(CreatProjectInfo creatProjectInfo) {

        this.creatProjectInfo = creatProjectInfo;

        // An empty cabinet list finishes the activity. Otherwise the first cabinet supplies the
        // default type and id before the selected cabinet is looked up.
        if(this.creatProjectInfo.getBindCAB().size()>0){
            this.creatProjectInfo.setPrjType(creatProjectInfo.getBindCAB().get(0).getCabinetTypeId());
            this.creatProjectInfo.setDefaultCabinetId(creatProjectInfo.getBindCAB().get(0).getId());
            title.setText(this.creatProjectInfo.getPrjName());
            projectId = this.creatProjectInfo.getId();
            prjType = this.creatProjectInfo.getPrjType();
            cabinetTypeId = prjType;
            // A cabinet picked in the list dialog arrives through Allstatic.changeCabinetId. It
            // takes precedence and is reset to 0, so later reloads on resume keep using cabinetId.
            if(Allstatic.changeCabinetId == 0){
                if(cabinetId == 0) cabinetId = this.creatProjectInfo.getDefaultCabinetId();// a reload keeps the shown cabinet
            }else {
                cabinetId = Allstatic.changeCabinetId;
                Allstatic.changeCabinetId = 0;
            }
            // The matching cabinet's type replaces the first cabinet's, and its id and DTU code
            // are saved in the preferences file named by Allstatic.CabinetModel. If no id matches,
            // prjType keeps the first cabinet's type and nothing is saved.
            for(CreatProjectInfo.BindCABBean bindCABBean : this.creatProjectInfo.getBindCAB()){
                if(bindCABBean.getId() == cabinetId){
                    prjType = cabinetTypeId = bindCABBean.getCabinetTypeId();
                    getSharedPreferences(Allstatic.CabinetModel, MODE_PRIVATE).edit().putInt("CabinetId", cabinetId)
                            .putString("DtuCode", bindCABBean.getBeDtuCode()).putInt("OperationCabinetId", cabinetId).apply();
                }
            }

            // Worked example: projectId 12 and cabinetId 34 give "SUBNOTIFY_12",
            // "SUBAPPPARAM_12_34" and "RESP_WRITE_PARAM_12". The operation screen subscribes to
            // all three, the parameter configuration screen only to the last two.
            String operationTopic = "SUBNOTIFY_"+projectId;
            String faultTopic ="SUBAPPPARAM_"+projectId+"_"+ cabinetId;
            String respWriteParamTopic = "RESP_WRITE_PARAM_"+projectId;
            operationTopics = new  String[]{operationTopic,faultTopic,respWriteParamTopic};
            parameterTopics = new  String[]{faultTopic,respWriteParamTopic};

            // The answer arrives through getIsOlineSuc or getIsOlineFail, and the success path may
            // bind the service for screen 0 or 1.
            projectInfoActivityPresenter.isOline(cabinetId);

            // Project info reloads on every resume, but the mode buttons are requested only once
            // per instance.
            if(isFirst) {
                isFirst =false;
                projectInfoActivityPresenter.getModeButton(prjType);

            }
            // The shared flag is cleared without an unbind, so initMqttService may bind again
            // below and in getIsOlineSuc.
            Allstatic.mqttServiceConnect = false;
            if(fragment_tag == 0){

                // Binds only if isOline is already true from an earlier check. The ternary picks
                // the panel in the same order as initFragment: 1, then 2 or 3, then any other
                // type.
                if(isOline){
                    initMqttService(prjType == 1 ? operationPanelFragment : prjType == 2 || prjType == 3 ? mgdOperationPanelFragment : rbOperationPanelFragment,operationTopics,null);
                }

            }else if(fragment_tag == 1){
                // Tags 1 to 3 reopen their screen, which is how a relaunch after a cabinet pick
                // comes back on the screen named by the fragment_tag extra.
                selectParameterConfiguration();
            }else if(fragment_tag ==2){
                selectRealTimeFragment();

            }else if(fragment_tag ==3){
                selectParameterListFragment();
            }
        }else {
            finish();
        }
    }

    @Override
    public void getProjectInfoForIdFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
        // Any load failure closes the screen.
        finish();
    }



    @Override
    public void onClick(View view) {
        // Handles the top title area and the buttons of both bottom dialogs, all of which use this
        // activity as their listener.
        switch (view.getId()){
            case R.id.cancel:
                if(bottomDialogUtils!=null){
                    bottomDialogUtils.dialogDismiss();
                }
                break;
            // tv1 carries the change label set in showSelectBottomDialog; it swaps that dialog for
            // the cabinet list.
            case R.id.tv1:
                if(bottomDialogUtils!=null) {
                    bottomDialogUtils.dialogDismiss();
                }
                showBottomDialog(creatProjectInfo);
                break;
            case R.id.tv2:
                // The dialog stays open when the permission is refused.
                if(ButtonPermissionUtils.permissionIsTrue("sys:project:update", this)){
                    Pop(CreateProjectActivity.class,"type","editor");
                    if(bottomDialogUtils!=null) {
                        bottomDialogUtils.dialogDismiss();
                    }
                }

                break;
            case R.id.top_tv_view:
                // The tab in temp_radioButton decides the action. On the rb operation panel it
                // toggles the menu and triangle image, on real-time it opens the change/editor
                // dialog, and on either parameter screen it opens the cabinet list. For the other
                // panels and tabs nothing happens.
                if(temp_radioButton == operationPanel&&rbOperationPanelFragment!=null){
                    if(rbOperationPanelFragment.menuLayout.getVisibility()==View.GONE){
                        rbOperationPanelFragment.menuLayout.setVisibility(View.VISIBLE);
                        rbOperationPanelFragment.sanjiaoImg.setVisibility(View.VISIBLE);
                    }else {
                        rbOperationPanelFragment.menuLayout.setVisibility(View.GONE);
                        rbOperationPanelFragment.sanjiaoImg.setVisibility(View.GONE);
                    }

                }else if(temp_radioButton == realTime){
                    showSelectBottomDialog();
                }else if(temp_radioButton == parameterConfiguration||temp_radioButton == parameterList){
                    showBottomDialog(creatProjectInfo);
                }



                break;
        }
    }

    private void showSelectBottomDialog() {

        // Kept in bottomDialogUtils so onClick can dismiss it when any of its three buttons is
        // tapped.
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.bottom_layout_3) {
            @Override
            public void convert(View view, Dialog dialog) {

                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);
                TextView cancel = view.findViewById(R.id.cancel);
                tv1.setText(getString(R.string.change));
                tv2.setText(getString(R.string.editor));
                tv1.setOnClickListener(ProjectInfoActivity.this);
                tv2.setOnClickListener(ProjectInfoActivity.this);
                cancel.setOnClickListener(ProjectInfoActivity.this);
            }
        };
    }

    //刷新参数界面：已连接时重新绑定mqtt服务，否则结束刷新
    @Override
    public void refreshViewSuc() {

        // With a live connection, the service is unbound and bound again after MQTT_DELAY, with
        // isRefresh set first. Otherwise isRefresh is set to false and the fragment's
        // pull-to-refresh is finished at once.
        if(isOline&&Allstatic.mqttServiceConnect&&serviceConnection!=null){
            unbindService(serviceConnection);
            Allstatic.mqttServiceConnect = false;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isRefresh = true;
                    initMqttService(parameterConfigurationFragment,parameterTopics,null);
                }
            },MQTT_DELAY);

        }else {
            isRefresh = false;
            parameterConfigurationFragment.refreshLayout.finishRefresh();
        }
    }


    //选中第一个按钮，取消其余按钮及底部栏的选中
    private void uncheck(RadioButton radioButton,RadioButton radioButton2,RadioButton radioButton3,RadioButton radioButton4,RadioButton radioButton5){
        if(moreFragmentLayout.getVisibility()==View.VISIBLE){
            openCloseMore();
        }
        // clearCheck empties the bottom bar before the first button is checked, so that check is
        // not undone if the button belongs to bottomBar.
        bottomView.setVisibility(View.GONE);
        bottomBar.clearCheck();
        radioButton.setChecked(true);
        radioButton2.setChecked(false);
        radioButton3.setChecked(false);
        radioButton4.setChecked(false);
        radioButton5.setChecked(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Project info is requested on every resume, using the projectId from the sticky event or
        // the last load; the result arrives in getProjectInfoForIdSuc.
        if(projectInfoActivityPresenter==null) {
            projectInfoActivityPresenter = new ProjectInfoActivityPresenter(this,this);
        }
        projectInfoActivityPresenter.getProjectInfoForId(projectId);
        // Uses the data of the last completed load; on the first resume creatProjectInfo is still
        // null and the check is skipped.
        if (creatProjectInfo!=null&&creatProjectInfo.getBindDTU().size()==0){
            finish();
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling drops any pending delayed bind, so nothing binds while the activity is
        // paused; an open connection is unbound as well.
        if(timer!=null) timer.cancel();
        if(isOline&&Allstatic.mqttServiceConnect&&serviceConnection!=null){
            unbindService(serviceConnection);
            Allstatic.mqttServiceConnect = false;
        }
    }

    @Override
    protected void onDestroy() {
        CreatProjectInfo stickyEvent = EventBus.getDefault().getStickyEvent(CreatProjectInfo.class);
        // 移除其Sticky事件
        if (stickyEvent != null && !cabinetChanged) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        EventBus.getDefault().unregister(this);
        // Cancelling moreTimer keeps a pending Task from running after the activity is destroyed.
        moreTimer.cancel();
        if (!cabinetChanged) Allstatic.isOline = false;
        super.onDestroy();
    }

    public void showBottomDialog(CreatProjectInfo projectInfo) {

        // Builds the cabinet list dialog; convert reads projectInfo's cabinet list, so loaded
        // project info is needed.
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                TextView cancel = view.findViewById(R.id.cancel);
                cancel.setOnClickListener(ProjectInfoActivity.this);

                initDtuData(recyclerView,projectInfo.getBindCAB());
            }
        };


    }

    private void initDtuData(RecyclerView recyclerView, List<CreatProjectInfo.BindCABBean> bindCAB) {

        // Sizes the list from the number of cabinets before the adapter is set.
        RecyclerViewHeightUtils.setRecyclerViewHeight(this,bindCAB.size(),recyclerView);
        bindCABBeanBaseRecyclerAdapter = new BaseRecyclerAdapter<CreatProjectInfo.BindCABBean>(this,bindCAB,R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CreatProjectInfo.BindCABBean> list, int position, boolean isScrolling) {

                TextView textView = holder.getView(R.id.tv);

                // Each row shows the type name, then subId in parentheses, then the DTU code: name
                // "Main", subId 2 and code "D01" show as "Main(2)-D01". The selected cabinet's row
                // uses maincolor.
                textView.setText(list.get(position).getCabinetTypeName()+"("+list.get(position).getSubId()+")"+"-" +list.get(position).getBeDtuCode());
                if(cabinetId==list.get(position).getId()) textView.setTextColor(ProjectInfoActivity.this.getResources().getColor(R.color.maincolor));
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(bindCABBeanBaseRecyclerAdapter);

        bindCABBeanBaseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                // Picking a cabinet restarts the screen. The id travels through
                // Allstatic.changeCabinetId, this instance finishes, and a new one opens on the
                // same fragment_tag. The re-posted sticky project gives the new instance's onEvent
                // the chosen cabinet's type as prjType.
                cabinetTypeId = bindCAB.get(position).getCabinetTypeId();
                Allstatic.changeCabinetId = bindCAB.get(position).getId();
                creatProjectInfo.setPrjType(cabinetTypeId);
                cabinetChanged = true;
                finish();
                Pop(ProjectInfoActivity.class,"fragment_tag",fragment_tag+"");
                EventBus.getDefault().postSticky(creatProjectInfo);
                if(bottomDialogUtils!=null){
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed and dropped when the activity stops, and initAlerDialog builds a
        // new one next time.
        if(alertDialog!=null){
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key follows the same rule as the on-screen back button in
        // onViewClicked.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            if(Allstatic.isOperation){
                Allstatic.isOperation = false;
                Allstatic.isAddFault_AllFault = true;
                finish();
            }else {
                toOperation();
            }

        }
        // Returning true marks the event as handled, so the activity's default back handling does
        // not run.
        return true;
    }
}
