/*
 * Edits one system fault's alarm settings and hands the result to a presenter for saving. Sticky
 * EventBus events supply the AlarmInfo to edit and the project id. Both are merged into the single
 * alarmInfoBean field, whichever arrives first. The user types a trigger condition and picks
 * severity and push mode from bottom dialogs, and the shared temp_text field tells onClick which
 * label a dialog choice belongs to. On submit, initData turns the labels back into codes, and the
 * presenter answers through UpdateFaultMetaSuc or UpdateFaultMetaFail.
 */
package com.belbeza;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import entity.AlarmInfo;
import entity.CreatProjectInfo;

import enum_type.FaultOperationType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.EditorSystemFaultActivityPresenter;

import util.BottomDialogUtils;
import util.SwitchUtil;

import view_interface.EditorSystemFaultActivityInterface;

//系统故障编辑
public class EditorSystemFaultActivity extends BaseAppCompatActivity implements View.OnClickListener, EditorSystemFaultActivityInterface {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.trigger_delay_et)
    EditText triggerDelayEt;
    @BindView(R.id.serious_level_tv)
    TextView seriousLevelTv;
    @BindView(R.id.send_way_tv)
    TextView sendWayTv;
    @BindView(R.id.submit)
    Button submit;

    /**
     * A new one is built each time a picker opens; onClick dismisses whichever was built last.
     */
    private BottomDialogUtils bottomDialogUtils;
    private EditorSystemFaultActivityPresenter editorSystemFaultActivityPresenter;

    private String TAG = "EditorSystemFaultActivity";

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
        // Registering makes EventBus deliver any already-posted sticky AlarmInfo or
        // CreatProjectInfo to the handlers below, on the main thread.
        EventBus.getDefault().register(this);
        editorSystemFaultActivityPresenter = new EditorSystemFaultActivityPresenter(this, this);
    }

    /**
     * Starts as an empty placeholder so a CreatProjectInfo that arrives before the AlarmInfo has
     * somewhere to store its id; the AlarmInfo event later replaces the whole object.
     */
    private AlarmInfo alarmInfoBean = new AlarmInfo();

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmInfo alarmInfoBean) {
        if (alarmInfoBean != null) {
            // The project id is copied from the placeholder onto the incoming bean before the swap
            // below, otherwise an id set earlier would be lost.
            alarmInfoBean.setBeProjectId(this.alarmInfoBean.getBeProjectId());//工程可能先到
            this.alarmInfoBean = alarmInfoBean;
            title.setText("系统故障编辑:" + alarmInfoBean.getFaultCode());
            // A null condition leaves the field's current text untouched.
            if (alarmInfoBean.getFaultCondition() != null)
                triggerDelayEt.setText(alarmInfoBean.getFaultCondition());
            // SwitchUtil turns the stored grade and notice-type codes into the label texts shown.
            SwitchUtil.faultGrade(this, alarmInfoBean.getFaultGrade(), seriousLevelTv);
            SwitchUtil.faultPushType(this, alarmInfoBean.getNoticeType(), sendWayTv);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.editor_system_fault_layout);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            // Writes onto the real AlarmInfo if it has already arrived, otherwise onto the
            // placeholder, from which onEvent(AlarmInfo) copies the id.
            alarmInfoBean.setBeProjectId(creatProjectInfo.getId());
        }
    }

    @OnClick({R.id.back, R.id.trigger_delay, R.id.serious_level, R.id.send_way, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.serious_level:
                // temp_text records which picker is open so onClick knows which label a row tap
                // should set.
                temp_text = "level";
                showBottomDialogDate(temp_text);
                break;
            case R.id.send_way:
                temp_text = "send";
                showBottomDialogDate(temp_text);
                break;
            case R.id.submit:
                // Both labels must be picked; an empty trigger condition is still accepted.
                if (seriousLevelTv.getText().toString().isEmpty() || sendWayTv.getText().toString().isEmpty()) {
                    T(getResources().getString(R.string.please_input_complete_info));
                } else {
                    initData();
                    // Disabled until the presenter answers so a second tap cannot send a duplicate
                    // update; UpdateFaultMetaFail turns it back on.
                    submit.setEnabled(false);
                    editorSystemFaultActivityPresenter.updateAlarmInfo(alarmInfoBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the form back into alarmInfoBean. Label text that matches no case leaves the bean's
     * previous grade or notice type unchanged. Example: severity "一般" and push "APP" give
     * FaultGrade "1" and NoticeType "2".
     */
    private void initData() {
        alarmInfoBean.setFaultCondition(triggerDelayEt.getText().toString());
        switch (seriousLevelTv.getText().toString()) {
            case "严重":
                alarmInfoBean.setFaultGrade("0");
                break;
            case "一般":
                alarmInfoBean.setFaultGrade("1");
                break;
            case "轻微":
                alarmInfoBean.setFaultGrade("2");
                break;
            case "正常":
                alarmInfoBean.setFaultGrade("3");
                break;
            default:
                break;
        }
        // Cases compare the whole label text, so they must match exactly what the dialog puts into
        // sendWayTv, including the comma in the combined case.
        switch (sendWayTv.getText().toString()) {
            case "不推送":
                alarmInfoBean.setNoticeType("0");
                break;
            case "短信":
                alarmInfoBean.setNoticeType("3");
                break;
            case "APP":
                alarmInfoBean.setNoticeType("2");
                break;
            case "APP,短信":
                alarmInfoBean.setNoticeType("1");
                break;
            default:
                break;
        }
    }

    /**
     * A flag other than "level" or "send" builds nothing and keeps the previous bottomDialogUtils.
     */
    private void showBottomDialogDate(String flag) {
        if (flag.equals("level")) {
            bottomDialogUtils = new BottomDialogUtils(this, R.layout.bottom_layout_4) {
                @Override
                public void convert(View view, Dialog dialog) {
                    // Fills the three severity rows with labels and routes every tap, cancel
                    // included, to this activity's onClick.
                    TextView tv1 = view.findViewById(R.id.tv1);
                    TextView tv2 = view.findViewById(R.id.tv2);
                    TextView tv3 = view.findViewById(R.id.tv3);
                    TextView cancel = view.findViewById(R.id.cancel);
                    tv1.setText(EditorSystemFaultActivity.this.getResources().getString(R.string.yanzhong));
                    tv2.setText(EditorSystemFaultActivity.this.getResources().getString(R.string.yiban));
                    tv3.setText(EditorSystemFaultActivity.this.getResources().getString(R.string.qingwei));
                    tv1.setOnClickListener(EditorSystemFaultActivity.this);
                    tv2.setOnClickListener(EditorSystemFaultActivity.this);
                    tv3.setOnClickListener(EditorSystemFaultActivity.this);
                    cancel.setOnClickListener(EditorSystemFaultActivity.this);
                }
            };
        } else if (flag.equals("send")) {
            bottomDialogUtils = new BottomDialogUtils(this, R.layout.bottom_layout_5) {
                @Override
                public void convert(View view, Dialog dialog) {
                    // The push layout has a fourth row, tv4, which onClick treats as belonging
                    // only to the push picker.
                    TextView tv1 = view.findViewById(R.id.tv1);
                    TextView tv2 = view.findViewById(R.id.tv2);
                    TextView tv3 = view.findViewById(R.id.tv3);
                    TextView tv4 = view.findViewById(R.id.tv4);
                    TextView cancel = view.findViewById(R.id.cancel);
                    tv1.setText(EditorSystemFaultActivity.this.getResources().getString(R.string.app_msg));
                    tv2.setText(EditorSystemFaultActivity.this.getResources().getString(R.string.app));
                    tv3.setText(EditorSystemFaultActivity.this.getResources().getString(R.string.msg));
                    tv4.setText(EditorSystemFaultActivity.this.getResources().getString(R.string.not_send));
                    tv1.setOnClickListener(EditorSystemFaultActivity.this);
                    tv2.setOnClickListener(EditorSystemFaultActivity.this);
                    tv3.setOnClickListener(EditorSystemFaultActivity.this);
                    tv4.setOnClickListener(EditorSystemFaultActivity.this);
                    cancel.setOnClickListener(EditorSystemFaultActivity.this);
                }
            };
        }
    }

    //点击事件的地方
    private String temp_text = "";

    /**
     * For tv1 to tv3, temp_text decides whether the severity or the push label is set. tv4 always
     * sets the push label. Cancel matches no case, so it only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                if (temp_text.equals("level"))
                    seriousLevelTv.setText(getResources().getString(R.string.yanzhong));
                else
                    sendWayTv.setText(getResources().getString(R.string.app_msg));
                break;
            case R.id.tv2:
                if (temp_text.equals("level"))
                    seriousLevelTv.setText(getResources().getString(R.string.yiban));
                else
                    sendWayTv.setText(getResources().getString(R.string.app));
                break;
            case R.id.tv3:
                if (temp_text.equals("level"))
                    seriousLevelTv.setText(getResources().getString(R.string.qingwei));
                else
                    sendWayTv.setText(getResources().getString(R.string.msg));
                break;
            case R.id.tv4:
                sendWayTv.setText(getResources().getString(R.string.not_send));
                break;
            default:
                break;
        }
        // Null until a picker has been opened at least once.
        if (bottomDialogUtils != null)
            bottomDialogUtils.dialogDismiss();
    }

    @Override
    public void UpdateFaultMetaSuc(AlarmInfo alarmInfo) {
        // Stores the saved AlarmInfo and the update operation's number in static fields before the
        // screen closes.
        Allstatic.object = alarmInfo;
        Allstatic.fault_operation_type = FaultOperationType.UPDATESYSTEMFAULT.toNumber();
        T("系统故障更新成功");
        finish();
    }

    @Override
    public void UpdateFaultMetaFail(int errorCode, String msg) {
        T("系统故障更新失败,请重试");
        // The form keeps its edited values, so the user can submit again.
        Log.e(TAG, "errorCode == " + errorCode + "msg == " + msg);
        submit.setEnabled(true);
    }
}
