/*
 * Screen for creating or editing a user-defined fault alarm for one cabinet, made up of a name, a
 * code, a grade, a notice type and a list of trigger conditions. The presenter does the network
 * work, and results come back through the view-interface callbacks. In edit mode, sticky EventBus
 * events deliver the existing AlarmInfo and project, which fill the form and replace the trigger
 * list. Rows of the trigger RecyclerView are edited in place, and their typed values are copied
 * back into faultTriggerInfos before any rebuild or submit. Bottom dialogs pick the grade, notice
 * type, trigger parameter and operator, and temp_text and the click-tag fields record which row or
 * field each pick belongs to.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.Allstatic;
import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import entity.AlarmInfo;
import entity.CodeInfo;
import entity.CreatProjectInfo;
import entity.FaultTriggerInfo;
import entity.ParameterListInfo;

import enum_type.FaultOperationType;
import enum_type.FaultType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.CreatUserFaultActivityPresenter;

import util.BottomDialogUtils;
import util.RecyclerViewHeightUtils;
import util.StringUtils;
import util.SwitchUtil;

import view_interface.CreatUserFaultActivityInterface;

public class CreatUserFaultActivity extends BaseAppCompatActivity implements View.OnClickListener, CreatUserFaultActivityInterface {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.fault_name)
    EditText faultName;
    @BindView(R.id.fault_num)
    EditText faultNum;
    @BindView(R.id.fault_grade)
    TextView faultGrade;
    @BindView(R.id.send_way)
    TextView sendWay;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Receives this activity as its view interface, so every presenter result returns through the
     * Suc/Fail callbacks at the end of the class.
     */
    private CreatUserFaultActivityPresenter creatUserFaultActivityPresenter;
    /**
     * Rebuilt from scratch by initAdapter whenever rows are added or removed, rather than notified
     * of changes.
     */
    private BaseRecyclerAdapter<FaultTriggerInfo> adapter;
    private BaseRecyclerAdapter<ParameterListInfo> bottom_adapter;
    private BaseRecyclerAdapter<CodeInfo> bottom_adapter2;
    /**
     * Intent extra: "creat" selects create mode, and any other value is treated as editing an
     * existing alarm.
     */
    private String type;
    private String TAG = "CreatUserFaultActivity";
    private boolean isDelete = false;
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Holds "level" or "send" while the grade or notice dialog is open, so the shared onClick
     * knows which TextView a tv1..tv3 tap should fill. It starts empty.
     */
    private String temp_text = "";
    /**
     * Built up gradually: cabinet ids in init, the trigger list in initView or onEvent, the
     * project id from a sticky event, and the remaining fields in initData just before submit.
     */
    private AlarmInfo alarmInfoBean = new AlarmInfo();//待提交的告警信息
    /**
     * The same list object is handed to alarmInfoBean in create mode, so rows added or removed
     * later are also what gets submitted. onEvent swaps in a new list when editing.
     */
    private List<FaultTriggerInfo> faultTriggerInfos = new ArrayList<>();//初始化触发条件
    private List<ParameterListInfo> trigger1Info;//触发因素1
    private List<CodeInfo> trigger2Info;//触发因素2
    private RecyclerView bottom_recyclerView;
    /**
     * Adapter position of the row whose parameter picker was opened last. The picker's item click
     * writes into that row.
     */
    private int trigger1_click_tag = 0;
    /**
     * Adapter position of the row whose operator picker was opened last. It works the same way as
     * trigger1_click_tag.
     */
    private int trigger2_click_tag = 0;
    private String cabinetTypeId;
    private String cabinetId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.creat_user_fault_layout);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Marks the shared operation type as an add as soon as the screen opens. The success
        // callbacks set it again for add or update.
        Allstatic.fault_operation_type = FaultOperationType.ADDCUSTOMFAULT.toNumber();
        creatUserFaultActivityPresenter = new CreatUserFaultActivityPresenter(this, this);
        // The intent must carry numeric cabinetTypeId and cabinetId extras, because
        // Integer.parseInt throws NumberFormatException on null or non-numeric text.
        type = getIntent().getStringExtra("type");
        cabinetTypeId = getIntent().getStringExtra("cabinetTypeId");
        cabinetId = getIntent().getStringExtra("cabinetId");
        alarmInfoBean.setCabinetTypeId(Integer.parseInt(cabinetTypeId));
        alarmInfoBean.setCabinetId(Integer.parseInt(cabinetId));
    }

    @Override
    protected void initView() {
        // In create mode the form starts with a single blank trigger row, so there is always at
        // least one condition to fill.
        if (type.equals("creat")) {
            title.setText(getResources().getString(R.string.user_custom_fault_creat));
            alarmInfoBean.setAlarmSettingValue(faultTriggerInfos);
            FaultTriggerInfo faultTriggerInfo = new FaultTriggerInfo();
            faultTriggerInfos.add(faultTriggerInfo);
        } else {
            title.setText(getResources().getString(R.string.user_custom_fault_editor));
        }
        initAdapter();
    }

    private void initAdapter() {
        // Each row binds a parameter picker (trigger1), an operator picker (trigger2) and a typed
        // value (trigger3), plus a delete button that is shown only while delete mode is on.
        adapter = new BaseRecyclerAdapter<FaultTriggerInfo>(CreatUserFaultActivity.this, faultTriggerInfos, R.layout.fault_trigger_item_layout) {

            @Override
            public void convert(BaseRecyclerHolder holder, List<FaultTriggerInfo> list, final int position, boolean isScrolling) {
                TextView trigger1 = holder.getView(R.id.trigger1);
                TextView trigger2 = holder.getView(R.id.trigger2);
                EditText trigger3 = holder.getView(R.id.trigger3);
                TextView delete = holder.getView(R.id.delete);
                RelativeLayout delete_layout = holder.getView(R.id.delete_layout);
                if (isDelete) {
                    delete_layout.setVisibility(View.VISIBLE);
                } else {
                    delete_layout.setVisibility(View.GONE);
                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Values typed into the visible rows exist only in their EditTexts, so
                        // they are copied into the list first. Otherwise the rebuild in
                        // initAdapter would wipe them. The last remaining row cannot be deleted.
                        if (faultTriggerInfos.size() > 1) {
                            for (int i = 0; i < recyclerview.getChildCount(); i++) {
                                EditText trigger3 = (EditText) recyclerview.getChildAt(i).findViewById(R.id.trigger3);
                                faultTriggerInfos.get(i).setAlarmValue(trigger3.getText().toString());
                            }
                            faultTriggerInfos.remove(position);
                            initAdapter();
                        } else {
                            T("至少保留一个触发条件!");
                        }
                    }
                });
                trigger1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the row before the async fetch. getTrigger1ListSuc then opens
                        // the picker, and its item click writes to this position.
                        trigger1_click_tag = position;
                        creatUserFaultActivityPresenter.getTrigger1List(Integer.parseInt(cabinetTypeId));
                    }
                });
                trigger2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trigger2_click_tag = position;
                        creatUserFaultActivityPresenter.getTrigger2List();
                    }
                });
                //初始化文本框数据
                trigger1.setText(list.get(position).getAlarmParamString());
                // The value EditText is filled from the model on every bind, which is why the
                // edits in visible rows have to be saved before each rebuild.
                trigger3.setText(list.get(position).getAlarmValue());
                // Stored operators use HTML entities such as "&gt;=" and are shown as plain
                // symbols. A null or unmatched operator leaves the trigger2 text as it was.
                if (list.get(position).getAlarmOperator() != null) {
                    switch (list.get(position).getAlarmOperator()) {
                        case "&gt;":
                            trigger2.setText(">");
                            break;
                        case "&gt;=":
                            trigger2.setText(">=");
                            break;
                        case "=":
                            trigger2.setText("=");
                            break;
                        case "&lt;":
                            trigger2.setText("<");
                            break;
                        case "&lt;=":
                            trigger2.setText("<=");
                            break;
                    }
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(CreatUserFaultActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.fault_grade, R.id.send_way, R.id.delete, R.id.add, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fault_grade:
                // temp_text is set before the dialog opens, because the shared onClick reads it to
                // decide that tv1..tv3 fill faultGrade.
                temp_text = "level";
                showBottomDialogDate(temp_text);
                break;
            case R.id.send_way:
                temp_text = "send";
                showBottomDialogDate(temp_text);
                break;
            case R.id.delete:
                // Flips delete mode and updates the visible rows right away. Rows bound later pick
                // up the mode from isDelete in convert.
                isDelete = !isDelete;
                isShowDelete();
                break;
            case R.id.add:
                // Saves the parameter text and the typed value of each visible row before
                // appending a blank row and rebuilding, so in-progress input survives the add.
                for (int i = 0; i < recyclerview.getChildCount(); i++) {
                    TextView alarmParamString = (TextView) recyclerview.getChildAt(i).findViewById(R.id.trigger1);
                    TextView alarmOperator = (TextView) recyclerview.getChildAt(i).findViewById(R.id.trigger2);
                    EditText alarmValue = (EditText) recyclerview.getChildAt(i).findViewById(R.id.trigger3);
                    faultTriggerInfos.get(i).setAlarmParamString(alarmParamString.getText().toString());
                    faultTriggerInfos.get(i).setAlarmValue(alarmValue.getText().toString());
                }
                FaultTriggerInfo faultTriggerInfo = new FaultTriggerInfo();
                faultTriggerInfos.add(faultTriggerInfo);
                if (adapter != null) {
                    initAdapter();
                }
                break;
            case R.id.submit:
                // All four header fields must be non-empty. After that, each visible row must have
                // a parameter, an operator and a value, and the first incomplete row stops the
                // submit with a toast.
                if (!StringUtils.StringIsEmpty(faultName) && !StringUtils.StringIsEmpty(faultNum) && !StringUtils.StringIsEmpty(faultGrade) && !StringUtils.StringIsEmpty(sendWay)) {
                    for (int i = 0; i < recyclerview.getChildCount(); i++) {
                        TextView alarmParamString = (TextView) recyclerview.getChildAt(i).findViewById(R.id.trigger1);
                        TextView alarmOperator = (TextView) recyclerview.getChildAt(i).findViewById(R.id.trigger2);
                        EditText alarmValue = (EditText) recyclerview.getChildAt(i).findViewById(R.id.trigger3);
                        if (!StringUtils.StringIsEmpty(alarmParamString) && !StringUtils.StringIsEmpty(alarmOperator) && !StringUtils.StringIsEmpty(alarmValue)) {
                            faultTriggerInfos.get(i).setAlarmValue(alarmValue.getText().toString());

                        } else {
                            T(getString(R.string.please_input_complete_trigger_condition));
                            return;
                        }
                    }
                    // The header fields are copied into alarmInfoBean only after validation
                    // passes, so a rejected submit leaves the bean unchanged.
                    initData();
                    // Disabled while the request runs to stop a second submit. Only the two Fail
                    // callbacks enable it again, since success closes the screen.
                    submit.setEnabled(false);
                    if (type.equals("creat")) {
                        // Id 0 marks a new record. In edit mode the id copied in onEvent is kept.
                        alarmInfoBean.setId(0);
                        creatUserFaultActivityPresenter.addAlarmInfo(alarmInfoBean);
                    } else {
                        creatUserFaultActivityPresenter.updateAlarmInfo(alarmInfoBean);
                    }

                } else {
                    T(getResources().getString(R.string.please_input_complete_info));
                }
                break;
        }

    }

    private void isShowDelete() {
        // The header label is set inside the loop, so it changes only when at least one row is
        // attached to the RecyclerView.
        for (int i = 0; i < recyclerview.getChildCount(); i++) {
            RelativeLayout delete_layout = (RelativeLayout) recyclerview.getChildAt(i).findViewById(R.id.delete_layout);
            if (isDelete) {
                deleteTv.setText(getResources().getString(R.string.cancel));
                delete_layout.setVisibility(View.VISIBLE);
            } else {
                deleteTv.setText(getResources().getString(R.string.delete));
                delete_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @describe 初始化将要上报服务器的数据
     */
    private void initData() {
        // Turns the visible labels into the codes sent to the server.
        alarmInfoBean.setFaultName(faultName.getText().toString());//故障名称
        alarmInfoBean.setFaultType(String.valueOf(FaultType.CUSTOM.toNumber()));//故障类型--用户自定义
        alarmInfoBean.setFaultCode(faultNum.getText().toString());//故障编号
        // The four grade labels map to "0" through "3" in the order listed. Text that matches none
        // of them leaves the earlier grade value unchanged.
        switch (faultGrade.getText().toString()) {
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
        }//故障等级
        // The four notice labels map to "0" through "3" in the order listed. As with the grade,
        // unmatched text leaves the earlier noticeType as it is.
        switch (sendWay.getText().toString()) {
            case "不推送":
                alarmInfoBean.setNoticeType("0");
                break;
            case "APP,短信":
                alarmInfoBean.setNoticeType("1");
                break;
            case "APP":
                alarmInfoBean.setNoticeType("2");
                break;
            case "短信":
                alarmInfoBean.setNoticeType("3");
                break;
        }//推送类型
    }

    /**
     * @param type 显示底部Dialog
     */
    private void showBottomDialogDate(String type) {
        // Builds one of four bottom dialogs, chosen by the type string. The grade and notice
        // dialogs send every tap to this activity's onClick. The two picker dialogs fill a list
        // through their own adapters.
        if (type.equals("level")) {
            bottomDialogUtils = new BottomDialogUtils(CreatUserFaultActivity.this, R.layout.bottom_layout_4) {
                @Override
                public void convert(View holder, Dialog dialog) {
                    TextView tv1 = holder.findViewById(R.id.tv1);
                    TextView tv2 = holder.findViewById(R.id.tv2);
                    TextView tv3 = holder.findViewById(R.id.tv3);
                    TextView cancel = holder.findViewById(R.id.cancel);
                    tv1.setText(getResources().getString(R.string.yanzhong));
                    tv2.setText(getResources().getString(R.string.yiban));
                    tv3.setText(getResources().getString(R.string.qingwei));
                    tv1.setOnClickListener(CreatUserFaultActivity.this);
                    tv2.setOnClickListener(CreatUserFaultActivity.this);
                    tv3.setOnClickListener(CreatUserFaultActivity.this);
                    cancel.setOnClickListener(CreatUserFaultActivity.this);
                }
            };
        } else if (type.equals("send")) {
            bottomDialogUtils = new BottomDialogUtils(CreatUserFaultActivity.this, R.layout.bottom_layout_5) {
                @Override
                public void convert(View holder, Dialog dialog) {
                    TextView tv1 = holder.findViewById(R.id.tv1);
                    TextView tv2 = holder.findViewById(R.id.tv2);
                    TextView tv3 = holder.findViewById(R.id.tv3);
                    TextView tv4 = holder.findViewById(R.id.tv4);
                    TextView cancel = holder.findViewById(R.id.cancel);
                    tv1.setText(getResources().getString(R.string.app_msg));
                    tv2.setText(getResources().getString(R.string.app));
                    tv3.setText(getResources().getString(R.string.msg));
                    tv4.setText(getResources().getString(R.string.not_send));
                    tv1.setOnClickListener(CreatUserFaultActivity.this);
                    tv2.setOnClickListener(CreatUserFaultActivity.this);
                    tv3.setOnClickListener(CreatUserFaultActivity.this);
                    tv4.setOnClickListener(CreatUserFaultActivity.this);
                    cancel.setOnClickListener(CreatUserFaultActivity.this);
                }
            };
        } else if (type.equals("trigger1")) {
            bottomDialogUtils = new BottomDialogUtils(CreatUserFaultActivity.this, R.layout.recyclerview_bottom_dialog_layout) {
                @Override
                public void convert(View holder, Dialog dialog) {
                    // bottom_recyclerView is a shared field, so each picker dialog rebinds it
                    // before its adapter is attached.
                    bottom_recyclerView = holder.findViewById(R.id.recyclerview);
                    TextView cancel = holder.findViewById(R.id.cancel);
                    cancel.setOnClickListener(CreatUserFaultActivity.this);
                    initDialogBottomAdapter();
                }
            };
        } else if (type.equals("trigger2")) {
            bottomDialogUtils = new BottomDialogUtils(CreatUserFaultActivity.this, R.layout.recyclerview_bottom_dialog_layout) {
                @Override
                public void convert(View holder, Dialog dialog) {
                    bottom_recyclerView = holder.findViewById(R.id.recyclerview);
                    TextView cancel = holder.findViewById(R.id.cancel);
                    cancel.setOnClickListener(CreatUserFaultActivity.this);
                    initDialogBottomAdapter2();
                }
            };
        }
    }

    private void initDialogBottomAdapter2() {
        // Sizes the dialog list from the number of entries. trigger2Info must already be set by
        // getTrigger2ListSuc, which is the only caller path here.
        RecyclerViewHeightUtils.setRecyclerViewHeight(CreatUserFaultActivity.this, trigger2Info.size(), bottom_recyclerView);
        bottom_adapter2 = new BaseRecyclerAdapter<CodeInfo>(CreatUserFaultActivity.this, trigger2Info, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CodeInfo> list, int position, boolean isScrolling) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(list.get(position).getResult());
                // Entries whose text equals temp_text are drawn in the main colour.
                if (temp_text.equals(list.get(position).getResult())) {
                    tv.setTextColor(getResources().getColor(R.color.maincolor));
                }

            }
        };
        bottom_recyclerView.setLayoutManager(new LinearLayoutManager(CreatUserFaultActivity.this, LinearLayoutManager.VERTICAL, false));
        bottom_recyclerView.setAdapter(bottom_adapter2);
        bottom_adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The row at trigger2_click_tag stores the operator code (getType) while showing
                // its label (getResult). The visible row's TextView is updated directly instead of
                // rebinding the adapter.
                faultTriggerInfos.get(trigger2_click_tag).setAlarmOperator(trigger2Info.get(position).getType());
                TextView alarm_text_2 = (TextView) recyclerview.getChildAt(trigger2_click_tag).findViewById(R.id.trigger2);
                alarm_text_2.setText(trigger2Info.get(position).getResult());
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }

    private void initDialogBottomAdapter() {
        // Called only after getTrigger1ListSuc has stored trigger1Info, so the list exists when
        // the dialog is built.
        RecyclerViewHeightUtils.setRecyclerViewHeight(CreatUserFaultActivity.this, trigger1Info.size(), bottom_recyclerView);
        bottom_adapter = new BaseRecyclerAdapter<ParameterListInfo>(CreatUserFaultActivity.this, trigger1Info, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<ParameterListInfo> list, int position, boolean isScrolling) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(list.get(position).getParamName());
                if (temp_text.equals(list.get(position).getParamName())) {
                    tv.setTextColor(getResources().getColor(R.color.maincolor));
                }
            }
        };
        bottom_recyclerView.setLayoutManager(new LinearLayoutManager(CreatUserFaultActivity.this, LinearLayoutManager.VERTICAL, false));
        bottom_recyclerView.setAdapter(bottom_adapter);
        bottom_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Stores both the parameter id, which is sent to the server, and its name, which
                // is displayed and read back by the add and submit loops.
                faultTriggerInfos.get(trigger1_click_tag).setAlarmParamCode(trigger1Info.get(position).getId());
                faultTriggerInfos.get(trigger1_click_tag).setAlarmParamString(trigger1Info.get(position).getParamName());
                // Updates the on-screen row directly. getChildAt counts attached children, so this
                // lines up with the model position only while every row is attached.
                TextView alarm_text_1 = (TextView) recyclerview.getChildAt(trigger1_click_tag).findViewById(R.id.trigger1);
                alarm_text_1.setText(trigger1Info.get(position).getParamName());
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Serves the grade and notice dialogs. tv1..tv3 depend on temp_text, tv4 exists only in
        // the notice dialog, and cancel matches no case and just reaches the dismiss below.
        switch (v.getId()) {
            case R.id.tv1:
                if (temp_text.equals("level")) {
                    faultGrade.setText(getResources().getString(R.string.yanzhong));
                } else {
                    sendWay.setText(getResources().getString(R.string.app_msg));
                }
                break;
            case R.id.tv2:
                if (temp_text.equals("level")) {
                    faultGrade.setText(getResources().getString(R.string.yiban));
                } else {
                    sendWay.setText(getResources().getString(R.string.app));
                }
                break;
            case R.id.tv3:
                if (temp_text.equals("level")) {
                    faultGrade.setText(getResources().getString(R.string.qingwei));
                } else {
                    sendWay.setText(getResources().getString(R.string.msg));
                }
                break;
            case R.id.tv4:
                sendWay.setText(getResources().getString(R.string.not_send));
                break;

        }
        // Every tap in these dialogs, cancel included, closes the current dialog.
        if (bottomDialogUtils != null) {
            bottomDialogUtils.dialogDismiss();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmInfo alarmInfo) {
        // Gson parses conditionJson into a typed FaultTriggerInfo list through the anonymous
        // TypeToken. The parsed list becomes both the screen's rows and the bean's trigger list,
        // so edits and submits act on it.
        if (alarmInfo != null) {
            String str = alarmInfo.getConditionJson();
            List<FaultTriggerInfo> list = new Gson().fromJson(str, new TypeToken<List<FaultTriggerInfo>>() {
            }.getType());
            this.faultTriggerInfos = list;
            // The existing record's id is kept so that updateAlarmInfo targets it.
            alarmInfoBean.setId(alarmInfo.getId());
            alarmInfoBean.setAlarmSettingValue(faultTriggerInfos);
            faultName.setText(alarmInfo.getFaultName());
            faultNum.setText(alarmInfo.getFaultCode());
            // Passes the stored grade and notice type to SwitchUtil along with the TextView that
            // should show each one, and initData later maps those labels back to codes.
            SwitchUtil.faultGrade(CreatUserFaultActivity.this, alarmInfo.getFaultGrade(), faultGrade);
            SwitchUtil.faultPushType(CreatUserFaultActivity.this, alarmInfo.getNoticeType(), sendWay);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            // The project id arrives only by this sticky event. Without it, the bean keeps
            // whatever project id it had.
            alarmInfoBean.setBeProjectId(creatProjectInfo.getId());
        }
    }


    @Override
    protected void onDestroy() {
        // Balances the register call in init, so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void CreatFaultMetaSuc(AlarmInfo info) {
        // Leaves the saved record and the add operation type in the shared Allstatic fields before
        // the screen closes.
        Allstatic.object = info;
        Allstatic.fault_operation_type = FaultOperationType.ADDCUSTOMFAULT.toNumber();
        T("用户自定义故障创建成功");
        finish();
    }

    @Override
    public void CreatFaultMetaFail(int errorCode, String msg) {
        // The server message is shown to the user and the error code is logged, then submit is
        // enabled again so the user can retry.
        T("用户自定义故障创建失败,请重试" + msg);
        Log.e(TAG, "errorCode == " + errorCode + "msg == " + msg);
        submit.setEnabled(true);
    }

    @Override
    public void UpdateFaultMetaSuc(AlarmInfo object) {
        // Same hand-off as the create path, but it marks the operation as an update.
        Allstatic.object = object;
        Allstatic.fault_operation_type = FaultOperationType.UPDATECUSTOMFAULT.toNumber();
        T("用户自定义故障更新成功");
        finish();
    }

    @Override
    public void UpdateFaultMetaFail(int errorCode, String msg) {
        T("用户自定义故障更新失败,请重试" + msg);
        Log.e(TAG, "errorCode == " + errorCode + "msg == " + msg);
        submit.setEnabled(true);
    }

    @Override
    public void getTrigger1ListSuc(List<ParameterListInfo> info) {
        // The fetched list is kept in trigger1Info because the dialog built next reads it from
        // there, and only then is the picker opened.
        trigger1Info = info;
        showBottomDialogDate("trigger1");
    }

    /**
     * Left empty, so a failed fetch opens no picker and shows no message.
     */
    @Override
    public void getTrigger1ListFail(int errorCode, String msg) {

    }

    @Override
    public void getTrigger2ListSuc(List<CodeInfo> info) {
        // Stores the operator options for initDialogBottomAdapter2, then opens the operator
        // picker.
        trigger2Info = info;
        showBottomDialogDate("trigger2");
    }

}
