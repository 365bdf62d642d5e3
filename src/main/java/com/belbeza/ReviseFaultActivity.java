/*
 * Lets the user change the grade and description of a pending fault and send them to the server.
 * init creates the presenter and reads the sticky NewFaultInfo.ListBean, and initView fills the
 * form from it; setGrade keeps the faultGrade field and the level label in step. One onClick
 * handles both the activity's buttons and the rows of the grade bottom dialog, and the presenter
 * reports back through ReviseFaultInfoSuc or ReviseFaultInfoFail.
 */
package com.belbeza;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import entity.CreatFaultInfo;
import entity.NewFaultInfo;

import enum_type.FaultGrade;

import org.greenrobot.eventbus.EventBus;

import presenter.ReviseFaultActivityPresenter;

import util.BottomDialogUtils;

import view_interface.ReviseFaultActivityInterface;

/*
  修改故障: 等待处理的故障(粘性事件 NewFaultInfo.ListBean), 修改故障等级和描述
 */
public class ReviseFaultActivity extends BaseAppCompatActivity implements View.OnClickListener, ReviseFaultActivityInterface {
    private TextView levelTv;
    private EditText repairContent;
    private View submit;
    private ReviseFaultActivityPresenter reviseFaultActivityPresenter;
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Read by initView to fill the form and by the submit branch for the fault id.
     */
    private NewFaultInfo.ListBean faultInfo;
    /**
     * Grade code currently chosen, as the string form of a FaultGrade number; submit sends this
     * value, not the label text.
     */
    private String faultGrade;

    @Override
    protected void initContentView() {
        setContentView(R.layout.revise_fault_layout);
    }

    @Override
    protected void init() {
        reviseFaultActivityPresenter = new ReviseFaultActivityPresenter(this, this);
        faultInfo = EventBus.getDefault().getStickyEvent(NewFaultInfo.ListBean.class);
    }

    @Override
    protected void initView() {
        levelTv = findViewById(R.id.level_tv);
        repairContent = findViewById(R.id.repair_content);
        submit = findViewById(R.id.submit);
        ((TextView) findViewById(R.id.project_name_tv)).setText(faultInfo.getProjectName());
        ((TextView) findViewById(R.id.project_num_tv)).setText(String.valueOf(faultInfo.getRealPrjCode()));
        setGrade(faultInfo.getFaultGrade());
        repairContent.setText(faultInfo.getFaultDesc());
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.level).setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    //故障等级: "0"严重 "1"一般 "2"轻微
    private void setGrade(String grade) {
        // The field is stored even when the code matches none of the known grades, so an
        // unrecognized grade from the server is sent back unchanged unless the user picks another.
        faultGrade = grade;
        if (String.valueOf(FaultGrade.YANZHONG.toNumber()).equals(grade)) {
            levelTv.setText(getResources().getString(R.string.yanzhong));
        } else if (String.valueOf(FaultGrade.YIBAN.toNumber()).equals(grade)) {
            levelTv.setText(getResources().getString(R.string.yiban));
        } else if (String.valueOf(FaultGrade.QINGWEI.toNumber()).equals(grade)) {
            levelTv.setText(getResources().getString(R.string.qingwei));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.level:
                // Each tap on the level row builds a new dialog and keeps it in bottomDialogUtils,
                // so the later dismiss call closes the latest one; its rows and cancel button are
                // wired back to this same onClick.
                bottomDialogUtils = new BottomDialogUtils(this, R.layout.bottom_layout_4) {
                    @Override
                    public void convert(View view, Dialog dialog) {
                        TextView tv1 = view.findViewById(R.id.tv1);
                        TextView tv2 = view.findViewById(R.id.tv2);
                        TextView tv3 = view.findViewById(R.id.tv3);
                        tv1.setText(getResources().getString(R.string.yanzhong));
                        tv2.setText(getResources().getString(R.string.yiban));
                        tv3.setText(getResources().getString(R.string.qingwei));
                        tv1.setOnClickListener(ReviseFaultActivity.this);
                        tv2.setOnClickListener(ReviseFaultActivity.this);
                        tv3.setOnClickListener(ReviseFaultActivity.this);
                        view.findViewById(R.id.cancel).setOnClickListener(ReviseFaultActivity.this);
                    }
                };
                break;
            // Grade rows only change the local choice; nothing is sent until submit.
            case R.id.tv1:
                setGrade(String.valueOf(FaultGrade.YANZHONG.toNumber()));
                break;
            case R.id.tv2:
                setGrade(String.valueOf(FaultGrade.YIBAN.toNumber()));
                break;
            case R.id.tv3:
                setGrade(String.valueOf(FaultGrade.QINGWEI.toNumber()));
                break;
            case R.id.submit:
                // Only the description is checked; an empty one stops the request and shows a
                // prompt instead.
                if (repairContent.getText().toString().isEmpty()) {
                    T(getResources().getString(R.string.please_input_complete_info));
                } else {
                    CreatFaultInfo creatFaultInfo = new CreatFaultInfo();
                    creatFaultInfo.setId(String.valueOf(faultInfo.getId()));
                    creatFaultInfo.setFaultGrade(faultGrade);
                    creatFaultInfo.setFaultDesc(repairContent.getText().toString());
                    reviseFaultActivityPresenter.FaultUpdate(creatFaultInfo);
                    // Disabled so repeated taps cannot send duplicate requests;
                    // ReviseFaultInfoFail turns it back on, and success closes the screen.
                    submit.setEnabled(false);
                }
                break;
        }
        // After any click except the one that opens the dialog, an existing dialog is dismissed,
        // which covers the grade rows and cancel as well as back and submit.
        if (v.getId() != R.id.level && bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }

    @Override
    public void ReviseFaultInfoSuc() {
        T(getResources().getString(R.string.revise_fault_suc));
        finish();
    }

    @Override
    public void ReviseFaultInfoFail(int code, String msg) {
        // The server message is appended to the localized failure text.
        T(getResources().getString(R.string.update_fail) + msg);
        submit.setEnabled(true);
    }
}
