/*
 * Shows a project's parameter groups as titled cards, each with a nested list of parameters, and
 * lets a user with the "sys:param:set" permission change a parameter while the device is online.
 * The presenter loads the groups each time the fragment is shown again. It uses the cabinet id
 * from the host ProjectInfoActivity and the project id from a sticky EventBus event. Tapping a
 * parameter opens a bottom dialog chosen by its type: an option list, bit flags, a time range or a
 * number. Confirming sends an update through the presenter. After a successful update, a loading
 * dialog waits for the device's MQTT reply, which arrives through setMessage and is merged into
 * the list by parameter symbol. If no reply arrives in time, the last stored reply is applied
 * again.
 */
package fragment.projectinfofragment.moreFragment;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import base.Allstatic;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itheima.wheelpicker.WheelPicker;
import com.belbeza.ProjectInfoActivity;
import com.belbeza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import control.Loading_view;

import entity.BitInfo;
import entity.CreatProjectInfo;
import entity.OptionJson;
import entity.ParameterConfigurationInfo;
import entity.RbMqttInfo;
import entity.UpdateParameterInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ParameterConfigurationFragmentPresenter;

import service.service_interface.IGetMessageCallBack;

import util.ButtonPermissionUtils;
import util.InitNumber;
import util.MathUtils;
import util.RecycleViewTransparentDivider;
import util.RecycleViewWhiteLightDivider;
import util.RecyclerViewHeightUtils;

import view_interface.ParameterConfigurationFragmentInterface;

/**
 * 参数配置
 */
public class ParameterConfigurationFragment extends BaseFragment implements View.OnClickListener, IGetMessageCallBack, ParameterConfigurationFragmentInterface, OnRefreshListener {

    @BindView(R.id.parameter_configuration_recyclerview)
    RecyclerView parameterConfigurationRecyclerview;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Outer adapter over parameterConfigurationInfos; binding a group row builds that group's
     * nested adapter.
     */
    private BaseRecyclerAdapter<ParameterConfigurationInfo> adapter;
    private List<ParameterConfigurationInfo> parameterConfigurationInfos;
    /**
     * Nested adapter of the group bound most recently; every bind of an outer row replaces it, so
     * it only means something right after initContentAdapter.
     */
    private BaseRecyclerAdapter<ParameterConfigurationInfo.ParamContentDtoListBean> contentBaseRecyclerAdapter;
    private ParameterConfigurationFragmentPresenter parameterConfigurationFragmentPresenter;
    private ProjectInfoActivity projectInfoActivity;
    private long projectId;
    /**
     * Keeps the transparent group divider from being added more than once to the outer list.
     */
    private boolean isAddDivide=false;
    private UpdateParameterInfo updateParameterInfo;
    private Dialog dialog;
    /**
     * Choices of the OPTION parameter last tapped, parsed from its options JSON.
     */
    private List<OptionJson> optionInfos;
    private RecyclerView bottomRecyclerview;
    private BaseRecyclerAdapter<OptionJson> bottomAdapter;
    private BaseRecyclerAdapter<BitInfo> bottomBitAdapter;
    /**
     * Symbol of the OPTION parameter being edited; sent together with the chosen option's value.
     */
    private String temp_ParamSymbol;
    private String temp_result;
    private String temp_message;
    /**
     * Position copied from temp_position when an update succeeds; updateView scrolls to it and
     * MoveToPosition resets it to zero.
     */
    private int temp_index;
    private String temp_value = "";
    /**
     * Current value of the OPTION parameter, or empty; the option whose name equals it is
     * highlighted.
     */
    private String temp_text = "";
    private String hint_text = "";
    private List<BitInfo> bitInfos;
    /**
     * Working copy of the BIT_FLAG_STATUS value; radio clicks and the confirm button change it bit
     * by bit before it is sent as a decimal string.
     */
    private int bit_value;

    /**
     * Wheel data of 0..23 and 0..59, so an item's position equals its value.
     */
    private List<Integer> data_hour;
    private List<Integer> data_minute;
    private Dialog timeDialog;
    private TextView starttime;
    private TextView finishtime;
    private EditText editText2;
    /**
     * Hour and minute last picked on the wheels; seeded from the text being edited when the picker
     * opens.
     */
    private int hour;
    private int minute;
    private Loading_view mDialog;
    /**
     * Timeout timer of the loading dialog; the field itself is only read and written on the main
     * thread.
     */
    private Timer loadViewTimer;
    /**
     * Position, inside its group's nested list, of the parameter last tapped.
     */
    private int temp_position;
    /**
     * Parameter edited through the TIME or NUMERICAL_VALUE dialog; its confirm button reads it
     * again.
     */
    private ParameterConfigurationInfo.ParamContentDtoListBean paramContentDtoListBean;
    /**
     * Parameter edited through the bit flag dialog; its symbol goes into the update.
     */
    private ParameterConfigurationInfo.ParamContentDtoListBean bitParamContentDtoListBean;
    private ParameterConfigurationInfo.ParamContentDtoListBean temp_paramContentDtoListBean;
    /**
     * The what code of the message that the loading-dialog timeout posts to handler.
     */
    private final int MQTT_TIMEOUT=0;
    /**
     * Created during field initialisation on the main thread, so the timeout is handled there: the
     * loading dialog closes and the last MQTT reply, if any, is merged again.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what==MQTT_TIMEOUT){
                hideProgressDialog();
                if(temp_message != null){
                    updateView(temp_message);
                }
            }
            return false;
        }
    });

    @Override
    protected int getContentViewId() {
        return R.layout.parameter_configuration_fragment_layout;
    }

    @Override
    protected void init() {
        // Registering delivers the sticky CreatProjectInfo to onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Cast requires the host to be ProjectInfoActivity; its cabinetId and isRefresh are read
        // later.
        projectInfoActivity = (ProjectInfoActivity) getActivity();
        parameterConfigurationFragmentPresenter =new ParameterConfigurationFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        // Starts with an empty list so the adapter exists before the first load.
        parameterConfigurationInfos = new ArrayList<>();
        initAdapter();
        // Only pull-to-refresh is used; load-more stays off.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        // Binding a group sets its title and icon and builds a fresh nested adapter for its
        // parameters.
        adapter = new BaseRecyclerAdapter<ParameterConfigurationInfo>(getContext(), parameterConfigurationInfos, R.layout.parameter_title_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<ParameterConfigurationInfo> data, int position, boolean isScrolling) {
                RecyclerView recyclerView = holder.getView(R.id.parameter_content_recyclerview);
                ImageView imageView = holder.getView(R.id.title_icon);
                holder.setText(R.id.title, data.get(position).getTitle());
                Glide.with(getContext()).load(data.get(position).getIconUrl()).into(imageView);
                // Replaces contentBaseRecyclerAdapter for this group just before it is attached to
                // the row's nested list below.
                initContentAdapter(data.get(position).getParamContentDtoList());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new RecycleViewWhiteLightDivider(getContext(), layoutManager.getOrientation(), 1));
                recyclerView.setAdapter(contentBaseRecyclerAdapter);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        parameterConfigurationRecyclerview.setLayoutManager(layoutManager);
        if (!isAddDivide){
            parameterConfigurationRecyclerview.addItemDecoration(new RecycleViewTransparentDivider(getContext(),layoutManager.getOrientation()));
            isAddDivide=true;
        }
        parameterConfigurationRecyclerview.setAdapter(adapter);
    }

    /**
     * The click listener closes over paramListDtoList, so a tap resolves against the group the
     * adapter was built for, not against the field.
     */
    private void initContentAdapter(final List<ParameterConfigurationInfo.ParamContentDtoListBean> paramListDtoList) {
        contentBaseRecyclerAdapter = new BaseRecyclerAdapter<ParameterConfigurationInfo.ParamContentDtoListBean>(getContext(), paramListDtoList, R.layout.parameter_content_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<ParameterConfigurationInfo.ParamContentDtoListBean> data, int position, boolean isScrolling) {
                holder.setText(R.id.title,data.get(position).getText());
                // Content column shows the value when present (unit not appended), "--  unit" when
                // only a unit exists, and "--" when neither exists.
                if (data.get(position).getValue()!=null && data.get(position).getUnit()==null){
                    holder.setText(R.id.content,data.get(position).getValue());
                }else if (data.get(position).getValue()!=null && data.get(position).getUnit()!=null){
                    holder.setText(R.id.content,data.get(position).getValue());
                }else if (data.get(position).getValue()==null && data.get(position).getUnit()!=null){
                    holder.setText(R.id.content,"--  "+data.get(position).getUnit());
                }else if (data.get(position).getValue()==null && data.get(position).getUnit()==null){
                    holder.setText(R.id.content,"--");
                }
            }
        };
        contentBaseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Editing needs the permission and an online device; without the permission the
                // tap does nothing, and when offline it only shows a toast.
                if (ButtonPermissionUtils.permissionIsTrue("sys:param:set", projectInfoActivity)) {
                    if (!Allstatic.isOline) {
                        T(getString(R.string.device_offline3));
                        return;
                    }
                    // Remembered so that, after a successful update, updateView can scroll back to
                    // it.
                    temp_position = position;
                    temp_paramContentDtoListBean=paramListDtoList.get(position);
                    // Type picks the dialog: OPTION and BIT_FLAG_STATUS parse their JSON choices
                    // first, and any other type goes to the edit dialog with
                    // paramContentDtoListBean set.
                    if (paramListDtoList.get(position).getParamType().equals("OPTION")){
                        Gson gson=new Gson();
                        optionInfos = gson.fromJson(paramListDtoList.get(position).getOptionsJson(), new TypeToken<List<OptionJson>>() {
                        }.getType());
                        hint_text=paramListDtoList.get(position).getText();
                        // Empty fallback keeps the option highlight comparing against a non-null
                        // string.
                        if (paramListDtoList.get(position).getValue()!=null){
                            temp_text=paramListDtoList.get(position).getValue();
                        }else {
                            temp_text="";
                        }
                        temp_ParamSymbol=paramListDtoList.get(position).getParamSymbol();
                        showBottomDialog(paramListDtoList.get(position).getParamType());
                    }else if (paramListDtoList.get(position).getParamType().equals("BIT_FLAG_STATUS")){
                        Gson gson=new Gson();
                        bitInfos = gson.fromJson(paramListDtoList.get(position).getBitFlagJson(), new TypeToken<List<BitInfo>>() {}.getType());
                        bitParamContentDtoListBean=paramListDtoList.get(position);
                        showBottomDialog(paramListDtoList.get(position).getParamType());
                    }else {
                        paramContentDtoListBean=paramListDtoList.get(position);
                        showBottomDialog(paramListDtoList.get(position).getParamType());
                    }
                }
            }
        });
    }


    @Override
    public void getInfoSuc(List<ParameterConfigurationInfo> parameterConfigurationInfos) {
        // Replaces the list reference so later MQTT merges and refreshes work on the loaded data.
        this.parameterConfigurationInfos = parameterConfigurationInfos;
        adapter.updateData(parameterConfigurationInfos);
    }

    @Override
    public void getInfoFail(int code, String msg) {
        T("获取参数配置数据失败");
    }

    @Override
    public void updateInfoSuc() {
        // Position is copied before the wait; the reply or the timeout uses temp_index.
        temp_index = temp_position;
        dialogDismiss();
        // Loading dialog stays until an MQTT reply arrives or Allstatic.MQTTTIMEOUT elapses.
        showProgressDialog();
    }

    @Override
    public void updateInfoFail(int code, String msg) {
        // Closes the edit dialog and shows the server message after the fixed failure text.
        dialogDismiss();
        T(getString(R.string.update_fail)+msg );
    }

    /**
     * 获取当前项目的id
     *
     * @param createProjectInfo
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo createProjectInfo) {
        // Sticky, so the last posted project is delivered even if it was posted before this
        // fragment registered; a null event leaves projectId unchanged.
        if (createProjectInfo!=null){
            projectId=createProjectInfo.getId();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment is shown again; the presenter exists only after init.
        if (!hidden){
            if (parameterConfigurationFragmentPresenter!=null){
                parameterConfigurationFragmentPresenter.getParameterConfigurationInfo(projectInfoActivity.cabinetId,projectId);
            }
        }
    }

    @Override
    public void setMessage(final String message) {
        Log.e("ltx_parameter",message);
        // Replies are handled 800 ms later on the UI thread; a reply containing "classId" is kept
        // in temp_message and merged, and any other reply only re-renders the list.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                projectInfoActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any reply ends the wait and cancels the pending timeout.
                        hideProgressDialog();
                        if (message.contains("classId")) {
                            temp_message = message;
                            updateView(message);
                        } else {
                            adapter.updateData(parameterConfigurationInfos);
                        }
                    }
                });
            }
        },800);
    }

    private void updateView(String message) {
        /*
         * 同步刷新
         * */
        RbMqttInfo rbMqttInfo = new Gson().fromJson(message, RbMqttInfo.class);
        // Nothing to merge into before the groups have loaded.
        if (parameterConfigurationInfos==null||parameterConfigurationInfos.size()==0){
            return;
        }
        initData(rbMqttInfo);
        adapter.updateData(parameterConfigurationInfos);
        // Scrolls back only when a non-zero position was saved and the first group has more than
        // ten parameters; e.g. after editing the 14th item of a 15-item group, temp_index is 13,
        // and the outer list scrolls to 13.
        if (temp_index != 0) {
            if (parameterConfigurationInfos.get(0).getParamContentDtoList().size() > 10) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parameterConfigurationRecyclerview.getLayoutManager();
                MoveToPosition(layoutManager);
            }
        }
        // A pull-to-refresh started in onRefresh ends here, once fresh values arrive.
        if(projectInfoActivity.isRefresh){
            projectInfoActivity.isRefresh=false;
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Matches each parameter's symbol against every paramCodeEn in the reply; parameters without a
     * symbol keep their value, and when a code appears twice the later entry wins.
     */
    private void initData(RbMqttInfo rbMqttInfo) {
        for (ParameterConfigurationInfo parameterConfigurationInfo : parameterConfigurationInfos) {
            List<ParameterConfigurationInfo.ParamContentDtoListBean> paramContentDtoList = parameterConfigurationInfo.getParamContentDtoList();
            for (ParameterConfigurationInfo.ParamContentDtoListBean paramContentDtoListBean : paramContentDtoList) {
                String paramSymbol = paramContentDtoListBean.getParamSymbol();
                for (RbMqttInfo.ParamListBean paramListBean : rbMqttInfo.getParamList()) {
                    if (paramSymbol!=null){
                        if (paramListBean.getParamCodeEn().equals(paramSymbol)) {
                            paramContentDtoListBean.setValue(paramListBean.getParamValue());
                        }
                    }
                }
            }
        }
    }


    /**
     * Restarts the wait: any earlier timeout and loading dialog are dropped before a new dialog is
     * shown.
     */
    private void showProgressDialog() {
        if (loadViewTimer != null) {
            loadViewTimer.cancel();
            loadViewTimer = null;
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        mDialog = new Loading_view(getContext(), R.style.CustomDialog);
        mDialog.show();
        final Timer timeoutTimer = new Timer();
        loadViewTimer = timeoutTimer;
        // The timer thread only posts MQTT_TIMEOUT; closing the dialog happens in handler on the
        // main thread.
        loadViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                handler.sendEmptyMessage(MQTT_TIMEOUT);
                timeoutTimer.cancel();//只结束这一个定时器,字段只在主线程改
            }
        }, Allstatic.MQTTTIMEOUT);
    }

    /**
     * Cancelling the timer stops a timeout that has not fired yet; the dialog is dismissed only if
     * it is showing.
     */
    private void hideProgressDialog() {
        if (loadViewTimer != null) {
            loadViewTimer.cancel();
            loadViewTimer = null;
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    private void showBottomDialog(String paramType) {
        // dialogDismiss clears the field, so the null check below always passes and the layout is
        // rebuilt for the parameter just tapped.
        dialogDismiss();
        //绑定布局
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
            View inflate = null;
            if (paramType.equals("OPTION")){
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_bottom_dialog_layout, null);
                bottomRecyclerview = inflate.findViewById(R.id.recyclerview);
                // Without parsed options the list stays empty.
                if (optionInfos != null) {
                    initBottomAdapter(optionInfos);
                }
                TextView cancel = inflate.findViewById(R.id.cancel);
                cancel.setOnClickListener(this);
            }else if (paramType.equals("BIT_FLAG_STATUS")){
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.bit_recyclerview_bottom_dialog_layout, null);
                TextView param_name=inflate.findViewById(R.id.param_name);
                ImageView param_img=inflate.findViewById(R.id.param_img);
                bottomRecyclerview = inflate.findViewById(R.id.recyclerview);
                param_name.setText(bitParamContentDtoListBean.getHintText());
                // Icon comes from the first group, whichever group holds the parameter.
                Glide.with(getContext()).load(parameterConfigurationInfos.get(0).getIconUrl()).into(param_img);
                // A missing value starts as 0, so every row begins on its flag0 choice; a present
                // value must be a decimal integer string.
                bit_value=bitParamContentDtoListBean.getValue()==null?0:Integer.parseInt(bitParamContentDtoListBean.getValue());
                if (bitInfos != null) {
                    initBottomAdapterBit(bitInfos);
                }
                TextView sure=inflate.findViewById(R.id.sure);
                TextView cancel=inflate.findViewById(R.id.cancel);
                sure.setOnClickListener(this);
                cancel.setOnClickListener(this);
            }else{
                // Other types share one layout; TIME and NUMERICAL_VALUE each reveal their own
                // section, and any other type shows the layout with neither section.
                inflate=LayoutInflater.from(getContext()).inflate(R.layout.revise_parameter_dialog_layout,null);
                if (paramType.equals("TIME")){
                    initTimeLayout(inflate,paramContentDtoListBean);
                }else if (paramType.equals("NUMERICAL_VALUE")){
                    initValueLayout(inflate,paramContentDtoListBean);
                }
            }
            //将布局设置给Dialog
            dialog.setContentView(inflate);
            //获取Dialog所在的窗体
            Window dialogWindow = dialog.getWindow();
            //获取屏幕尺寸
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            //设置dialog在屏幕底部
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full screen width at the bottom, shown as an action sheet.
            lp.width = d.getWidth();
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * One row per BitInfo; the row position is the bit index shown as 比特位N, and radio1 and radio2
     * stand for flag0 and flag1.
     */
    private void initBottomAdapterBit(final List<BitInfo> bitInstructions) {
        bottomBitAdapter = new BaseRecyclerAdapter<BitInfo>(getContext(), bitInstructions, R.layout.bit_bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<BitInfo> data, final int position, boolean isScrolling) {
                holder.setText(R.id.text,"比特位"+position);
                RadioButton radio1 = holder.getView(R.id.radio1);
                RadioButton radio2 = holder.getView(R.id.radio2);
                radio1.setText(bitInstructions.get(position).getFlag0());
                radio2.setText(bitInstructions.get(position).getFlag1());
                // Initial choice comes from bit_value at this position: 0 checks radio1, and
                // anything else checks radio2.
                int bit = MathUtils.getBit(bit_value, position);
                if (bit==0){
                    radio1.setChecked(true);
                }else{
                    radio2.setChecked(true);
                }
                //选中即记下该比特位,滑出屏幕的行也不丢
                radio1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bit_value=MathUtils.changeZero(bit_value,position);
                    }
                });
                radio2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bit_value=MathUtils.changeOne(bit_value,position);
                    }
                });
            }
        };
        bottomRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        bottomRecyclerview.setAdapter(bottomBitAdapter);
    }


    //时间业务==============================
    private void initTimePickerData() {
        data_hour = new ArrayList<>();
        data_minute = new ArrayList<>();
        for (int i = 0 ;i<24 ;i++ ){
            data_hour.add(i);
        }
        for (int i = 0 ;i<=59 ;i++ ){
            data_minute.add(i);
        }
    }

    /**
     * Range labels are only set for symbols containing "_" whose text names 时段1, 时段2 or 时段3; other
     * TIME parameters keep the layout's labels.
     */
    private void initTimeLayout(View inflate, ParameterConfigurationInfo.ParamContentDtoListBean paramContentDtoListBean) {
        ConstraintLayout time_layout=inflate.findViewById(R.id.time_layout);
        View starttimeview=inflate.findViewById(R.id.starttimeview);
        View finishtimeview=inflate.findViewById(R.id.finishtimeview);
        Button cancel_button=inflate.findViewById(R.id.cancel_button);
        Button sure_button=inflate.findViewById(R.id.sure_button);
        TextView start_time_text=inflate.findViewById(R.id.start_time_text);
        TextView finish_time_text=inflate.findViewById(R.id.finish_time_text);
        starttime=inflate.findViewById(R.id.starttime);
        finishtime=inflate.findViewById(R.id.finishtime);
        starttimeview.setOnClickListener(this);
        finishtimeview.setOnClickListener(this);
        cancel_button.setOnClickListener(this);
        sure_button.setOnClickListener(this);
        time_layout.setVisibility(View.VISIBLE);
        if (paramContentDtoListBean.getParamSymbol().contains("_")){
            if (paramContentDtoListBean.getText().contains("时段1")){
                start_time_text.setText("开始时间(00:00～11:59):");
                finish_time_text.setText("结束时间(00:00～11:59):");
            }else if (paramContentDtoListBean.getText().contains("时段2")){
                start_time_text.setText("开始时间(12:00～17:59):");
                finish_time_text.setText("结束时间(12:00～17:59):");
            }else if (paramContentDtoListBean.getText().contains("时段3")){
                start_time_text.setText("开始时间(18:00～23:59):");
                finish_time_text.setText("结束时间(18:00～23:59):");
            }
        }
        // Prefills both time texts from the stored range, which is expected to be a start and an
        // end joined by "～".
        if (paramContentDtoListBean.getValue()!=null){
            //02:00～05:00
            String[] str = paramContentDtoListBean.getValue().split("～");
            starttime.setText(str[0]);
            finishtime.setText(str[1]);
        }
    }

    /**
     * Shows the numeric section with the parameter's hint; editText2 is kept in a field for the
     * confirm handler.
     */
    private void initValueLayout(View inflate, ParameterConfigurationInfo.ParamContentDtoListBean paramContentDtoListBean) {
        ConstraintLayout value_layout=inflate.findViewById(R.id.value_layout);
        TextView hint_text=inflate.findViewById(R.id.hint_text);
        Button cancel_button1=inflate.findViewById(R.id.cancel_button);
        Button sure_button1=inflate.findViewById(R.id.sure_button);
        editText2=inflate.findViewById(R.id.editText2);
        TextView unit=inflate.findViewById(R.id.unit);
        cancel_button1.setOnClickListener(this);
        sure_button1.setOnClickListener(this);
        value_layout.setVisibility(View.VISIBLE);
        hint_text.setText(paramContentDtoListBean.getHintText());
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from every bottom dialog: cancel buttons close it, confirm buttons
        // validate and send, and the time rows open the wheel picker.
        switch (v.getId()) {
            case R.id.cancel:
                dialogDismiss();
                break;
            case R.id.cancel_button:
                dialogDismiss();
                break;
            case R.id.sure_button:
                // TIME values are checked as minutes since midnight; any other type reaching here
                // is treated as a number from editText2.
                if (paramContentDtoListBean.getParamType().equals("TIME")){
                    updateParameterInfo = new UpdateParameterInfo(paramContentDtoListBean.getId(), projectInfoActivity.cabinetId, paramContentDtoListBean.getParamSymbol(), starttime.getText().toString(), finishtime.getText().toString());
                    // Minutes since midnight, e.g. 13:30 gives 13*60+30 = 810.
                    int start_minute=Integer.parseInt(starttime.getText().toString().split(":")[0])*60+Integer.parseInt(starttime.getText().toString().split(":")[1]);
                    int finish_minute=Integer.parseInt(finishtime.getText().toString().split(":")[0])*60+Integer.parseInt(finishtime.getText().toString().split(":")[1]);
                    // Slot rules: 时段1 needs both times below 720 (12:00), 时段2 both in 720..1079,
                    // and 时段3 both in 1080..1439; e.g. 17:30–18:10 fails 时段2 because 1090 ≥ 1080.
                    if (paramContentDtoListBean.getParamSymbol().contains("_")){
                        if (paramContentDtoListBean.getText().contains("时段1")){
                            if (start_minute >= 12*60 ||finish_minute>=12*60){
                                T(getResources().getString(R.string.set_time_for_hint));
                                return;
                            }
                        }else if (paramContentDtoListBean.getText().contains("时段2")){
                            if (start_minute >= 12*60 && start_minute < 18*60 && finish_minute >= 12*60 && finish_minute < 18*60){
                            }else {
                                T(getResources().getString(R.string.set_time_for_hint));
                                return;
                            }
                        }else if (paramContentDtoListBean.getText().contains("时段3")){
                            if (start_minute >= 18*60 && start_minute <= 24*60-1 && finish_minute >= 18*60 && finish_minute<= 24*60-1){
                            }else {
                                T(getResources().getString(R.string.set_time_for_hint));
                                return;
                            }
                        }
                    }
                    // Equal start and end pass; only a start after the end is rejected.
                    if (start_minute > finish_minute){
                        T(getResources().getString(R.string.finishtime_can_not_starttime));
                        return;
                    }
                }else {
                    if (editText2.getText().toString().isEmpty()){
                        T("请输入要修改的数值!");
                        return;
                    }
                    // Bounds are inclusive: with min 0 and max 100, 100 passes and 101 fails;
                    // minVal and maxVal must parse as integers.
                    if (Integer.parseInt(editText2.getText().toString())>Integer.parseInt(paramContentDtoListBean.getMaxVal())||Integer.parseInt(editText2.getText().toString())<Integer.parseInt(paramContentDtoListBean.getMinVal())){
                        T(getString(R.string.input_out_of_range));
                        return;
                    }
                    // Parsing and re-formatting drops leading zeros, so "007" is sent as "7".
                    temp_result=""+Integer.parseInt(editText2.getText().toString());
                    updateParameterInfo = new UpdateParameterInfo(paramContentDtoListBean.getParamSymbol(), ""+Integer.parseInt(editText2.getText().toString()), projectInfoActivity.cabinetId);
                }
                // Edit dialog stays open here; updateInfoSuc or updateInfoFail closes it.
                parameterConfigurationFragmentPresenter.updateParameterInfo(updateParameterInfo);
                break;
            case R.id.sure:
                // Only rows still attached to the list are read again; rows scrolled away already
                // recorded their choice in their own click listeners.
                for (int i = 0; i < bottomRecyclerview.getChildCount(); i++) {
                    RadioButton radio1 = bottomRecyclerview.getChildAt(i).findViewById(R.id.radio1);
                    RadioButton radio2 = bottomRecyclerview.getChildAt(i).findViewById(R.id.radio2);
                    // The row's adapter position is its bit index.
                    int bit = bottomRecyclerview.getChildAdapterPosition(bottomRecyclerview.getChildAt(i));
                    if (radio1.isChecked()){
                        bit_value=MathUtils.changeZero(bit_value,bit);
                    }else if(radio2.isChecked()){
                        bit_value=MathUtils.changeOne(bit_value,bit);
                    }
                }
                // Sent as the decimal string of the combined bits.
                updateParameterInfo = new UpdateParameterInfo(bitParamContentDtoListBean.getParamSymbol(), ""+bit_value, projectInfoActivity.cabinetId);
                parameterConfigurationFragmentPresenter.updateParameterInfo(updateParameterInfo);
                // Dismissed right after sending, unlike the edit dialog, which waits for the
                // presenter's result.
                dialogDismiss();
                break;
            case R.id.starttimeview:
                // The tag tells the picker's confirm button which text to fill, and time seeds the
                // wheels with that text's current value.
                setTimeTag=1;
                time=starttime.getText().toString();
                showTimeBottomDialog();
                break;
            case R.id.finishtimeview:
                setTimeTag=2;
                time=finishtime.getText().toString();
                showTimeBottomDialog();
                break;
            default:
                break;
        }
    }
    /**
     * Nulling the field makes showTimeBottomDialog build a fresh picker each time.
     */
    private void dialogTimeDismiss() {
        if (timeDialog != null) {
            timeDialog.dismiss();
            timeDialog = null;
        }
    }

    /**
     * Nulling the field makes the next showBottomDialog rebuild its layout; calling this with no
     * dialog does nothing.
     */
    private void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Sizes the list to the option count, highlights the current value by display name, and sends
     * an option as soon as it is tapped.
     */
    private void initBottomAdapter(final List<OptionJson> optionInfos) {
        //设置recyclerview高度
        RecyclerViewHeightUtils.setRecyclerViewHeight(getContext(), optionInfos.size(), bottomRecyclerview);
        bottomAdapter = new BaseRecyclerAdapter<OptionJson>(getContext(), optionInfos, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final List<OptionJson> data, int position, boolean isScrolling) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(data.get(position).getValueName());
                // Highlight compares option names with the displayed value, not option values.
                if (temp_text.equals(tv.getText().toString())){
                    tv.setTextColor(getContext().getResources().getColor(R.color.maincolor));
                }

            }
        };
        bottomRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        bottomRecyclerview.setAdapter(bottomAdapter);
        // 一个简单的item监听事件
        bottomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, final View view, final int position) {
                //处理点击事件
                temp_result=optionInfos.get(position).getValueName();
                UpdateParameterInfo info = new UpdateParameterInfo(temp_ParamSymbol, String.valueOf(optionInfos.get(position).getValue()), projectInfoActivity.cabinetId);
                parameterConfigurationFragmentPresenter.updateParameterInfo(info);
                dialogDismiss();
            }
        });
    }

    /**
     * 1 means start time and 2 means finish time; any other value makes the picker's confirm
     * change no text.
     */
    private int setTimeTag=0;
    /**
     * Time text the picker opens with, taken from starttime or finishtime in hour:minute form.
     */
    private String time="00:00";
    private void showTimeBottomDialog() {
        dialogTimeDismiss();
        //绑定布局
        if (timeDialog == null) {
            //初始化滚轮选择器
            initTimePickerData();
            timeDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.custom_timepicker_bottom_layout, null);
            final WheelPicker wheelPicker_hour=inflate.findViewById(R.id.timepicker_hour);
            final WheelPicker wheelPicker_minute=inflate.findViewById(R.id.timepicker_minute);
            wheelPicker_hour.setData(data_hour);
            wheelPicker_minute.setData(data_minute);
            initTimePickerListener(wheelPicker_hour,wheelPicker_minute);
            TextView sure=inflate.findViewById(R.id.sure);
            TextView cancel=inflate.findViewById(R.id.cancel);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built from hour and minute, which hold the seeded values when the wheels
                    // were not moved.
                    time=InitNumber.setNumber(hour)+":"+InitNumber.setNumber(minute);
                    dialogTimeDismiss();
                    switch (setTimeTag){
                        case 1://开始时间
                            starttime.setText(time);
                            break;
                        case 2://结束时间
                            finishtime.setText(time);
                            break;
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogTimeDismiss();
                }
            });
            //将布局设置给Dialog
            timeDialog.setContentView(inflate);
            //获取Dialog所在的窗体
            Window dialogWindow = timeDialog.getWindow();
            //获取屏幕尺寸
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            //设置dialog在屏幕底部
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.getWidth();
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
        }
        timeDialog.show();
    }

    private void initTimePickerListener(WheelPicker wheelPicker_hour, WheelPicker wheelPicker_minute) {
        // Seeds hour and minute from time so that confirming without scrolling keeps the shown
        // value; because positions equal values, "08:45" selects positions 8 and 45.
        if (!time.isEmpty() ){
            hour=Integer.parseInt(time.split(":")[0]);
            minute=Integer.parseInt(time.split(":")[1]);
            wheelPicker_hour.setSelectedItemPosition(hour);
            wheelPicker_minute.setSelectedItemPosition(minute);
        }else{
            time="00:00";
        }
        wheelPicker_hour.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // data is the Integer taken from data_hour or data_minute.
                hour=(int)data;
            }
        });
        wheelPicker_minute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minute=(int)data;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        /*
          *下拉刷新
          * */
        if(projectInfoActivity!=null) {
            // Asks the activity to refresh; the spinner is finished in updateView once isRefresh
            // is set.
            projectInfoActivity.refreshViewSuc();
        }
    }
    /**
     * Scrolls the outer list so item temp_index sits at the top, switches to stacking from the
     * end, and clears both saved positions so later replies don't scroll again.
     */
    public void MoveToPosition(LinearLayoutManager layoutManager) {
        layoutManager.scrollToPositionWithOffset(temp_index, 0);
        layoutManager.setStackFromEnd(true);
        temp_position=0;
        temp_index=0;
    }

}
