/*
 * Shows the project name and fault description of a fault taken from the sticky
 * NewFaultInfo.ListBean event, and submits a repair record that sets its state to "2". init must
 * run before initView, since initView reads the event fetched there. The submit button is disabled
 * while the request is pending and re-enabled only on failure; success closes the screen.
 */
package com.belbeza;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import entity.NewFaultInfo;
import entity.RepairInfo;

import org.greenrobot.eventbus.EventBus;

import presenter.FinishFaultActivityPresenter;

import view_interface.FinishFaultActivityInterface;

/*
  完成维修: 处理中的故障(粘性事件 NewFaultInfo.ListBean), 填写维修记录后提交, 故障转为已解决
 */
public class FinishFaultActivity extends BaseAppCompatActivity implements View.OnClickListener, FinishFaultActivityInterface {
    private EditText repairContent;
    private View submit;
    private FinishFaultActivityPresenter finishFaultActivityPresenter;
    private NewFaultInfo.ListBean faultInfo;

    @Override
    protected void initContentView() {
        setContentView(R.layout.finish_fault_layout);
    }

    @Override
    protected void init() {
        finishFaultActivityPresenter = new FinishFaultActivityPresenter(this, this);
        // getStickyEvent reads the event without removing it, so it stays on the bus after this
        // screen.
        faultInfo = EventBus.getDefault().getStickyEvent(NewFaultInfo.ListBean.class);
    }

    @Override
    protected void initView() {
        repairContent = findViewById(R.id.repair_content);
        submit = findViewById(R.id.submit);
        ((TextView) findViewById(R.id.project_name_tv)).setText(faultInfo.getProjectName());
        ((TextView) findViewById(R.id.fault_content)).setText(faultInfo.getFaultDesc());
        findViewById(R.id.back).setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Only empty text is rejected; whitespace-only text passes this check.
                if (repairContent.getText().toString().isEmpty()) {
                    T(getResources().getString(R.string.please_input_complete_info));
                } else {
                    RepairInfo.RepairBean repairBean = new RepairInfo.RepairBean();
                    repairBean.setId(String.valueOf(faultInfo.getId()));
                    repairBean.setFaultState("2");
                    repairBean.setRepairDesc(repairContent.getText().toString());
                    finishFaultActivityPresenter.FaultComplete(repairBean);
                    // Disabled after sending to block duplicate submissions; completeFail turns it
                    // back on.
                    submit.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void completeSuc() {
        T(getResources().getString(R.string.finish_repair_suc));
        finish();
    }

    @Override
    public void completeFail(int code, String msg) {
        T(getResources().getString(R.string.operation_fail) + msg);
        // Re-enabled so the user can retry with the same text.
        submit.setEnabled(true);
    }
}
