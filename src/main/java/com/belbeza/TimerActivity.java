/*
 * Shows and edits three daily on/off time windows: before 12:00, 12:00–18:00 and 18:00–23:59, each
 * with a start time, a finish time and an enable checkbox. When Allstatic.isOline is set, the
 * activity binds MQTTService with a "READDEV_" topic and shows a loading dialog that times out
 * after Allstatic.MQTTTIMEOUT. The reply comes back through setMessage, is parsed with Gson and
 * written into the labels by parameter ID, and the ID set depends on prjType. Tapping a time opens
 * a wheel-picker bottom sheet; confirming checks the range and order and sends the window through
 * the presenter. The fields setTimeTag, standardCode, time, hour and minute carry the choice from
 * onViewClicked through the picker into onClick.
 */
package com.belbeza;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.itheima.wheelpicker.WheelPicker;

import control.Loading_view;

import entity.CreatProjectInfo;
import entity.MgdTimerInfo;
import entity.WebSocketItemInfo3;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.TimerActivityPresenter;

import service.MQTTService;
import service.service_connection.MyServiceConnection;
import service.service_interface.IGetMessageCallBack;

import util.BottomDialogUtils;
import util.InitNumber;
import util.SharedPreferencesUtils;

import view_interface.TimerActivityInterface;

/**
 * 定时
 */

public class TimerActivity extends BaseAppCompatActivity implements IGetMessageCallBack, View.OnClickListener, TimerActivityInterface {
    /**
     * ButterKnife fills these views, so they must stay non-private; the checkboxes are read in
     * setTime to get the enable flag that is sent.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time_start1)
    TextView timeStart1;
    @BindView(R.id.finishtime1)
    View finishtime1;
    @BindView(R.id.time_finish1)
    TextView timeFinish1;
    @BindView(R.id.checkbox_timer1)
    CheckBox checkboxTimer1;
    @BindView(R.id.time_start2)
    TextView timeStart2;
    @BindView(R.id.time_finish2)
    TextView timeFinish2;
    @BindView(R.id.checkbox_timer2)
    CheckBox checkboxTimer2;
    @BindView(R.id.time_start3)
    TextView timeStart3;
    @BindView(R.id.time_finish3)
    TextView timeFinish3;
    @BindView(R.id.checkbox_timer3)
    CheckBox checkboxTimer3;
    private long projectId;
    /**
     * Comes from the sticky CreatProjectInfo event. Only 2, 3 and 14 have ID sets in UpdateView
     * and onViewClicked; any other value leaves the labels untouched and standardCode unchanged.
     */
    private int prjType;
    /**
     * Read from the CabinetModel preferences in initView and built into the MQTT read topic
     * together with prjType.
     */
    private String dtuCode;
    /**
     * Sent with every MgdTimerInfo so the presenter knows which cabinet the window belongs to.
     */
    private int cabinetId;
    private TimerActivityPresenter timerActivityPresenter;
    private MgdTimerInfo mgdTimerInfo;
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Both lists start at 0 and step by 1, so a wheel position equals its value;
     * initTimePickerListener relies on this when it seeds the selection.
     */
    private List<Integer> data_hour;
    private List<Integer> data_minute;
    /**
     * The "HH:mm" text of the label being edited. onViewClicked copies it in before the picker
     * opens, and onClick rewrites it after confirm.
     */
    private String time = "";
    /**
     * The current wheel selection. onViewClicked resets both to 0, the label text seeds them, and
     * the wheel listeners update them as the user scrolls.
     */
    private int hour, minute;
    /**
     * Which label the picker edits: 1/2 are start/finish of window 1, 3/4 of window 2, 5/6 of
     * window 3. Odd values are starts and even values are finishes.
     */
    private int setTimeTag = 0;
    /**
     * Three parameter IDs joined by "_" in the order enable, start, finish, matching UpdateView.
     * For example "114_108_109" for prjType 2 covers checkbox 1, start 1 and finish 1.
     */
    private String standardCode;
    /**
     * Created only when Allstatic.mqttServiceConnect is false, and passed to unbindService in
     * onPause.
     */
    private MyServiceConnection serviceConnection;
    private Loading_view mDialog;
    /**
     * One-shot timeout armed by showProgressDialog and cancelled by hideProgressDialog, onStop, or
     * its own task after it fires.
     */
    private Timer loadViewTimer;
    private final int MQTT_TIMEOUT = 0;
    /**
     * Built on the main thread as a field initializer, so it belongs to the main looper. The Timer
     * thread posts MQTT_TIMEOUT here so the dismiss and the failure toast run on the UI thread.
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

    @Override
    protected void initContentView() {
        setContentView(R.layout.timer_layout);
    }

    @Override
    protected void init() {
        // Registering makes EventBus deliver any sticky CreatProjectInfo at once, which fills
        // projectId and prjType; onDestroy undoes this.
        EventBus.getDefault().register(this);
        // The presenter reports back through setTimerInfoSuc and setTimerInfoFail on this
        // activity.
        timerActivityPresenter = new TimerActivityPresenter(this, this);
    }

    /**
     * Rebuilt every time the bottom sheet is populated, giving 24 hours and 60 minutes.
     */
    private void initTimePickerData() {
        data_hour = new ArrayList<>();
        data_minute = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            data_hour.add(i);
        }
        for (int i = 0; i <= 59; i++) {
            data_minute.add(i);
        }
    }

    @Override
    protected void initView() {
        title.setText(getResources().getString(R.string.timer_hot));
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, Allstatic.CabinetModel);
        // The cabinet ID and DTU code come from the CabinetModel preference file; the DTU code
        // goes into the MQTT topic.
        cabinetId = sharedPreferencesUtils.getInt("CabinetId");
        dtuCode = sharedPreferencesUtils.getString("DtuCode", "");
        // When offline no service is bound and no dialog is shown, so the labels keep their layout
        // defaults.
        if (Allstatic.isOline) {
            showProgressDialog();
            // The topic embeds prjType as it stands at this moment, so the sticky event must
            // already have set it, or the topic uses 0.
            initMqttService(TimerActivity.this, "READDEV_" + prjType + "_" + dtuCode, null);
        }
    }

    /**
     * Does nothing while the static Allstatic.mqttServiceConnect flag is true. Otherwise it binds
     * the service with BIND_AUTO_CREATE, and incoming messages reach callBack.setMessage through
     * the connection.
     */
    private void initMqttService(IGetMessageCallBack callBack, String topic, String[] topics) {
        if (!Allstatic.mqttServiceConnect) {
            serviceConnection = new MyServiceConnection();
            serviceConnection.setIGetMessageCallBack(callBack);
            Intent intent = new Intent(this, MQTTService.class);
            intent.putExtra("topic", topic);
            // Callers here always pass null, so only the single "topic" extra carries a value.
            intent.putExtra("topics", topics);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Each call makes a new BottomDialogUtils. convert fills its inflated layout, and both buttons
     * are routed to this activity's onClick, which tells them apart by view ID.
     */
    private void showBottomDialog() {
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.custom_timepicker_bottom_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                initTimePickerData();
                WheelPicker hour = view.findViewById(R.id.timepicker_hour);
                WheelPicker minute = view.findViewById(R.id.timepicker_minute);
                hour.setData(data_hour);
                minute.setData(data_minute);
                initTimePickerListener(hour, minute);
                TextView sure = view.findViewById(R.id.sure);
                TextView cancel = view.findViewById(R.id.cancel);
                sure.setOnClickListener(TimerActivity.this);
                cancel.setOnClickListener(TimerActivity.this);
            }
        };
    }

    /**
     * Seeds the wheels from the text in time. For example, "07:30" gives hour 7 and minute 30,
     * which are also wheel positions 7 and 30 because the lists start at 0. An empty label becomes
     * "00:00", and hour and minute keep the zeros set by onViewClicked.
     */
    private void initTimePickerListener(WheelPicker hour, WheelPicker minute) {
        //对选择时间进行赋值
        if (!time.isEmpty()) {
            // Non-empty text must be digits, a colon, then digits; otherwise parseInt or the [1]
            // index throws.
            this.hour = Integer.parseInt(time.split(":")[0]);
            this.minute = Integer.parseInt(time.split(":")[1]);
            hour.setSelectedItemPosition(this.hour);
            minute.setSelectedItemPosition(this.minute);
        } else {
            time = "00:00";
        }
        //对选择物实时监听赋值
        hour.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The listeners fire only on scroll. If the user confirms without scrolling, hour
                // and minute keep the values seeded above.
                TimerActivity.this.hour = (int) data;
            }
        });

        minute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                TimerActivity.this.minute = (int) data;
            }
        });
    }

    /**
     * Cancel closes the sheet and sends nothing. Sure turns the choice into minutes since
     * midnight, checks it against the window's range, keeps start no later than finish, and then
     * sends through setTime.
     */
    @Override
    public void onClick(View v) {
        int pickedTime, otherEndTime;
        switch (v.getId()) {
            case R.id.cancel:
                if (this.bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
                break;
            case R.id.sure:
                // Minutes since midnight: 13:45 gives 13*60+45 = 825, which passes only the window
                // 2 check (720–1079).
                pickedTime = hour * 60 + minute;
                // Stored as the new label text; the matching label is set only if the range check
                // below passes.
                time = InitNumber.setNumber(hour) + ":" + InitNumber.setNumber(minute);
                switch (setTimeTag) {
                    case 1:
                        // Window 1 accepts 0–719 minutes, that is 00:00 to 11:59.
                        if (pickedTime < 720) {
                            //获取之前的结束时间
                            otherEndTime = Integer.parseInt(timeFinish1.getText().toString().split(":")[0]) * 60
                                    + Integer.parseInt(timeFinish1.getText().toString().split(":")[1]);
                            // A start later than the saved finish shows a toast and sends finish
                            // equal to start. For example, start 09:00 (540) with finish 08:00
                            // (480) sends 540/540, and only the start label changes here.
                            if (pickedTime > otherEndTime) {
                                T(getResources().getString(R.string.finishtime_can_not_starttime));
                                otherEndTime = pickedTime;
                            }
                            setTime(checkboxTimer1, String.valueOf(pickedTime), String.valueOf(otherEndTime));
                            timeStart1.setText(time);
                        } else {
                            T(getResources().getString(R.string.set_time_for_hint));
                        }
                        break;
                    case 2:
                        if (pickedTime < 720) {
                            otherEndTime = Integer.parseInt(timeStart1.getText().toString().split(":")[0]) * 60
                                    + Integer.parseInt(timeStart1.getText().toString().split(":")[1]);
                            // Mirror of the start case: a finish earlier than the saved start is
                            // sent with start pulled down to the finish value.
                            if (pickedTime < otherEndTime) {
                                T(getResources().getString(R.string.finishtime_can_not_starttime));
                                otherEndTime = pickedTime;
                            }
                            setTime(checkboxTimer1, String.valueOf(otherEndTime), String.valueOf(pickedTime));
                            timeFinish1.setText(time);
                        } else {
                            T(getResources().getString(R.string.set_time_for_hint));
                        }
                        break;
                    case 3:
                        // Window 2 accepts 720–1079 minutes, 12:00 to 17:59, and follows the same
                        // start/finish rules as window 1.
                        if (pickedTime >= 720 && pickedTime < 1080) {
                            //获取之前的结束时间
                            otherEndTime = Integer.parseInt(timeFinish2.getText().toString().split(":")[0]) * 60
                                    + Integer.parseInt(timeFinish2.getText().toString().split(":")[1]);
                            if (pickedTime > otherEndTime) {
                                T(getResources().getString(R.string.finishtime_can_not_starttime));
                                otherEndTime = pickedTime;
                            }
                            setTime(checkboxTimer2, String.valueOf(pickedTime), String.valueOf(otherEndTime));
                            timeStart2.setText(time);
                        } else {
                            T(getResources().getString(R.string.set_time_for_hint));
                        }
                        break;
                    case 4:
                        if (pickedTime >= 720 && pickedTime < 1080) {
                            otherEndTime = Integer.parseInt(timeStart2.getText().toString().split(":")[0]) * 60
                                    + Integer.parseInt(timeStart2.getText().toString().split(":")[1]);
                            if (pickedTime < otherEndTime) {
                                T(getResources().getString(R.string.finishtime_can_not_starttime));
                                otherEndTime = pickedTime;
                            }
                            setTime(checkboxTimer2, String.valueOf(otherEndTime), String.valueOf(pickedTime));
                            timeFinish2.setText(time);
                        } else {
                            T(getResources().getString(R.string.set_time_for_hint));
                        }
                        break;
                    case 5:
                        // Window 3 accepts 1080–1439 minutes, 18:00 to 23:59; the hour wheel stops
                        // at 23, so the upper bound always holds.
                        if (pickedTime >= 1080 && pickedTime <= 1439) {
                            otherEndTime = Integer.parseInt(timeFinish3.getText().toString().split(":")[0]) * 60
                                    + Integer.parseInt(timeFinish3.getText().toString().split(":")[1]);
                            if (pickedTime > otherEndTime) {
                                T(getResources().getString(R.string.finishtime_can_not_starttime));
                                otherEndTime = pickedTime;
                            }
                            setTime(checkboxTimer3, String.valueOf(pickedTime), String.valueOf(otherEndTime));
                            timeStart3.setText(time);
                        } else {
                            T(getResources().getString(R.string.set_time_for_hint));
                        }
                        break;
                    case 6:
                        if (pickedTime >= 1080 && pickedTime <= 1439) {
                            otherEndTime = Integer.parseInt(timeStart3.getText().toString().split(":")[0]) * 60
                                    + Integer.parseInt(timeStart3.getText().toString().split(":")[1]);
                            if (pickedTime < otherEndTime) {
                                T(getResources().getString(R.string.finishtime_can_not_starttime));
                                otherEndTime = pickedTime;
                            }
                            setTime(checkboxTimer3, String.valueOf(otherEndTime), String.valueOf(pickedTime));
                            timeFinish3.setText(time);
                        } else {
                            T(getResources().getString(R.string.set_time_for_hint));
                        }
                        break;
                    default:
                        break;
                }
                // The sheet closes after every confirm, including when the range check failed and
                // nothing was sent.
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
                break;
        }
    }

    /**
     * The presenter call succeeded. The loading dialog and its timeout are re-armed so that
     * setMessage hides them when the device pushes its new values, or the timeout shows
     * operation_fail.
     */
    @Override
    public void setTimerInfoSuc(Integer integer) {
        showProgressDialog();
    }

    @Override
    public void setTimerInfoFail(int code, String msg) {
        // Only a toast is shown; the label already changed in onClick is not rolled back.
        T("设置时间失败,请重试!");
    }

    /**
     * Sticky, so the last posted CreatProjectInfo reaches this activity even if it was posted
     * before register in init.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo projectInfo) {
        if (projectInfo != null) {
            projectId = projectInfo.getId();
            prjType = projectInfo.getPrjType();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super pairs with the register in init and stops further events from
        // reaching this finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * IGetMessageCallBack entry point for MQTT payloads. It logs the raw text, cancels the timeout
     * and dialog, and then refreshes the labels.
     */
    @Override
    public void setMessage(String msg) {
        Log.e("ltx_time", msg);
        hideProgressDialog();
        UpdateView(msg);
    }

    /**
     * Parses the payload into WebSocketItemInfo3 and acts only when result equals "OK". A null
     * result or null readParams would throw here. Parameter IDs without a case are ignored.
     */
    private void UpdateView(String msg) {
        String hour, minute;
        Gson gson = new Gson();
        final WebSocketItemInfo3 webSocketItemInfo3 = gson.fromJson(msg, WebSocketItemInfo3.class);
        if (webSocketItemInfo3.getResult().equals("OK")) {
            List<WebSocketItemInfo3.ReadParamsBean> beanList = webSocketItemInfo3.getReadParams();
            for (WebSocketItemInfo3.ReadParamsBean bean : beanList) {
                // Every V is parsed as an integer before the ID switch, checkbox entries included.
                // A time value of 495 gives hour 8 and minute 15, each passed through
                // InitNumber.setNumber.
                hour = InitNumber.setNumber(Integer.parseInt(bean.getV()) / 60);
                minute = InitNumber.setNumber(Integer.parseInt(bean.getV()) % 60);
                // prjType 2 uses IDs 108–113 for the six times and 114–116 for the checkboxes.
                // Types 3 and 14 use the same layout shifted by 8, that is 116–121 and 122–124.
                if (prjType == 2) {
                    switch (bean.getID()) {
                        case "108":
                            timeStart1.setText(hour + ":" + minute);
                            break;
                        case "109":
                            timeFinish1.setText(hour + ":" + minute);
                            break;
                        case "110":
                            timeStart2.setText(hour + ":" + minute);
                            break;
                        case "111":
                            timeFinish2.setText(hour + ":" + minute);
                            break;
                        case "112":
                            timeStart3.setText(hour + ":" + minute);
                            break;
                        case "113":
                            timeFinish3.setText(hour + ":" + minute);
                            break;
                        case "114":
                            // "0" unchecks and any other value checks. setChecked fires no click,
                            // so this refresh does not trigger onViewClicked or a resend.
                            if (bean.getV().equals("0")) {
                                checkboxTimer1.setChecked(false);
                            } else {
                                checkboxTimer1.setChecked(true);
                            }
                            break;
                        case "115":
                            if (bean.getV().equals("0")) {
                                checkboxTimer2.setChecked(false);
                            } else {
                                checkboxTimer2.setChecked(true);
                            }
                            break;
                        case "116":
                            if (bean.getV().equals("0")) {
                                checkboxTimer3.setChecked(false);
                            } else {
                                checkboxTimer3.setChecked(true);
                            }
                            break;
                    }
                } else if (prjType == 3) {
                    switch (bean.getID()) {
                        case "116":
                            timeStart1.setText(hour + ":" + minute);
                            break;
                        case "117":
                            timeFinish1.setText(hour + ":" + minute);
                            break;
                        case "118":
                            timeStart2.setText(hour + ":" + minute);
                            break;
                        case "119":
                            timeFinish2.setText(hour + ":" + minute);
                            break;
                        case "120":
                            timeStart3.setText(hour + ":" + minute);
                            break;
                        case "121":
                            timeFinish3.setText(hour + ":" + minute);
                            break;
                        case "122":
                            if (bean.getV().equals("0")) {
                                checkboxTimer1.setChecked(false);
                            } else {
                                checkboxTimer1.setChecked(true);
                            }
                            break;
                        case "123":
                            if (bean.getV().equals("0")) {
                                checkboxTimer2.setChecked(false);
                            } else {
                                checkboxTimer2.setChecked(true);
                            }
                            break;
                        case "124":
                            if (bean.getV().equals("0")) {
                                checkboxTimer3.setChecked(false);
                            } else {
                                checkboxTimer3.setChecked(true);
                            }
                            break;
                    }
                } else if (prjType == 14) {
                    switch (bean.getID()) {
                        case "116":
                            timeStart1.setText(hour + ":" + minute);
                            break;
                        case "117":
                            timeFinish1.setText(hour + ":" + minute);
                            break;
                        case "118":
                            timeStart2.setText(hour + ":" + minute);
                            break;
                        case "119":
                            timeFinish2.setText(hour + ":" + minute);
                            break;
                        case "120":
                            timeStart3.setText(hour + ":" + minute);
                            break;
                        case "121":
                            timeFinish3.setText(hour + ":" + minute);
                            break;
                        case "122":
                            if (bean.getV().equals("0")) {
                                checkboxTimer1.setChecked(false);
                            } else {
                                checkboxTimer1.setChecked(true);
                            }
                            break;
                        case "123":
                            if (bean.getV().equals("0")) {
                                checkboxTimer2.setChecked(false);
                            } else {
                                checkboxTimer2.setChecked(true);
                            }
                            break;
                        case "124":
                            if (bean.getV().equals("0")) {
                                checkboxTimer3.setChecked(false);
                            } else {
                                checkboxTimer3.setChecked(true);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Sends one window with times in minutes since midnight as strings, and the enable flag 1 or 0
     * from the checkbox. standardCode must already be set for the same window by onViewClicked.
     * When called from a checkbox click, isChecked already shows the toggled state, because
     * CompoundButton toggles before the click listener runs.
     */
    private void setTime(CheckBox checkBox, String startTime, String finishTime) {
        //checkBox.isChecked() true 处 false 停
        int timerStatus = checkBox.isChecked() ? 1 : 0;
        mgdTimerInfo = new MgdTimerInfo(cabinetId, standardCode, timerStatus, startTime, finishTime);
        timerActivityPresenter.setTime(mgdTimerInfo);
    }

    /**
     * Replaces any visible loading dialog and restarts the timeout, so only the latest request can
     * raise a failure toast.
     */
    private void showProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Loading_view(this, R.style.CustomDialog);
        mDialog.show();
        if (loadViewTimer != null) {
            loadViewTimer.cancel();
        }
        loadViewTimer = new Timer();
        // Runs on the Timer's own thread, so it only posts to handler and then cancels itself.
        loadViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MQTT_TIMEOUT);
                if (loadViewTimer != null) {
                    loadViewTimer.cancel();
                    loadViewTimer = null;
                }
            }
        }, Allstatic.MQTTTIMEOUT);
    }

    /**
     * The timer is cancelled first so that a late timeout cannot show operation_fail after the
     * reply has arrived.
     */
    private void hideProgressDialog() {
        if (loadViewTimer != null) {
            loadViewTimer.cancel();
            loadViewTimer = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @OnClick({R.id.starttime1, R.id.finishtime1, R.id.checkbox_timer1, R.id.starttime2, R.id.finishtime2, R.id.
            checkbox_timer2, R.id.starttime3, R.id.finishtime3, R.id.checkbox_timer3, R.id.back})
    public void onViewClicked(View view) {
        // Zeroed so that an empty label opens the picker at 00:00 instead of the previous
        // selection.
        hour = 0;
        minute = 0;
        switch (view.getId()) {
            // Each time row sets the picker tag, the window's standardCode for the current
            // prjType, and the seed text, and then opens the sheet.
            case R.id.starttime1:
                setTimeTag = 1;
                if (prjType == 2) {
                    standardCode = "114_108_109";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "122_116_117";
                }
                time = timeStart1.getText().toString();
                showBottomDialog();
                break;
            case R.id.finishtime1:
                setTimeTag = 2;
                if (prjType == 2) {
                    standardCode = "114_108_109";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "122_116_117";
                }
                time = timeFinish1.getText().toString();
                showBottomDialog();
                break;
            case R.id.starttime2:
                setTimeTag = 3;
                if (prjType == 2) {
                    standardCode = "115_110_111";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "123_118_119";
                }
                time = timeStart2.getText().toString();
                showBottomDialog();
                break;
            case R.id.finishtime2:
                setTimeTag = 4;
                if (prjType == 2) {
                    standardCode = "115_110_111";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "123_118_119";
                }
                time = timeFinish2.getText().toString();
                showBottomDialog();
                break;
            case R.id.starttime3:
                setTimeTag = 5;
                if (prjType == 2) {
                    standardCode = "116_112_113";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "124_120_121";
                }
                time = timeStart3.getText().toString();
                showBottomDialog();
                break;
            case R.id.finishtime3:
                setTimeTag = 6;
                if (prjType == 2) {
                    standardCode = "116_112_113";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "124_120_121";
                }
                time = timeFinish3.getText().toString();
                showBottomDialog();
                break;
            // Toggling a checkbox resends the window's current start and finish, parsed from the
            // labels in minutes, with the new enable state. The labels must hold digits:digits or
            // parsing throws.
            case R.id.checkbox_timer1:
                int start_timer1 = Integer.parseInt(timeStart1.getText().toString().split(":")[0]) * 60 + Integer.parseInt
                        (timeStart1.getText().toString().split(":")[1]);
                int finish_timer1 = Integer.parseInt(timeFinish1.getText().toString().split(":")[0]) * 60 + Integer.parseInt
                        (timeFinish1.getText().toString().split(":")[1]);
                if (prjType == 2) {
                    standardCode = "114_108_109";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "122_116_117";
                }
                setTime(checkboxTimer1, String.valueOf(start_timer1), String.valueOf(finish_timer1));
                break;
            case R.id.checkbox_timer2:
                int start_timer2 = Integer.parseInt(timeStart2.getText().toString().split(":")[0]) * 60 + Integer.parseInt
                        (timeStart2.getText().toString().split(":")[1]);
                int finish_timer2 = Integer.parseInt(timeFinish2.getText().toString().split(":")[0]) * 60 + Integer.parseInt
                        (timeFinish2.getText().toString().split(":")[1]);
                if (prjType == 2) {
                    standardCode = "115_110_111";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "123_118_119";
                }
                setTime(checkboxTimer2, String.valueOf(start_timer2), String.valueOf(finish_timer2));
                break;
            case R.id.checkbox_timer3:
                int start_timer3 = Integer.parseInt(timeStart3.getText().toString().split(":")[0]) * 60 + Integer.parseInt
                        (timeStart3.getText().toString().split(":")[1]);
                int finish_timer3 = Integer.parseInt(timeFinish3.getText().toString().split(":")[0]) * 60 + Integer.parseInt
                        (timeFinish3.getText().toString().split(":")[1]);
                if (prjType == 2) {
                    standardCode = "116_112_113";
                } else if (prjType == 3 || prjType == 14) {
                    standardCode = "124_120_121";
                }
                setTime(checkboxTimer3, String.valueOf(start_timer3), String.valueOf(finish_timer3));
                break;
            // finish() leaves the screen; onPause then unbinds the service when the static connect
            // flag is set.
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timeout so that no failure toast is posted after the screen has gone to the
        // background.
        if (loadViewTimer != null) {
            loadViewTimer.cancel();
            loadViewTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initMqttService skips the bind when Allstatic.mqttServiceConnect is still true.
        if (Allstatic.isOline) {//暂停时解绑了服务,回来时重新绑定
            initMqttService(TimerActivity.this, "READDEV_" + prjType + "_" + dtuCode, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the static flag before unbinding so the next onResume binds again.
        // serviceConnection is non-null here only if this activity created it in initMqttService.
        if (Allstatic.isOline && Allstatic.mqttServiceConnect) {
            Allstatic.mqttServiceConnect = false;
            unbindService(serviceConnection);
        }
    }
}
