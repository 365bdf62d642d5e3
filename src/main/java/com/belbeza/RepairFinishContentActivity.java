/*
 * Shows one resolved fault read-only: initView takes the NewFaultInfo.ListBean that an earlier
 * screen left as a sticky EventBus event and copies its fields into text views. Grade and type
 * codes are compared as strings against the enum numbers and turned into localized labels, and the
 * back button only finishes the activity.
 */
package com.belbeza;

import android.view.View;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import entity.NewFaultInfo;

import enum_type.FaultGrade;
import enum_type.FaultType;

import org.greenrobot.eventbus.EventBus;

/*
  已解决故障的详情(粘性事件 NewFaultInfo.ListBean), 只读
 */
public class RepairFinishContentActivity extends BaseAppCompatActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.repair_finish_content_layout);
    }

    @Override
    protected void initView() {
        // getStickyEvent reads the event without removing it, so it stays available to any later
        // screen that asks for the same class.
        NewFaultInfo.ListBean faultInfo = EventBus.getDefault().getStickyEvent(NewFaultInfo.ListBean.class);
        setText(R.id.project_name_tv, faultInfo.getProjectName());
        setText(R.id.project_num_tv, String.valueOf(faultInfo.getRealPrjCode()));
        // The grade arrives as a string, so each FaultGrade number goes through String.valueOf
        // before equals; a code that matches none of the three leaves level_tv with its layout
        // text.
        if (String.valueOf(FaultGrade.YANZHONG.toNumber()).equals(faultInfo.getFaultGrade())) {
            setText(R.id.level_tv, getResources().getString(R.string.yanzhong));
        } else if (String.valueOf(FaultGrade.YIBAN.toNumber()).equals(faultInfo.getFaultGrade())) {
            setText(R.id.level_tv, getResources().getString(R.string.yiban));
        } else if (String.valueOf(FaultGrade.QINGWEI.toNumber()).equals(faultInfo.getFaultGrade())) {
            setText(R.id.level_tv, getResources().getString(R.string.qingwei));
        }
        if (String.valueOf(FaultType.SYSTEM.toNumber()).equals(faultInfo.getFaultType())) {
            setText(R.id.fault_type_tv, getResources().getString(R.string.system_fault));
        } else if (String.valueOf(FaultType.CUSTOM.toNumber()).equals(faultInfo.getFaultType())) {
            setText(R.id.fault_type_tv, getResources().getString(R.string.custom_fault));
        }
        setText(R.id.fault_cause_tv, faultInfo.getFaultCause());
        setText(R.id.fault_desc_tv, faultInfo.getFaultDesc());
        setText(R.id.trigger_time_tv, faultInfo.getTriggerTime());
        setText(R.id.repair_time_tv, faultInfo.getRepairTime());
        setText(R.id.repair_desc_tv, faultInfo.getRepairDesc());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The cast is unchecked, so every id passed here must name a TextView in
     * repair_finish_content_layout.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
