/*
 * Control panel for one heat-pump cabinet: power switch, operating mode and set temperature.
 * Values come either from the presenter's parameter query or from device messages through
 * setMessage, and both paths write the shared fields isOn, mode and the cold/hot ranges and
 * targets before redrawing. Every change the user makes goes through operation to the presenter.
 * When the presenter reports success, a loading dialog and timer wait for the device: the next
 * setMessage closes them, or after Allstatic.MQTTTIMEOUT the handler does and reports failure. The
 * sticky CreatProjectInfo event supplies prjId for the parameter and QR-code requests.
 */
package fragment.projectinfofragment.rb_fragment;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import control.Loading_view;
import control.MySlideProgressBar;

import entity.CreatProjectInfo;
import entity.ParameterConfigurationInfo;
import entity.RbButtonMode;
import entity.RbMqttInfo;
import entity.UpdateParameterInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.NewRbOperationPanelPresenter;

import service.service_interface.IGetMessageCallBack;

import util.BottomDialogUtils;
import util.ButtonPermissionUtils;
import util.RecyclerViewHeightUtils;

import view_interface.NewRbOperationPanelInterface;

/**
 * 操作面板(热泵): 开关、模式、设定温度; 修改后等待设备通过MQTT回复
 */
public class NewRbOperationPanelFragment extends BaseFragment implements IGetMessageCallBack, NewRbOperationPanelInterface {

    @BindView(R.id.menu_layout)
    public LinearLayout menuLayout;
    @BindView(R.id.sanjiao_img)
    public ImageView sanjiaoImg;
    @BindView(R.id.switch_img)
    ImageView switchImg;
    @BindView(R.id.slideProgress)
    public MySlideProgressBar slideProgress;
    @BindView(R.id.set_temperature)
    TextView setTemperature;
    @BindView(R.id.current_temp)
    TextView currentTemp;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.mode_tv)
    TextView modeTv;
    @BindView(R.id.offline)
    public TextView offLine;
    @BindView(R.id.layout)
    ConstraintLayout layout;

    /**
     * Parameter symbols shared by outgoing commands, the parameter query results and the device
     * messages; a symbol must match exactly in all three to be recognised.
     */
    private static final String SWITCH = "f3_100";//开关 0关 1开
    private static final String MODE = "f3_101";//模式 1制冷 8制热
    private static final String COLD_TEMPERATURE = "f3_102";//制冷温度
    private static final String HOT_TEMPERATURE = "f3_103";//制热温度
    private static final String CURRENT_TEMPERATURE = "t1";//水箱温度(实时数据)
    /**
     * Sentinel that initModeView receives when the caller does not know the mode; it is also the
     * starting value of mode.
     */
    private static final int UNKNOWN_MODE = 999;

    private NewRbOperationPanelPresenter newRbOperationPanelPresenter;
    private ProjectInfoActivity projectInfoActivity;
    private long prjId;
    private List<RbButtonMode> rbButtonModeList = new ArrayList<>();
    private BottomDialogUtils bottomDialogUtils;
    private Loading_view mDialog;
    private Timer timer;
    /**
     * 1 means on; 0 or any other value draws the off image and makes the next tap send 1.
     */
    private int isOn;
    /**
     * Only the value 1 selects the cold range and target; any other value, this sentinel included,
     * selects the hot one.
     */
    private int mode = UNKNOWN_MODE;
    /**
     * Filled from the parameter query; they stay 0 until that query returns, and device messages
     * update only the target, never the bounds.
     */
    private int coldMinValue, coldMaxValue, coldTemperature;
    private int hotMinValue, hotMaxValue, hotTemperature;
    private final int MQTT_TIMEOUT = 0;
    /**
     * The Timer fires on its own thread, so the timeout is routed through this handler, built with
     * the fragment's thread, to close the dialog on the thread that showed it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MQTT_TIMEOUT) {
                hideProgressDialog();
                T(getString(R.string.operation_fail));
            }
            // Returning false also passes the message to the Handler's own handleMessage, which
            // does nothing for a Handler built from a callback.
            return false;
        }
    });

    @Override
    protected int getContentViewId() {
        return R.layout.new_rb_operation_panel_fragment;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        newRbOperationPanelPresenter = new NewRbOperationPanelPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        slideProgress.setOnSlideListener(new MySlideProgressBar.OnSlideListener() {
            @Override
            public void onSlide(int progress, boolean isStop) {
                // The label follows the thumb while it moves; a command is sent only when isStop
                // reports that the slide has ended.
                setTemperature.setText(progress + "℃");
                if (isStop) {
                    if (ButtonPermissionUtils.permissionIsTrue("sys:temperature:set", (BaseAppCompatActivity) getActivity())) {
                        // With mode 1 and a release at 26 this sends f3_102 with value "26"; with
                        // mode 8, or the 999 sentinel, it targets f3_103.
                        operation(mode == 1 ? COLD_TEMPERATURE : HOT_TEMPERATURE, progress);
                    } else {
                        // Without the temperature permission the slider and label snap back to the
                        // stored target, so no unsent value stays on screen.
                        showTemperature();
                    }
                }
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 模式按钮
     *
     * @param current 设备当前的模式值, 999表示还不知道(这时获取面板数据)
     */
    public void initModeView(List<RbButtonMode> list, int current) {
        rbButtonModeList = list;
        // An unknown mode starts the parameter query, and getInfoSuc then draws everything; a
        // known mode is drawn at once with whatever ranges are already stored.
        if (current == UNKNOWN_MODE) {
            newRbOperationPanelPresenter.getParameterConfigurationInfo(projectInfoActivity.cabinetId, prjId);
        } else {
            mode = current;
            showMode();
        }
    }

    @OnClick({R.id.switch_img, R.id.layout, R.id.change, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_img:
                if (Allstatic.isOline && ButtonPermissionUtils.permissionIsTrue("sys:switch:set", (BaseAppCompatActivity) getActivity())) {
                    // Sends the opposite of the stored state: isOn 1 sends 0, anything else sends
                    // 1. isOn itself changes only when the device or the query reports back.
                    operation(SWITCH, isOn == 1 ? 0 : 1);
                }
                break;
            case R.id.layout:
                // The mode sheet opens only while Allstatic.isOline is set; unlike the switch, no
                // permission is checked here.
                if (Allstatic.isOline) {
                    showModeDialog();
                }
                break;
            case R.id.change:
                hideMenu();
                projectInfoActivity.showBottomDialog(projectInfoActivity.creatProjectInfo);
                break;
            case R.id.share:
                hideMenu();
                newRbOperationPanelPresenter.getProjectQRcode(prjId);
                break;
        }
    }

    private void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        sanjiaoImg.setVisibility(View.GONE);
    }

    private void operation(String paramSymbol, int value) {
        // The value is sent as a decimal string together with the activity's cabinetId.
        newRbOperationPanelPresenter.oprationDevice(new UpdateParameterInfo(paramSymbol, "" + value, projectInfoActivity.cabinetId));
    }

    //选择模式
    private void showModeDialog() {
        bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getActivity(), R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtils.dialogDismiss();
                    }
                });
                // The list height is set from the entry count before binding, so the sheet fits
                // the number of modes.
                RecyclerViewHeightUtils.setRecyclerViewHeight(getContext(), rbButtonModeList.size(), recyclerView);
                BaseRecyclerAdapter<RbButtonMode> adapter = new BaseRecyclerAdapter<RbButtonMode>(getContext(), rbButtonModeList, R.layout.bottomview_recyclerview_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, List<RbButtonMode> list, int position, boolean isScrolling) {
                        holder.setText(R.id.tv, list.get(position).getName());
                    }
                };
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        bottomDialogUtils.dialogDismiss();
                        // Sends that entry's numeric value as the new mode; the label is redrawn
                        // only once the device or the query reports it.
                        operation(MODE, rbButtonModeList.get(position).getValue());
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
            }
        };
    }

    private void showSwitch() {
        switchImg.setImageResource(isOn == 1 ? R.mipmap.switch_button1 : R.mipmap.switch_button2);
    }

    private void showMode() {
        // Cleared first so an unmatched mode shows nothing; if several entries share the value,
        // the last one's name stays.
        modeTv.setText("");
        for (RbButtonMode rbButtonMode : rbButtonModeList) {
            if (rbButtonMode.getValue() == mode) {
                modeTv.setText(rbButtonMode.getName());
            }
        }
        // A mode change can switch between the cold and hot ranges, so the slider is redrawn here
        // too.
        showTemperature();
    }

    //设定温度按当前模式显示(制冷或制热)
    private void showTemperature() {
        int temperature = mode == 1 ? coldTemperature : hotTemperature;
        // Bounds are set before the progress, so the target is placed within the range of the
        // current mode.
        slideProgress.setMin(mode == 1 ? coldMinValue : hotMinValue);
        slideProgress.setMax(mode == 1 ? coldMaxValue : hotMaxValue);
        slideProgress.setProgress(temperature);
        setTemperature.setText(temperature + "℃");
    }

    @Override
    public void getInfoSuc(List<ParameterConfigurationInfo> parameterInfoList) {
        for (ParameterConfigurationInfo parameterConfigurationInfo : parameterInfoList) {
            // Every entry of every group is scanned, and symbols other than the four known ones
            // are ignored.
            for (ParameterConfigurationInfo.ParamContentDtoListBean bean : parameterConfigurationInfo.getParamContentDtoList()) {
                if (bean.getParamSymbol().equals(SWITCH)) {
                    // Values and bounds must be integer strings; Integer.parseInt throws
                    // NumberFormatException for anything else.
                    isOn = Integer.parseInt(bean.getValue());
                } else if (bean.getParamSymbol().equals(MODE)) {
                    mode = Integer.parseInt(bean.getValue());
                } else if (bean.getParamSymbol().equals(COLD_TEMPERATURE)) {
                    coldMinValue = Integer.parseInt(bean.getMinVal());
                    coldMaxValue = Integer.parseInt(bean.getMaxVal());
                    coldTemperature = Integer.parseInt(bean.getValue());
                } else if (bean.getParamSymbol().equals(HOT_TEMPERATURE)) {
                    hotMinValue = Integer.parseInt(bean.getMinVal());
                    hotMaxValue = Integer.parseInt(bean.getMaxVal());
                    hotTemperature = Integer.parseInt(bean.getValue());
                }
            }
        }
        // Redrawn only after all groups are read, so the mode and both ranges are complete when
        // the slider is set.
        showSwitch();
        showMode();
    }

    @Override
    public void getInfoFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    @Override
    public void operationSuc() {
        // A successful request only means the command was accepted; the dialog and timer stay
        // until a device message or the timeout.
        showProgressDialog();//等待设备回复
    }

    @Override
    public void operationFail(int code, String msg) {
        T(getString(R.string.operation_fail) + msg);
        // Puts the slider back to the stored target, undoing a slide whose command failed.
        showTemperature();
    }

    @Override
    public void getProjectQRcodeSuc(String s) {
        ImageView imageView = new ImageView(getContext());
        Glide.with(this).load(s).into(imageView);
        new AlertDialog.Builder(getContext()).setView(imageView).setPositiveButton(getString(R.string.sure), null).show();
    }

    @Override
    public void getProjectQRcodeFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    //设备的回复: 设置参数(开关、模式、温度)和实时数据; 其他消息(如写入应答)只结束等待
    @Override
    public void setMessage(String message) {
        // Any incoming message ends the wait, even one that is then skipped below for lacking
        // "classId".
        hideProgressDialog();
        if (!message.contains("classId")) {
            return;
        }
        // Only messages containing "classId" are parsed as RbMqttInfo and then scanned for the
        // known symbols.
        RbMqttInfo rbMqttInfo = new Gson().fromJson(message, RbMqttInfo.class);
        for (RbMqttInfo.ParamListBean paramListBean : rbMqttInfo.getParamList()) {
            String paramCodeEn = paramListBean.getParamCodeEn();
            if (paramCodeEn.equals(SWITCH)) {
                // Stored values use the integer hbaseValue, while the tank temperature below is
                // shown from paramValue.
                isOn = paramListBean.getHbaseValue();
            } else if (paramCodeEn.equals(MODE)) {
                mode = paramListBean.getHbaseValue();
            } else if (paramCodeEn.equals(COLD_TEMPERATURE)) {
                coldTemperature = paramListBean.getHbaseValue();
            } else if (paramCodeEn.equals(HOT_TEMPERATURE)) {
                hotTemperature = paramListBean.getHbaseValue();
            } else if (paramCodeEn.equals(CURRENT_TEMPERATURE)) {
                currentTemp.setText(paramListBean.getParamValue() + "℃");
                // The time shown is when this phone received the reading, formatted as
                // hours:minutes:seconds.
                updateTime.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
            }
        }
        // Redraws from the fields even when the message carried only the tank temperature.
        showSwitch();
        showMode();
    }

    private void showProgressDialog() {
        // Clears any earlier dialog and timer first, so a second command restarts the wait instead
        // of leaving an old timer to fire.
        hideProgressDialog();
        mDialog = new Loading_view(getContext(), R.style.CustomDialog);
        mDialog.show();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer's thread does no UI work; it only posts MQTT_TIMEOUT to the handler.
                handler.sendEmptyMessage(MQTT_TIMEOUT);
            }
        }, Allstatic.MQTTTIMEOUT);
    }

    private void hideProgressDialog() {
        if (timer != null) {
            // Cancelling the timer keeps a timeout from firing after a reply has already arrived.
            timer.cancel();
            timer = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            prjId = creatProjectInfo.getId();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer before teardown so no timeout message reaches a destroyed fragment.
        hideProgressDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
