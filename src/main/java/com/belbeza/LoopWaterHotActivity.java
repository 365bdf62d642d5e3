/*
 * Lets the user view and edit four start/finish time rows for one timer kind, chosen by the "type"
 * extra (loop, water or hot); each kind maps to an order of 1–3 and a paramName prefix. On start
 * the presenter loads the rows for that order and for the cabinet id kept in shared preferences,
 * and getTimerInfoSuc fills the text views and keeps each row's record id. Tapping a slot opens a
 * bottom wheel dialog seeded from that slot's text, and its buttons come back through onClick,
 * which writes the chosen time or clears the row. The confirm view packs all four rows, with the
 * project id from a sticky event, into a LoopTimerInfoData, and the activity closes only after the
 * presenter reports success.
 */
package com.belbeza;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.wheelpicker.WheelPicker;

import entity.CreatProjectInfo;
import entity.LoopTimerInfo;
import entity.LoopTimerInfoData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.LoopWaterHotActivityPresenter;

import util.BottomDialogUtils;
import util.SharedPreferencesUtils;

import view_interface.LoopWaterHotActivityInterface;

public class LoopWaterHotActivity extends BaseAppCompatActivity implements View.OnClickListener, LoopWaterHotActivityInterface {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_tv)
    TextView top_tv;
    @BindView(R.id.top_tv_view)
    View top_tv_view;
    @BindView(R.id.time_start1)
    TextView timeStart1;
    @BindView(R.id.time_finish1)
    TextView timeFinish1;
    @BindView(R.id.time_start2)
    TextView timeStart2;
    @BindView(R.id.time_finish2)
    TextView timeFinish2;
    @BindView(R.id.time_start3)
    TextView timeStart3;
    @BindView(R.id.time_finish3)
    TextView timeFinish3;
    @BindView(R.id.time_start4)
    TextView timeStart4;
    @BindView(R.id.time_finish4)
    TextView timeFinish4;
    /**
     * Receives this activity both as context and as the view interface, and reports back through
     * the getTimerInfo and updateTimerInfo success and failure callbacks below.
     */
    private LoopWaterHotActivityPresenter loopWaterHotActivityPresenter;
    private BottomDialogUtils bottomDialogUtils;

    /**
     * Slot being edited: 1–4 are the start fields of rows 1–4 and 5–8 are the finish fields, so i
     * and i+4 belong to the same row; onClick uses it to pick the text view that gets the dialog's
     * result.
     */
    private int i = 0;
    /**
     * Holds the tapped slot's text while the dialog is seeded, then the formatted result that
     * onClick writes back.
     */
    private String time;
    /**
     * Together with minute, tracks the wheel selection; both are reset to 0 on every click, so a
     * slot with no time starts at 00:00.
     */
    private int hour;//时
    private int minute;//分
    String hour_text = "";
    String minute_text = "";

    private List<Integer> data_hour;
    private List<Integer> data_minute;
    private String type;
    /**
     * 1, 2 or 3 depending on type; sent with both the load and the update so the presenter
     * addresses the matching timer kind.
     */
    private int order;
    private int OperationCabinetId;
    private LoopTimerInfoData loopTimerInfoData;
    private String paramName;
    /**
     * Record ids of rows 1–4 from the last load; a row the load did not return keeps a null id,
     * and these ids are passed back with the update.
     */
    private String dateId1;
    private String dateId2;
    private String dateId3;
    private String dateId4;
    /**
     * Set only by the sticky CreatProjectInfo event; stays 0 if none is received.
     */
    private long projectId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.loop_water_hot_layout);
    }

    @Override
    protected void init() {
        // Registering here means a sticky CreatProjectInfo posted earlier is delivered at once, so
        // projectId can be set before the user confirms; onDestroy unregisters.
        EventBus.getDefault().register(this);
        loopWaterHotActivityPresenter = new LoopWaterHotActivityPresenter(this,this);
        type = getIntent().getStringExtra("type");
        initTimePickerData();
    }

    private void initTimePickerData() {
        data_hour = new ArrayList<>();
        data_minute = new ArrayList<>();
        for (int i = 0; i < 24; i++) {//小时0-23
            data_hour.add(i);
        }
        // Steps of 15 give exactly 0, 15, 30 and 45; a stored minute outside this list leaves the
        // minute wheel where it is.
        for (int i = 0; i <= 45; i = i + 15) {//分钟0-45，间隔15
            data_minute.add(i);
        }
    }

    @Override
    protected void initView() {
        top_tv.setVisibility(View.VISIBLE);
        top_tv_view.setVisibility(View.VISIBLE);
        top_tv.setText(getResources().getString(R.string.sure));
        // type must be one of these three strings for order, paramName and the title to be set
        // before the load below runs.
        switch (type){
            case "loop":
                paramName = "定时循环时段";
                title.setText(getResources().getString(R.string.user_timer_loop));
                order = 1;
                break;
            case "water":
                paramName = "定时上水时段";
                title.setText(getResources().getString(R.string.time_water));
                order = 2;
                break;
            case "hot":
                paramName = "定时加热时段";
                title.setText(getResources().getString(R.string.time_hot));
                order = 3;
                break;
        }
        // The cabinet id is read before the load because the presenter needs it together with
        // order.
        OperationCabinetId = new SharedPreferencesUtils(this, Allstatic.CabinetModel).getInt("OperationCabinetId");
        loopWaterHotActivityPresenter.getTimerInfo(order,OperationCabinetId);
    }

    @OnClick({R.id.back, R.id.top_tv_view, R.id.starttime1, R.id.starttime2, R.id.starttime3, R.id.starttime4, R.id.finishtime1, R.id.finishtime2, R.id.finishtime3, R.id.finishtime4})
    public void onViewClicked(View view) {
        hour = 0;
        minute = 0;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.top_tv_view:
                // Builds the payload from the current text first; the activity is closed later,
                // only in updateTimerInfoSuc.
                initUpdateData();
                loopWaterHotActivityPresenter.updateTimerInfo(loopTimerInfoData);
                break;
            case R.id.starttime1:
                i = 1;
                time = timeStart1.getText().toString();
                showBottomDialog();
                break;
            case R.id.starttime2:
                i = 2;
                time = timeStart2.getText().toString();
                showBottomDialog();
                break;
            case R.id.starttime3:
                i = 3;
                time = timeStart3.getText().toString();
                showBottomDialog();
                break;
            case R.id.starttime4:
                i = 4;
                time = timeStart4.getText().toString();
                showBottomDialog();
                break;
            case R.id.finishtime1:
                i = 5;
                time = timeFinish1.getText().toString();
                showBottomDialog();
                break;
            case R.id.finishtime2:
                i = 6;
                time = timeFinish2.getText().toString();
                showBottomDialog();
                break;
            case R.id.finishtime3:
                i = 7;
                time = timeFinish3.getText().toString();
                showBottomDialog();
                break;
            case R.id.finishtime4:
                i = 8;
                time = timeFinish4.getText().toString();
                showBottomDialog();
                break;
        }
    }

    /**
     * Always builds exactly four entries, named paramName plus 1–4, so the last character marks
     * the row as getTimerInfoSuc expects. A row counts as set only when both its start and finish
     * text are non-empty; otherwise it is sent with "-1" for both, e.g. start "08:00" with an
     * empty finish is sent as "-1"/"-1".
     */
    private void initUpdateData() {
        loopTimerInfoData = new LoopTimerInfoData();
        loopTimerInfoData.setOrder(order);
        List<LoopTimerInfo> data = new ArrayList<>();
        LoopTimerInfo loopTimerInfo1;
        LoopTimerInfo loopTimerInfo2;
        LoopTimerInfo loopTimerInfo3;
        LoopTimerInfo loopTimerInfo4;

        if (!timeStart1.getText().toString().isEmpty() && !timeFinish1.getText().toString().isEmpty()){
             loopTimerInfo1 = new LoopTimerInfo(dateId1,paramName + 1,projectId,timeStart1.getText().toString(),timeFinish1.getText().toString(),OperationCabinetId);
        }else {
            loopTimerInfo1 = new LoopTimerInfo(dateId1,paramName + 1,projectId,"-1","-1",OperationCabinetId);
        }
        if (!timeStart2.getText().toString().isEmpty() && !timeFinish2.getText().toString().isEmpty()){
             loopTimerInfo2 = new LoopTimerInfo(dateId2,paramName + 2,projectId,timeStart2.getText().toString(),timeFinish2.getText().toString(),OperationCabinetId);
        }else {
            loopTimerInfo2 = new LoopTimerInfo(dateId2,paramName + 2,projectId,"-1","-1",OperationCabinetId);
        }
        if (!timeStart3.getText().toString().isEmpty() && !timeFinish3.getText().toString().isEmpty()){
             loopTimerInfo3 = new LoopTimerInfo(dateId3,paramName + 3,projectId,timeStart3.getText().toString(),timeFinish3.getText().toString(),OperationCabinetId);
        }else {
            loopTimerInfo3 = new LoopTimerInfo(dateId3,paramName + 3,projectId,"-1","-1",OperationCabinetId);
        }
        if (!timeStart4.getText().toString().isEmpty() && !timeFinish4.getText().toString().isEmpty()){
             loopTimerInfo4 = new LoopTimerInfo(dateId4,paramName + 4,projectId,timeStart4.getText().toString(),timeFinish4.getText().toString(),OperationCabinetId);
        }else {
            loopTimerInfo4 = new LoopTimerInfo(dateId4,paramName + 4,projectId,"-1","-1",OperationCabinetId);
        }
        data.add(loopTimerInfo1);
        data.add(loopTimerInfo2);
        data.add(loopTimerInfo3);
        data.add(loopTimerInfo4);
        loopTimerInfoData.setData(data);
    }


    /**
     * 时间选择器
     */
    private void showBottomDialog() {

        // convert receives the dialog's view; it loads the wheels and sends sure, cancel and
        // cancel_timer to this activity's onClick, which dismisses the dialog through
        // bottomDialogUtils.
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.custom_timepicker_bottom_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                WheelPicker wheel_hour = view.findViewById(R.id.timepicker_hour);
                WheelPicker wheel_minute = view.findViewById(R.id.timepicker_minute);
                wheel_hour.setData(data_hour);
                wheel_minute.setData(data_minute);
                initTimePickerListener(wheel_hour, wheel_minute);

                TextView sure = view.findViewById(R.id.sure);
                TextView cancel = view.findViewById(R.id.cancel);
                TextView cancel_timer = view.findViewById(R.id.cancel_timer);
                // The clear button is shown so the user can remove a whole row from this dialog.
                cancel_timer.setVisibility(View.VISIBLE);
                sure.setOnClickListener(LoopWaterHotActivity.this);
                cancel.setOnClickListener(LoopWaterHotActivity.this);
                cancel_timer.setOnClickListener(LoopWaterHotActivity.this);
            }
        };

    }

    private void initTimePickerListener(WheelPicker wheel_hour, WheelPicker wheel_minute) {
        // Seeds the wheels from the slot's text, e.g. "07:30" gives hour 7 (wheel position 7, as
        // data_hour holds 0–23 in order) and minute 30 (position 2 in data_minute). Text with no
        // colon, such as an empty slot, leaves hour and minute at 0, which initTimeText turns into
        // "00:00".
        if (time.contains(":")) {
            hour_text = time.split(":")[0];
            minute_text = time.split(":")[1];

            hour = Integer.parseInt(time.split(":")[0]);
            minute = Integer.parseInt(time.split(":")[1]);

            wheel_hour.setSelectedItemPosition(hour);
            for (int i = 0; i < data_minute.size(); i++) {
                if (data_minute.get(i) == minute) {
                    wheel_minute.setSelectedItemPosition(i);
                }
            }
        } else {
            time = "00:00";
        }
        // The listeners overwrite hour and minute only when the user scrolls; without scrolling
        // the seeded values are kept.
        wheel_hour.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                hour = (int) data;
            }
        });
        wheel_minute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minute = (int) data;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the three dialog buttons; every branch ends with the dialog being dismissed
        // below.
        switch (v.getId()) {
            case R.id.sure:
                // Formats hour and minute into time before it is written to the slot chosen by i.
                initTimeText();
                if (i == 1) {
                    timeStart1.setText(time);
                } else if (i == 2) {
                    timeStart2.setText(time);
                } else if (i == 3) {
                    timeStart3.setText(time);
                } else if (i == 4) {
                    timeStart4.setText(time);
                } else if (i == 5) {
                    timeFinish1.setText(time);
                } else if (i == 6) {
                    timeFinish2.setText(time);
                } else if (i == 7) {
                    timeFinish3.setText(time);
                } else if (i == 8) {
                    timeFinish4.setText(time);
                }
                break;
            // Clears the whole row of the tapped slot, start and finish together, since a
            // half-filled row is sent as unset anyway. With no break it falls through to cancel,
            // which adds nothing.
            case R.id.cancel_timer:
                if (i == 1 || i == 5) {
                    timeStart1.setText("");
                    timeFinish1.setText("");
                }else if(i == 2 || i == 6){
                    timeStart2.setText("");
                    timeFinish2.setText("");
                }else if(i == 3 || i == 7){
                    timeStart3.setText("");
                    timeFinish3.setText("");
                }else if(i == 4|| i == 8){
                    timeStart4.setText("");
                    timeFinish4.setText("");
                }
            case R.id.cancel:
                break;
        }
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }

    }

    /**
     * Pads both parts to two digits, e.g. hour 7 and minute 0 give "07:00", hour 14 and minute 45
     * give "14:45".
     */
    private void initTimeText() {
        if (hour < 10) {
            hour_text = "0" + hour;
        } else {
            hour_text = hour + "";
        }
        if (minute < 10) {
            minute_text = "0" + minute;
        } else {
            minute_text = minute + "";
        }
        time = hour_text + ":" + minute_text;
    }

    @Override
    public void getTimerInfoSuc(List<LoopTimerInfo> data) {
        for (LoopTimerInfo loopTimerInfo : data){
            switch (Integer.parseInt(loopTimerInfo.getParamName().substring(loopTimerInfo.getParamName().length() - 1))){
                case 1:
                    timeStart1.setText(loopTimerInfo.getMinValue());
                    timeFinish1.setText(loopTimerInfo.getMaxValue());
                    dateId1 = loopTimerInfo.getId();
                    break;
                case 2:
                    timeStart2.setText(loopTimerInfo.getMinValue());
                    timeFinish2.setText(loopTimerInfo.getMaxValue());
                    dateId2 = loopTimerInfo.getId();
                    break;
                case 3:
                    timeStart3.setText(loopTimerInfo.getMinValue());
                    timeFinish3.setText(loopTimerInfo.getMaxValue());
                    dateId3 = loopTimerInfo.getId();
                    break;
                case 4:
                    timeStart4.setText(loopTimerInfo.getMinValue());
                    timeFinish4.setText(loopTimerInfo.getMaxValue());
                    dateId4 = loopTimerInfo.getId();
                    break;
            }
        }
        
    }

    @Override
    public void getTimerInfoFail(int code, String msg) {
        T(getString(R.string.get_data_fail));
    }

    @Override
    public void updateTimerInfoSuc() {
        // Closes only once the update succeeds; on failure the screen stays open with the edits
        // kept.
        finish();
    }

    @Override
    public void updateTimerInfoFail(int code, String msg) {
        T(getString(R.string.update_fail));
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo){
        // Sticky delivery on the main thread hands over the latest CreatProjectInfo even if it was
        // posted before registration; a null event leaves projectId unchanged.
        if (creatProjectInfo != null){
            projectId = creatProjectInfo.getId();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no more events reach this activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
