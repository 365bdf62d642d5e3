/*
 * Runs a control panel for one project's device. It loads the parameter configuration through the
 * presenter, then toggles power, switches between cooling and heating, and adjusts the target
 * temperature by sending UpdateParameterInfo requests. Pushed messages arrive in setMessage and
 * are written back into the widgets. Each request records operation_tag, so operationSuc and
 * operationFail know which toast to show and whether to roll the shown temperature back. A success
 * opens a loading dialog, which the next pushed message closes, or which a timeout closes with a
 * failure toast. Messages with classId 0 rebuild the real-time list, which the presenter hands
 * back through initRealDataRecyclerView and initDataRecyclerView.
 */
package fragment.projectinfofragment.rb_fragment;

import adapter.BaseRecyclerAdapter;
import adapter.FragmentAdapter;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;

import control.Loading_view;

import entity.CreatProjectInfo;
import entity.ParameterConfigurationInfo;
import entity.RbDataInfo;
import entity.RbMqttInfo;
import entity.TestInfo;
import entity.UpdateParameterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.RbOperationPanelPresenter;

import service.service_interface.IGetMessageCallBack;

import util.ButtonPermissionUtils;
import util.DensityUtil;

import view_interface.RbOperationPanelInterface;

public class RbOperationPanelFragment extends BaseFragment implements IGetMessageCallBack,
        RbOperationPanelInterface {

    /**
     * Shows isOn: switch_button2 for 0 and switch_button1 for 1; any other value leaves the image
     * unchanged.
     */
    @BindView(R.id.switch_button)
    ImageButton switchButton;
    /**
     * Pages come from initViewpager, with one indicator dot per page in pointLayout.
     */
    @BindView(R.id.top_view)
    ViewPager topViewPager;
    /**
     * Horizontal strip bound to adapter2, which fills in only positions 0 to 3.
     */
    @BindView(R.id.data_recyclerview)
    RecyclerView data_recyclerview;
    @BindView(R.id.set_temperature)
    TextView setTemperature;
    /**
     * changeView shows this layout or view_type_layout2, never both at once.
     */
    @BindView(R.id.view_type_layout1)
    ConstraintLayout view_type_layout1;
    @BindView(R.id.view_type_layout2)
    RecyclerView view_type_layout2;
    @BindView(R.id.change_img)
    ImageView changeImg;
    @BindView(R.id.point_layout)
    LinearLayout pointLayout;
    @BindView(R.id.temperature_text)
    TextView temperatureText;


    /**
     * Map that initViewpagerView splits into the two top-page lists; it is read only when
     * shuixiang_size is nonzero.
     */
    private Map<String, Object> webSocket;
    private long prjId;
    /**
     * Timeout for the loading dialog; showProgressDialog replaces it and hideProgressDialog
     * cancels it.
     */
    private Timer timer;//定时器
    private int prjType;//项目类型 8-热泵
    private RbOperationPanelPresenter rbOperationPanelPresenter;
    /**
     * Debounce for temperature clicks. Each add or reduce click cancels the pending send and
     * schedules a new one SET_TEMPERATURE_VALUE ms later, so a quick burst sends only the final
     * value. For example, three quick add clicks from 40 produce one request with 43.
     */
    private Timer reviseTemperatureTimer;//定时器
    private Loading_view mDialog;//加载中动画
    private BaseRecyclerAdapter<RbDataInfo> adapter2;
    private BaseRecyclerAdapter<TestInfo> adapter3;
    private BaseRecyclerAdapter<RbDataInfo> adapter4;
    /**
     * Holds a single TestInfo added in init; updateView relies on index 0 being present.
     */
    private List<TestInfo> testInfoList = new ArrayList<>();//需要在RecyclerView展示的实时数据的list
    /**
     * Cleared and refilled from real_info_map on every classId 0 message.
     */
    private List<RbDataInfo> RealrbDataInfos1 = new ArrayList<>();//接收到的实时数据的数据源
    private ProjectInfoActivity projectInfoActivity;//父容器
    private List<RbDataInfo> topFragmentInfo;//上面的viewpager显示数据源
    private List<RbDataInfo> topFragmentInfo2;//上面的viewpager显示数据源
    private ImageView[] ivPointArray;
    private ImageView iv_point;
    private UpdateParameterInfo updateParameterInfo;
    private int shuixiang_size = 0;
    /**
     * Power state, 0 or 1, read from f3_100 in the configuration and in pushed messages;
     * setIsOnSwitch flips only these two values.
     */
    int isOn;
    private int viewType = 0;//0显示view_type_layout1，1显示实时数据列表
    private int hotMinValue;//制热温度最小值
    private int hotMaxValue;
    private int coldMaxValue;
    private int coldMinValue;
    private int currentColdTemperature;
    private int currentHotTemperature;
    private int currentTemperature;//当前工作温度
    /**
     * Lower and upper bounds for reduceTemperature and addTemperature. They keep the defaults 5
     * and 60 until hot_cold is 1 or 8 while the limits are applied in getInfoSuc or setMessage.
     */
    private int minValue = 5;
    private int maxValue = 60;
    private int standardCode;
    /**
     * Captured only while isUpdateView is true, so during a burst of clicks it keeps the value
     * from before the first click.
     */
    private int temp_temperature;//设置温度失败,当前温度要重新设置
    /**
     * Mode code: 1 selects the cold limits and symbol f3_102, and 8 selects the heat limits and
     * symbol f3_103.
     */
    private int hot_cold;
    /**
     * Symbol of the most recent request, written by the click handlers and by the temperature
     * timer task.
     */
    private String paramSymbol;
    /**
     * Delay in milliseconds passed to Timer.schedule before a temperature change is sent.
     */
    private int SET_TEMPERATURE_VALUE = 1000;
    private int operation_tag = 0;//1设置开关,2设置制热,3设置制冷,4设置制热温度,5设置制冷温度

    /**
     * False while a temperature change is pending; it is set back to true when a temperature
     * result arrives, so the next click takes a new baseline.
     */
    private boolean isUpdateView = true;
    /**
     * Keyed by the Chinese parameter name and never cleared, so a parameter missing from a later
     * message keeps its last value. HashMap iteration order, not message order, sets the order of
     * RealrbDataInfos1.
     */
    private Map<String, String> real_info_map = new HashMap<>();//实时数据

    @Override
    protected int getContentViewId() {
        return R.layout.rb_operation_panel_fragment;
    }


    /**
     * Registering with EventBus delivers any sticky CreatProjectInfo to onEvent, which sets
     * prjType and prjId. testInfoList gets its only entry here, titled 实时参数 and wrapping
     * RealrbDataInfos1.
     */
    @Override
    protected void init() {

        EventBus.getDefault().register(this);
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        rbOperationPanelPresenter = new RbOperationPanelPresenter(getContext(), this);

        TestInfo testInfo = new TestInfo("实时参数", RealrbDataInfos1);
        testInfoList.add(testInfo);
    }

    @Override
    protected void initView(View view) {

        // Asks for the configuration of the parent activity's cabinetId and prjId; the answer
        // arrives in getInfoSuc or getInfoFail.
        rbOperationPanelPresenter.getParameterConfigurationInfo(projectInfoActivity.cabinetId, prjId);

    }


    @Override
    protected void initEvents() {

    }

    /**
     * Every button that changes the device needs Allstatic.isOline and a userMobile different from
     * the fixed string "10000000000". Power and temperature also need the named permission, while
     * the two mode buttons do not check one. The set_temperature click does nothing.
     */
    @OnClick({R.id.huashuang_button, R.id.qiangre_button, R.id.change_img_view,
            R.id.add, R.id.reduce, R.id.set_temperature, R.id.switch_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huashuang_button:
                if (Allstatic.isOline) {
                    if (!Allstatic.userMobile.equals("10000000000")) {
                        setZhileng();//制冷
                    }

                }
                break;
            case R.id.qiangre_button:
                if (Allstatic.isOline) {
                    if (!Allstatic.userMobile.equals("10000000000")) {
                        setZhire();//制热
                    }

                }
                break;
            case R.id.change_img_view:
                changeView();
                break;
            case R.id.add:
                if (ButtonPermissionUtils.permissionIsTrue("sys:temperature:set",
                        (BaseAppCompatActivity) getActivity())) {
                    if (Allstatic.isOline) {
                        if (!Allstatic.userMobile.equals("10000000000")) {
                            // Dismisses any open dialog and cancels its timeout, so no stale
                            // failure toast appears while the new value is pending.
                            hideProgressDialog();//如果dialog还存在了，就把它Dismiss了
                            addTemperature();//温度加
                        }
                    }
                }
                break;
            case R.id.reduce:
                if (ButtonPermissionUtils.permissionIsTrue("sys:temperature:set",
                        (BaseAppCompatActivity) getActivity())) {
                    if (Allstatic.isOline) {
                        if (!Allstatic.userMobile.equals("10000000000")) {
                            hideProgressDialog();//如果dialog还存在了，就把它Dismiss了
                            reduceTemperature();//温度减
                        }
                    }
                }
                break;
            case R.id.set_temperature:
                break;
            case R.id.switch_button:
                if (ButtonPermissionUtils.permissionIsTrue("sys:switch:set",
                        (BaseAppCompatActivity) getActivity())) {
                    if (Allstatic.isOline) {
                        if (!Allstatic.userMobile.equals("10000000000")) {
                            setIsOnSwitch();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //开关的开关
    private void setIsOnSwitch() {
        operation_tag = 1;
        if (isOn == 0) {
            isOn = 1;
        } else if (isOn == 1) {
            isOn = 0;
        }
        if (prjType == 8) {
            paramSymbol = "f3_100";
        }
        updateParameterInfo = new UpdateParameterInfo(paramSymbol, "" + isOn, projectInfoActivity.cabinetId);
        rbOperationPanelPresenter.oprationDevice(updateParameterInfo);
    }


    //制冷制热切换制冷模式
    private void setZhileng() {
        operation_tag = 3;
        if (prjType == 8) {
            paramSymbol = "f3_101";
            hot_cold = 1;
        }
        updateParameterInfo = new UpdateParameterInfo(paramSymbol, "" + hot_cold, projectInfoActivity.cabinetId);
        rbOperationPanelPresenter.oprationDevice(updateParameterInfo);
    }

    //制冷制热切换制热模式
    private void setZhire() {
        operation_tag = 2;
        if (prjType == 8) {
            paramSymbol = "f3_101";
            hot_cold = 8;
        }
        updateParameterInfo = new UpdateParameterInfo(paramSymbol, "" + hot_cold, projectInfoActivity.cabinetId);
        rbOperationPanelPresenter.oprationDevice(updateParameterInfo);
    }


    /**
     * Trace with minValue 5: at 20 the display shows 19 at once and a send is scheduled; at 5 the
     * click is ignored. The task reads currentTemperature when it runs, so it sends the latest
     * value rather than the value from this click.
     */
    private void reduceTemperature() {
        if (isUpdateView) {
            temp_temperature = currentTemperature;//改之前的温度,设置失败时恢复
        }
        isUpdateView = false;
        if (currentTemperature > minValue) {
            if (reviseTemperatureTimer != null) {
                reviseTemperatureTimer.cancel();
                reviseTemperatureTimer = null;
            }
            currentTemperature--;
            setTemperature.setText("" + currentTemperature);//这里是为了提前让减一的return值显示，后台还没返回
            reviseTemperatureTimer = new Timer();
            reviseTemperatureTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Chooses tag and symbol from hot_cold at send time. If hot_cold is neither 1
                    // nor 8, the previous paramSymbol and operation_tag stay in place.
                    if (prjType == 8) {
                        if (hot_cold == 1) {
                            operation_tag = 5;
                            paramSymbol = "f3_102";
                        } else if (hot_cold == 8) {
                            operation_tag = 4;
                            paramSymbol = "f3_103";
                        }
                    }
                    UpdateParameterInfo updateParameterInfo = new UpdateParameterInfo(paramSymbol,
                            "" + currentTemperature, projectInfoActivity.cabinetId);
                    rbOperationPanelPresenter.oprationDevice(updateParameterInfo);
                }
            }, SET_TEMPERATURE_VALUE);
        }
    }

    /**
     * Mirror of reduceTemperature. With maxValue 60 and current 59, one click shows 60 and the
     * next click is ignored.
     */
    private void addTemperature() {
        if (isUpdateView) {
            temp_temperature = currentTemperature;//改之前的温度,设置失败时恢复
        }
        isUpdateView = false;
        if (currentTemperature < maxValue) {
            if (reviseTemperatureTimer != null) {
                reviseTemperatureTimer.cancel();
                reviseTemperatureTimer = null;
            }
            currentTemperature++;
            setTemperature.setText("" + currentTemperature);//这里是为了提前让加一的return值显示，后台还没返回
            reviseTemperatureTimer = new Timer();
            reviseTemperatureTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (prjType == 8) {
                        if (hot_cold == 1) {
                            operation_tag = 5;
                            paramSymbol = "f3_102";
                        } else if (hot_cold == 8) {
                            operation_tag = 4;
                            paramSymbol = "f3_103";
                        }
                    }
                    UpdateParameterInfo updateParameterInfo = new UpdateParameterInfo(paramSymbol,
                            "" + currentTemperature, projectInfoActivity.cabinetId);
                    rbOperationPanelPresenter.oprationDevice(updateParameterInfo);
                }
            }, SET_TEMPERATURE_VALUE);
        }
    }

    /**
     * Swaps between the summary layout and the real-time list; the icon becomes cancel_green while
     * the list is shown.
     */
    private void changeView() {
        if (viewType == 0) {
            viewType = 1;
            changeImg.setImageResource(R.mipmap.cancel_green);
            view_type_layout1.setVisibility(View.GONE);
            view_type_layout2.setVisibility(View.VISIBLE);
        } else {
            viewType = 0;
            changeImg.setImageResource(R.mipmap.triangle_gray);
            view_type_layout2.setVisibility(View.GONE);
            view_type_layout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one dot per fragment. The offscreen limit equals the page count, so every page is
     * kept alive.
     */
    @Override
    public void initViewpager(final List<Fragment> fragmentList) {

        initPoint(fragmentList.size());

        topViewPager.setOffscreenPageLimit(fragmentList.size());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(
                getChildFragmentManager(), fragmentList);
        topViewPager.setAdapter(fragmentAdapter);

        //要监听ViewPager ，这个很重要
        topViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Paints the selected dot white and every other dot gray. This relies on initPoint
                // having sized ivPointArray to the same fragment count.
                int length = fragmentList.size();
                for (int i = 0; i < length; i++) {
                    ivPointArray[position].setBackgroundResource(R.drawable.circle_full_white);
                    //其余的点置灰
                    if (position != i) {
                        ivPointArray[i].setBackgroundResource(R.drawable.circle_full_gray_light);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds a new adapter2 and layout manager on every call instead of updating the old one.
     */
    @Override
    public void initDataRecyclerView(final List<RbDataInfo> rbDataInfos1) {
        initAdapter2(rbDataInfos1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        data_recyclerview.setLayoutManager(linearLayoutManager);
        data_recyclerview.setAdapter(adapter2);
    }

    /**
     * Builds adapter3 and its layout manager only once; later calls pass the new list to
     * updateData.
     */
    @Override
    public void initRealDataRecyclerView(final List<TestInfo> testInfoList) {
        if (adapter3 == null) {
            initAdapter3(testInfoList);
            view_type_layout2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            view_type_layout2.setAdapter(adapter3);
        } else {
            adapter3.updateData(testInfoList);
        }

    }

    /**
     * Ends the pending state and opens the dialog, which waits for the pushed message that
     * confirms the change.
     */
    @Override
    public void setTemperatureSuc(Integer result) {
        isUpdateView = true;
        showProgressDialog();
    }

    //设置温度失败，当前温度要重新设置
    @Override
    public void setTemperatureFail(int code, String msg) {
        // Restores the value captured before the first click of the burst, so the display matches
        // the device again.
        T("设置温度失败,请重试!");
        isUpdateView = true;
        currentTemperature = temp_temperature;
        setTemperature.setText("" + currentTemperature);
    }

    @Override
    public void setSwtichSuc(Integer result) {
        T("设置开关成功!");
        showProgressDialog();
    }

    @Override
    public void setSwtichFail(int code, String msg) {
        T("设置开关失败,请重试!");
    }

    /**
     * Tags 4 and 5 set isUpdateView back to true so the next click captures a new baseline. The
     * dialog opens for every tag, including the initial 0.
     */
    @Override
    public void operationSuc() {
        switch (operation_tag) {
            case 1:
                T("设置开关成功!");
                break;
            case 2:
                T("设置制热成功!");
                break;
            case 3:
                T("设置制冷成功!");
                break;
            case 4:
                T("设置制热温度成功!");
                isUpdateView = true;
                break;
            case 5:
                T("设置制冷温度成功!");
                isUpdateView = true;
                break;
        }
        showProgressDialog();
    }

    @Override
    public void operationFail(int code, String msg) {
        // For tags 4 and 5 the display rolls back. For example, 40 raised to 43 by clicks shows 40
        // again after a failure.
        switch (operation_tag) {
            case 1:
                T("设置开关失败!");
                break;
            case 2:
                T("设置制热失败!");
                break;
            case 3:
                T("设置制冷失败!");
                break;
            case 4:
                T("设置制热温度失败,请重试!");
                isUpdateView = true;
                currentTemperature = temp_temperature;
                setTemperature.setText("" + currentTemperature);
                break;
            case 5:
                T("设置制冷失败,请重试!");
                isUpdateView = true;
                currentTemperature = temp_temperature;
                setTemperature.setText("" + currentTemperature);
                break;
        }
        hideProgressDialog();//如果dialog还存在了，就把它Dismiss了
    }

    @Override
    public void getInfoSuc(final List<ParameterConfigurationInfo> parameterConfigurationInfos) {
        // Entries are read only when prjType is 8. Values and limits go through Integer.parseInt,
        // so text that is not a whole number throws NumberFormatException.
        for (ParameterConfigurationInfo parameterConfigurationInfo : parameterConfigurationInfos) {
            List<ParameterConfigurationInfo.ParamContentDtoListBean> paramContentDtoList =
                    parameterConfigurationInfo.getParamContentDtoList();
            for (ParameterConfigurationInfo.ParamContentDtoListBean paramContentDtoListBean :
                    paramContentDtoList) {
                if (prjType == 8) {
                    //细分不同项目
                    if (paramContentDtoListBean.getParamSymbol().equals("f3_100")) {
                        //初始化开关状态
                        isOn = Integer.parseInt(paramContentDtoListBean.getValue());
                    } else if (paramContentDtoListBean.getParamSymbol().equals("f3_101")) {
                        hot_cold = Integer.parseInt(paramContentDtoListBean.getValue());
                    } else if (paramContentDtoListBean.getParamSymbol().equals("f3_102")) {
                        coldMinValue = Integer.parseInt(paramContentDtoListBean.getMinVal());
                        coldMaxValue = Integer.parseInt(paramContentDtoListBean.getMaxVal());
                        currentColdTemperature = Integer.parseInt(paramContentDtoListBean.getValue());
                    } else if (paramContentDtoListBean.getParamSymbol().equals("f3_103")) {
                        hotMinValue = Integer.parseInt(paramContentDtoListBean.getMinVal());
                        hotMaxValue = Integer.parseInt(paramContentDtoListBean.getMaxVal());
                        currentHotTemperature = Integer.parseInt(paramContentDtoListBean.getValue());
                    }
                }
            }
        }

        //更新状态
        if (Allstatic.isOline) {
            // Widgets change only when Allstatic.isOline is set; the fields above are filled
            // either way.
            if (isOn == 0) {
                switchButton.setImageResource(R.mipmap.switch_button2);
            } else if (isOn == 1) {
                switchButton.setImageResource(R.mipmap.switch_button1);
            }
            //设置按钮显示和温度显示的及时更新

            if (hot_cold == 1) {
                maxValue = coldMaxValue;
                minValue = coldMinValue;
                currentTemperature = currentColdTemperature;
                temperatureText.setText("制冷温度");
                setTemperature.setText("" + currentColdTemperature);
            } else if (hot_cold == 8) {
                maxValue = hotMaxValue;
                minValue = hotMinValue;
                currentTemperature = currentHotTemperature;
                temperatureText.setText("制热温度");
                setTemperature.setText("" + currentHotTemperature);
            }
        }
    }

    @Override
    public void getInfoFail(int code, String msg) {
        T("获取参数配置失败!");
    }

    /**
     * Each row binds its title and then builds a fresh adapter4 from that row's list for its
     * nested three-column grid. The adapter4 field ends up holding the adapter of the last bound
     * row.
     */
    private void initAdapter3(final List<TestInfo> testInfoList) {
        adapter3 = new BaseRecyclerAdapter<TestInfo>(getContext(), testInfoList, R.layout.rb_real_data_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder helper, List<TestInfo> item, int position, boolean isScrolling) {
                helper.setText(R.id.title, testInfoList.get(position).getTitle());

                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                initAdapter4(testInfoList.get(position).getRbDataInfos());
                initRecyclerview(recyclerView, adapter4, 3);
            }
        };
    }

    private void initAdapter4(List<RbDataInfo> rbDataInfos1) {
        adapter4 = new BaseRecyclerAdapter<RbDataInfo>(getContext(), rbDataInfos1, R.layout.rb_operation_panel_fragment_item_layout2) {
            @Override
            public void convert(BaseRecyclerHolder helper, List<RbDataInfo> item,
                                int position, boolean isScrolling) {

                helper.setText(R.id.title, item.get(position).getTitle());
                helper.setText(R.id.content, "" + item.get(position).getContent());

            }
        };
    }

    /**
     * Positions 4 and above are left unbound, and a content string equal to "null" is shown blank.
     */
    private void initAdapter2(final List<RbDataInfo> rbDataInfos1) {
        adapter2 = new BaseRecyclerAdapter<RbDataInfo>(getContext(), rbDataInfos1, R.layout.rb_operation_panel_fragment_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder helper, List<RbDataInfo> item, int position, boolean isScrolling) {
                if (position < 4) {
                    TextView title = helper.getView(R.id.title);
                    TextView content = helper.getView(R.id.content);
                    title.setText(item.get(position).getTitle());
                    if (!item.get(position).getContent().equals("null")) {
                        content.setText("" + item.get(position).getContent());
                    } else {
                        content.setText("");
                    }
                }
            }
        };
    }

    /**
     * Lays the list out as a grid with spanCount columns.
     */
    private void initRecyclerview(RecyclerView recyclerView, BaseRecyclerAdapter baseRecyclerAdapter, int spanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(baseRecyclerAdapter);
    }

    /**
     * Any pushed message counts as a reply, so the dialog and its timeout are cleared first.
     * classId goes through Integer.parseInt, and the value decides which branch runs.
     */
    @Override
    public void setMessage(String message) {
        Log.e("ltx_rb", message);
        hideProgressDialog();//接收到后台的消息，如果dialog还存在了，就把它Dismiss了
        Gson gson = new Gson();
        RbMqttInfo rbMqttInfo = gson.fromJson(message, RbMqttInfo.class);
        if (Integer.parseInt(rbMqttInfo.getClassId()) == 1) {
            List<RbMqttInfo.ParamListBean> paramListBeanList = rbMqttInfo.getParamList();
            for (RbMqttInfo.ParamListBean paramListBean : paramListBeanList) {

                if (prjType == 8) {
                    if (paramListBean.getParamCodeEn().equals("f3_100")) {
                        isOn = paramListBean.getHbaseValue();
                        if (isOn == 0) {
                            switchButton.setImageResource(R.mipmap.switch_button2);
                        } else if (isOn == 1) {
                            switchButton.setImageResource(R.mipmap.switch_button1);
                        }
                    } else if (paramListBean.getParamCodeEn().equals("f3_101")) {
                        // Changing mode updates the limits and the label but not
                        // currentTemperature. If f3_103 comes later in the same message, the new
                        // hot_cold already makes it the current value.
                        hot_cold = paramListBean.getHbaseValue();
                        if (hot_cold == 1) {
                            maxValue = coldMaxValue;
                            minValue = coldMinValue;
                            temperatureText.setText("制冷温度");
                        } else if (hot_cold == 8) {
                            maxValue = hotMaxValue;
                            minValue = hotMinValue;
                            temperatureText.setText("制热温度");
                        }
                    } else if (paramListBean.getParamCodeEn().equals("f3_102")) {
                        currentColdTemperature = paramListBean.getHbaseValue();
                        if (hot_cold == 1) {
                            currentTemperature = currentColdTemperature;
                        }
                    } else if (paramListBean.getParamCodeEn().equals("f3_103")) {
                        currentHotTemperature = paramListBean.getHbaseValue();
                        if (hot_cold == 8) {
                            currentTemperature = currentHotTemperature;
                        }
                    }
                    // Runs after every parameter, so the display always shows the latest
                    // currentTemperature.
                    setTemperature.setText("" + currentTemperature);
                }

            }
        } else if (Integer.parseInt(rbMqttInfo.getClassId()) == 0) {
            //实时参数
            List<RbMqttInfo.ParamListBean> paramListBeanList = rbMqttInfo.getParamList();
            for (RbMqttInfo.ParamListBean paramListBean : paramListBeanList) {
                // Merges into the map, so a later value with the same name replaces the earlier
                // one.
                real_info_map.put(paramListBean.getParamCodeCn(), "" + paramListBean.getParamValue());
            }
            //该方法实时数据的实时更新
            RealrbDataInfos1.clear();
            for (Map.Entry<String, String> dataInfoEntry : real_info_map.entrySet()) {
                RbDataInfo rbDataInfo = new RbDataInfo(dataInfoEntry.getKey(), dataInfoEntry.getValue());
                RealrbDataInfos1.add(rbDataInfo);
            }
            updateView();
            // The top pages are rebuilt only when shuixiang_size is nonzero.
            if (shuixiang_size != 0) {
                initViewpagerView(webSocket);//初始化Viewpager的界面
            }

        }

    }

    /**
     * Keys that contain 水箱 but not 水位 go to the first list, and every key that contains 水位 goes to
     * the second. A key such as 水箱水位 therefore lands only in the second list.
     */
    private void initViewpagerView(Map<String, Object> webSocket) {
        topFragmentInfo = new ArrayList<>();
        topFragmentInfo2 = new ArrayList<>();
        //遍历，按水箱和水位分到对应的数据源
        Iterator it = webSocket.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();

            RbDataInfo rbDataInfo = new RbDataInfo(key, webSocket.get(key));
            if (key.contains("水箱") && !(key.contains("水位"))) {
                topFragmentInfo.add(rbDataInfo);
            }
            if (key.contains("水位")) {
                topFragmentInfo2.add(rbDataInfo);
            }

        }
        rbOperationPanelPresenter.initFragment(shuixiang_size, topFragmentInfo, topFragmentInfo2);
    }


    //刷新界面
    private void updateView() {
        // Points the single TestInfo at the refilled list, then lets the presenter push both lists
        // back into the two RecyclerViews.
        testInfoList.get(0).setRbDataInfos(RealrbDataInfos1);

        rbOperationPanelPresenter.showRealDataInfo(testInfoList);
        rbOperationPanelPresenter.showDataRecyclerView(RealrbDataInfos1);

    }

    /**
     * 初始化导航点
     */
    private void initPoint(int size) {
        // Removes old dots first so repeated calls don't pile them up. Each dot is 8dp square with
        // a 10dp left margin, and only the first starts white.
        ivPointArray = new ImageView[size];
        pointLayout.removeAllViews();

        for (int i = 0; i < size; i++) {
            // 循环加入点点

            // 定义点点图片view
            iv_point = new ImageView(getContext());
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 8), DensityUtil.dip2px(getContext(), 8));
            mParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
            iv_point.setLayoutParams(mParams);

            ivPointArray[i] = iv_point;
            if (i == 0) {
                iv_point.setBackgroundResource(R.drawable.circle_full_white);
            } else {
                iv_point.setBackgroundResource(R.drawable.circle_full_gray_light);
            }

            // 将点点加入到ViewGroup中
            pointLayout.addView(ivPointArray[i]);
        }
    }

    //显示进度条
    private void showProgressDialog() {
        // Cancels the previous timeout and dialog before opening a new one, so only one dialog and
        // one countdown exist at a time. After Allstatic.MQTTTIMEOUT ms with no reply, the task
        // hides the dialog on the UI thread and shows the operation_fail text.
        if (timer != null) {
            timer.cancel();//先取消之前的定时器
            timer = null;
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        mDialog = new Loading_view(getContext(), R.style.CustomDialog);
        mDialog.show();

        //开启倒计时
        final Timer timeoutTimer = new Timer();
        timer = timeoutTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        T(getString(R.string.operation_fail));
                    }
                });
                timeoutTimer.cancel();//只结束这一个定时器,字段只在主线程改
            }
        }, Allstatic.MQTTTIMEOUT);

    }

    //隐藏进度条
    private void hideProgressDialog() {
        // Cancelling here is what stops the timeout toast when a reply or new action arrives
        // first.
        if (timer != null) {
            timer.cancel();//先取消之前的定时器
            timer = null;
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again and the device is online, the dialog opens and waits
        // for the next pushed message.
        if (!hidden) {
            if (Allstatic.isOline) {
                showProgressDialog();
            }
        }
    }

    /**
     * Sticky delivery hands over the last posted CreatProjectInfo even if it was posted before
     * registration; a null event changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {

        if (creatProjectInfo != null) {
            prjType = creatProjectInfo.getPrjType();
            prjId = creatProjectInfo.getId();
        }
    }

    @Override
    public void onDestroy() {
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        //离开后不再发送温度,也不再等待超时
        if (reviseTemperatureTimer != null) {
            reviseTemperatureTimer.cancel();
        }
        hideProgressDialog();
        super.onDestroy();
    }
}
