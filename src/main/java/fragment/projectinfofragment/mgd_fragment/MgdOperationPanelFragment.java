/*
 * Drives a device operation panel that shows the measured temperature, the summed fire level and
 * the setpoint, and sends switch, setpoint and fire-level changes through the presenter. Device
 * messages arrive in setMessage, which closes the waiting dialog and routes status frames to
 * UpdateView and parameter-read replies to UpdateView2. Commands go to
 * MgdOperationPanelFragmentPresenter, and its success callbacks open a dialog that waits for the
 * next message or times out. A sticky event supplies projectId and prjType, and prjType picks the
 * codes and parameter ids used. Setpoint edits are debounced by a one-second timer, and
 * isUpdateView stops incoming status from overwriting an edit in progress.
 */
package fragment.projectinfofragment.mgd_fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;
import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;
import com.belbeza.TimerActivity;

import control.Loading_view;

import entity.CreatProjectInfo;
import entity.ParameterConfigurationInfo;
import entity.SetValue;
import entity.WebSocketItemInfo2;
import entity.WebSocketItemInfo3;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.MgdOperationPanelFragmentPresenter;

import service.service_interface.IGetMessageCallBack;

import util.ButtonPermissionUtils;

import view_interface.MgdOperationPanelFragmentInterface;

public class MgdOperationPanelFragment extends BaseFragment implements IGetMessageCallBack, MgdOperationPanelFragmentInterface {
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.huoli)
    TextView huoli;
    @BindView(R.id.set_temperature)
    TextView setTemperature;
    @BindView(R.id.switch_button)
    ImageButton switchButton;
    @BindView(R.id.reduce)
    ImageButton reduce;
    @BindView(R.id.add)
    ImageButton add;
    @BindView(R.id.huoli_button)
    ImageButton huoliButton;
    @BindView(R.id.timer_button)
    ImageButton timerButton;
    @BindView(R.id.switch_bg)
    View switchBg;
    private ProjectInfoActivity projectInfoActivity;
    private MgdOperationPanelFragmentPresenter mgdOperationPanelFragmentPresenter;
    private String TAG = "MgdOperationPanelFragment";
    private Loading_view mDialog;
    /**
     * The setpoint shown to the user, kept within minTemperature..maxTemperature by addTemperature
     * and reduceTemperature; the bounds stay 15..35 until getInfoSuc replaces them.
     */
    private int currentTemperature = 15;
    private int minTemperature = 15;
    private int maxTemperature = 35;
    /**
     * UpdateView sets this to the opposite of runStatus ("1" gives 0, anything else 1), and
     * setSwitch flips it before sending, so with runStatus "1" the next switch press sends 1.
     */
    private int isOn = 0;
    private int temp_isOn = 0;
    /**
     * The last setpoint read from a status frame, restored by setTemperatureFail when a change is
     * rejected.
     */
    private int temp_temperature;
    private final int MQTT_TIMEOUT = 0;
    /**
     * Bound to the looper of the thread that creates the fragment, so the Timer thread only posts
     * MQTT_TIMEOUT here and the dialog and toast are handled on that looper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MQTT_TIMEOUT) {
                hideProgressDialog();
                T(getString(R.string.operation_fail));
            }
            return false;
        }
    });
    /**
     * The pending dialog timeout; at most one is tracked because showProgressDialog and
     * hideProgressDialog cancel it before anything else.
     */
    private Timer timer;
    @Override
    protected int getContentViewId() {
        return R.layout.mgd_operation_panel_fragment_layout;
    }

    @Override
    protected void init() {
        // Registering delivers the last sticky CreatProjectInfo at once, so projectId and prjType
        // can be set before any request reads them.
        EventBus.getDefault().register(this);
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        mgdOperationPanelFragmentPresenter = new MgdOperationPanelFragmentPresenter(getContext(), this);
    }

    /**
     * The reply reaches getInfoSuc, which sets the setpoint bounds, and projectId must already
     * have come from onEvent or it is still 0.
     */
    public void getParameterInfo() {
        mgdOperationPanelFragmentPresenter.getParameterConfigurationInfo(projectInfoActivity.cabinetId, projectId);
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initEvents() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo message) {
        if (message != null) {
            projectId = message.getId();
            prjType = message.getPrjType();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        //离开后不再发送温度,也不再等待超时
        if (reviseTemperatureTimer != null) {
            reviseTemperatureTimer.cancel();
        }
        hideProgressDialog();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.switch_button, R.id.reduce, R.id.add, R.id.huoli_button, R.id.timer_button, R.id.switch_bg})
    public void onViewClicked(View view) {
        // Clicks do nothing when offline or when the stored mobile equals the fixed value, and
        // each action also needs its own permission string.
        if (Allstatic.isOline) {
            if(!Allstatic.userMobile.equals("13811111111")) {
                // Closing the dialog first cancels any pending timeout, so a new command never
                // inherits the old one's failure toast.
                hideProgressDialog();
                switch (view.getId()) {

                    case R.id.switch_button:
                        if (ButtonPermissionUtils.permissionIsTrue("sys:switch:set", ((BaseAppCompatActivity) getActivity()))) {
                            setSwitch();
                        }
                        break;
                    case R.id.reduce:
                        if (ButtonPermissionUtils.permissionIsTrue("sys:temperature:set", ((BaseAppCompatActivity) getActivity()))) {

                            reduceTemperature();
                        }
                        break;
                    case R.id.add:
                        if (ButtonPermissionUtils.permissionIsTrue("sys:temperature:set", ((BaseAppCompatActivity) getActivity()))) {

                            addTemperature();
                        }
                        break;
                    case R.id.huoli_button:
                        if (ButtonPermissionUtils.permissionIsTrue("sys:fire:set", ((BaseAppCompatActivity) getActivity()))) {
                            // The fire level can only change while the summed level from the last
                            // status frame is nonzero.
                            if (huoli_value != 0) {
                                setHuoliValue();
                            } else {
                                T("当前温度不能开启电加热!");
                            }
                        }
                        break;
                    case R.id.timer_button:
                        if (ButtonPermissionUtils.permissionIsTrue("sys:time:set", ((BaseAppCompatActivity) getActivity()))) {
                            Pop(TimerActivity.class);
                        }
                        break;
                    case R.id.switch_bg:
                        break;
                }
            }
        }
    }

    private void setSwitch() {
        temp_isOn = isOn;
        if (isOn == 0) {
            isOn = 1;
        } else {
            isOn = 0;
        }
        // standardCode is a shared field, so it is set right before each SetValue is built.
        standardCode = 1;
        SetValue setValue = new SetValue(projectInfoActivity.cabinetId,isOn,standardCode);
        mgdOperationPanelFragmentPresenter.setSwitch(setValue);
    }
    private Timer reviseTemperatureTimer;
    /**
     * Each press cancels the pending send and schedules a new one after SET_TEMPERATURE_VALUE, so
     * rapid presses send only the last value; for example 22 pressed three times within a second
     * shows 19 and sends one request with 19.
     */
    private void reduceTemperature() {
        // Cleared so status frames do not reset the edited setpoint; setTemperatureSuc or
        // setTemperatureFail sets it back.
        isUpdateView = false;
        if (currentTemperature > minTemperature) {
            if(reviseTemperatureTimer != null) {
                reviseTemperatureTimer.cancel();
                reviseTemperatureTimer = null;
            }
            currentTemperature --;
            setTemperature.setText(currentTemperature + "℃");
            reviseTemperatureTimer = new Timer();

            reviseTemperatureTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // For a prjType other than 2 or 3, standardCode keeps whatever value was last
                    // set.
                    if(prjType == 2) {
                        standardCode = 100;
                    }else if (prjType ==3) {
                        standardCode = 103;
                    }
                    SetValue setValue = new SetValue(projectInfoActivity.cabinetId, currentTemperature,standardCode);
                    mgdOperationPanelFragmentPresenter.setTemperature(setValue);
                }
            }, SET_TEMPERATURE_VALUE);
        }
    }
    private int prjType;
    /**
     * Mirrors reduceTemperature, stepping up while below maxTemperature; at the bound a press
     * changes nothing and sends nothing.
     */
    private void addTemperature() {
        isUpdateView = false;
        if (currentTemperature < maxTemperature) {
            if(reviseTemperatureTimer != null) {
                reviseTemperatureTimer.cancel();
                reviseTemperatureTimer = null;
            }
            currentTemperature ++;
            setTemperature.setText(currentTemperature + "℃");
            reviseTemperatureTimer = new Timer();

            reviseTemperatureTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(prjType == 2) {
                        standardCode = 100;
                    }else if (prjType ==3) {
                        standardCode = 103;
                    }
                    SetValue setValue = new SetValue(projectInfoActivity.cabinetId, currentTemperature,standardCode);
                    mgdOperationPanelFragmentPresenter.setTemperature(setValue);
                }
            }, SET_TEMPERATURE_VALUE);
        }
    }
    /**
     * The sum of H1..H5 from the last status frame, set in UpdateView.
     */
    private int huoli_value;
    /**
     * Cycles the requested level through 1..maxHuoli: with maxHuoli 3, a level of 2 requests 3 and
     * a level of 3 requests 1.
     */
    private void setHuoliValue() {
        int num;
        if(huoli_value < maxHuoli) {
            num = huoli_value + 1;
        }else {
            num = 1;
        }
        standardCode = 4;
        SetValue setValue = new SetValue(projectInfoActivity.cabinetId, num,standardCode);
        mgdOperationPanelFragmentPresenter.setHuoli(setValue);
    }

    /**
     * Replaced by UpdateView2 with parameter 106 when prjType is 2 and parameter 113 when it is 3.
     */
    private int maxHuoli = 3;
    @Override
    public void setMessage(String message) {
        Log.e("ltx_mgdOperation",message);
        hideProgressDialog();
        if (message.contains("\"result\":\"OK\"")&&!message.contains("\"WriteParamID\"")) {
           UpdateView2(message);
        } else if (!message.contains("\"result\":\"OK\"")&&!message.contains("RNZX@@@androidApp")){
            UpdateView(message);
        }
    }

    /**
     * Scans every read parameter; if several match, the last match sets maxHuoli, and a
     * non-numeric value makes parseInt throw.
     */
    private void UpdateView2(String message) {
        Gson gson = new Gson();
        WebSocketItemInfo3 webSocketItemInfo3 = gson.fromJson(message, WebSocketItemInfo3.class);
        List<WebSocketItemInfo3.ReadParamsBean> readParamsBeans = webSocketItemInfo3.getReadParams();
        for (WebSocketItemInfo3.ReadParamsBean readParamsBean:readParamsBeans) {
            if(prjType == 2){
                if(readParamsBean.getID().equals("106")){
                    maxHuoli = Integer.parseInt(readParamsBean.getV());
                }
            }else if (prjType == 3) {
                if(readParamsBean.getID().equals("113")){
                    maxHuoli = Integer.parseInt(readParamsBean.getV());
                }
            }
        }
    }

    /**
     * Parses a status frame. The measured temperature and fire level always update, and the
     * setpoint only updates while no edit is pending.
     */
    private void UpdateView(String message) {
        Gson gson = new Gson();
        WebSocketItemInfo2 webSocketItemInfo = gson.fromJson(message, WebSocketItemInfo2.class);
        temperature.setText(webSocketItemInfo.getT3() + "");
        // For example, H values 1, 1, 0, 0, 0 give a level of 2; any non-numeric H field makes
        // parseInt throw.
        huoli_value = Integer.parseInt(webSocketItemInfo.getH1()) + Integer.parseInt(webSocketItemInfo.getH2()) + Integer.parseInt(webSocketItemInfo.getH3()) + Integer.parseInt(webSocketItemInfo.getH4()) + Integer.parseInt(webSocketItemInfo.getH5());
        huoli.setText(getString(R.string.fire_space) + huoli_value + getString(R.string.gear));
        if (isUpdateView) {
            currentTemperature = Integer.parseInt(webSocketItemInfo.getDt3());
            temp_temperature = currentTemperature;
            setTemperature.setText(currentTemperature + "℃");
        }
        if (webSocketItemInfo.getRunStatus().equals("1")) {
            switchBg.setVisibility(View.VISIBLE);
            isOn = 0;
            switchButton.setImageResource(R.mipmap.switch_button2);
        } else {
            switchBg.setVisibility(View.GONE);
            isOn = 1;
            switchButton.setImageResource(R.mipmap.switch_button1);
        }
    }

    @Override
    public void setHuoliSuc(Integer message) {
        // The dialog stays open until the next device message closes it or Allstatic.MQTTTIMEOUT
        // passes.
        showProgressDialog();
    }

    @Override
    public void setHuoliFail(int code, String message) {
        T(getString(R.string.set_fire_fail));
    }

    @Override
    public void setTemperatureSuc(Integer message) {
        // Re-enables setpoint updates so the next status frame can confirm or correct the value
        // sent.
        isUpdateView = true;
        showProgressDialog();
    }

    @Override
    public void setTemperatureFail(int code, String message) {
        T(getString(R.string.set_temperature_fail));
        isUpdateView = true;
        // Rolls the display back to the setpoint last reported by the device.
        currentTemperature = temp_temperature;
        setTemperature.setText(currentTemperature + "℃");
    }

    @Override
    public void setSwtichSuc(Integer message) {
        T(getString(R.string.set_switch_suc));

        showProgressDialog();
    }

    @Override
    public void setSwtichFail(int code, String message) {
        T(getString(R.string.set_switch_fail));
    }

    /**
     * Stops at the first entry whose text equals the fixed label; if none matches, the bounds keep
     * their previous values.
     */
    @Override
    public void getInfoSuc(List<ParameterConfigurationInfo> message) {
        for (ParameterConfigurationInfo parameterConfigurationInfo : message) {
            List<ParameterConfigurationInfo.ParamContentDtoListBean> paramContentDtoListBeans = parameterConfigurationInfo.getParamContentDtoList();
            for (ParameterConfigurationInfo.ParamContentDtoListBean paramContentDtoListBean : paramContentDtoListBeans) {
                if (paramContentDtoListBean.getText().equals("目标室内温度")) {
                    maxTemperature = Integer.parseInt(paramContentDtoListBean.getMaxVal());
                    minTemperature = Integer.parseInt(paramContentDtoListBean.getMinVal());
                    return;
                }
            }
        }
    }

    @Override
    public void getInfoFail(int code, String message) {
        T(getString(R.string.get_data_fail) + message);
    }
    private int standardCode;
    private long projectId;//当前项目ID
    private boolean isUpdateView = true;
    /**
     * The debounce delay for setpoint sends, in milliseconds.
     */
    private final int SET_TEMPERATURE_VALUE = 1 * 1000;



    /**
     * Replaces any open dialog and timeout, then starts a timeout that posts MQTT_TIMEOUT unless
     * hideProgressDialog cancels it first, which setMessage does when a message arrives.
     */
    private void showProgressDialog() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = new Loading_view(getContext(),
                R.style.CustomDialog);
        mDialog.show();

        final Timer timeoutTimer = new Timer();
        timer = timeoutTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MQTT_TIMEOUT);
                timeoutTimer.cancel();//只结束这一个定时器,字段只在主线程改
            }
        }, Allstatic.MQTTTIMEOUT);
    }

    private void hideProgressDialog() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden&&Allstatic.isOline) {
            showProgressDialog();
        }
    }

}
