/*
 * Collects the inputs for one signal mapping record: a line number, signal name, signal type,
 * symbol type and DTU model version. It then sends them as a SignalInfo through the presenter, to
 * add a new record or update an existing one. Sticky EventBus events supply the parent project id
 * and, when editing, the record used to prefill the fields. Each picker field asks the presenter
 * for its options, and the success callback opens a bottom dialog with a list adapter. pickTarget
 * is set on the tap, and the dialog and adapter read it to know which field to fill. The screen
 * closes itself once the add or update succeeds.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import entity.CabinetInfo;
import entity.CreatProjectInfo;
import entity.SignalInfo;
import entity.SinalInfoList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.CreatSignalMappedActivityPresenter;

import util.BottomDialogUtils;
import util.EdittextFocuUtil;
import util.RecyclerViewHeightUtils;

import view_interface.CreatSignalMappedActivityInterface;

/**
 * 创建信号映射
 */

public class CreatSignalMappedActivity extends BaseAppCompatActivity implements CreatSignalMappedActivityInterface, View.OnClickListener {

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    EditText tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.title)
    TextView title;

    /**
     * Holds the most recent bottom dialog. Each showBottomDialog call replaces it, and the cancel
     * button or an item click dismisses it.
     */
    private BottomDialogUtils bottomDialogUtils;
    private CreatSignalMappedActivityPresenter creatSignalMappedActivityPresenter;
    private BaseRecyclerAdapter<SinalInfoList> adapter1;
    private BaseRecyclerAdapter<CabinetInfo> adapter2;
    private RecyclerView bottomRecyclerview;
    /**
     * Mode from the intent. "creat" picks the create title and addSignal on submit. Any other
     * value gives the edit title and updateSignal, and "editor" also locks view1.
     */
    private String type;
    /**
     * Signal type code sent on submit, while tv3 only shows display text. It is set from the edit
     * event or from the dict code of a picked item.
     */
    private String sinal_type;
    /**
     * Cabinet id, as text, that submit sends as the DTU model version. tv5 shows the version name
     * instead.
     */
    private String divice_id;
    /**
     * Record id. Only the edit event sets it, and only the update path sends it.
     */
    private int id;
    private long projectId;//父 项目id
    /**
     * Field served by the open picker: 1 is line number (tv1), 2 is signal type (tv3), 3 is symbol
     * type (tv4), 4 is DTU model version (tv5). It stays 0 until a picker is tapped.
     */
    private int pickTarget = 0;
    private int ITEM_HEIGHT = 51;
    /**
     * Starts false, so the first QueryList3 result (requested from init) only rewrites tv5. After
     * that, every result opens the picker.
     */
    private boolean isShowDialog = false;//true显示Dialog，false不显示，只获取到DTU模型对应的版本

    @Override
    protected void initContentView() {
        setContentView(R.layout.signal_mapped_layout);
    }

    @Override
    protected void init() {
        //注册Eventbus
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        // The intent must carry a "type" extra. A disabled view does not deliver clicks, so in
        // edit mode the line number cannot be re-picked.
        if (type.equals("editor")) {//编辑
            view1.setEnabled(false);
        }
        // projectId here comes from a sticky CreatProjectInfo delivered during the register call
        // above, and stays 0 without one. This startup QueryList3 is the one that turns the id in
        // tv5 into a version name.
        creatSignalMappedActivityPresenter = new CreatSignalMappedActivityPresenter(this, CreatSignalMappedActivity.this);
        //获取柜体型号
        creatSignalMappedActivityPresenter.QueryList3(projectId);
    }

    @Override
    protected void initView() {
        if (type.equals("creat")) {//创建
            title.setText(getResources().getString(R.string.creat_signal_mapped));
        } else {//编辑
            title.setText(getResources().getString(R.string.editor_signal_mapped));
        }
    }


    @OnClick({R.id.back, R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit://保存按钮
                // All five fields must be non-empty. tv3 and tv5 are checked only as display text;
                // sinal_type and divice_id carry the values actually sent.
                if (!tv1.getText().toString().isEmpty() && !tv2.getText().toString().isEmpty() &&
                        !tv3.getText().toString().isEmpty() && !tv4.getText().toString().isEmpty()
                        && !tv5.getText().toString().isEmpty()) {
                    SignalInfo signalInfo = new SignalInfo();
                    signalInfo.setSymbol(tv1.getText().toString());//线路编号
                    signalInfo.setSignalName(tv2.getText().toString());//信号名称
                    signalInfo.setSignalType(sinal_type);//信号类型
                    signalInfo.setDrawingName(tv4.getText().toString());//符号型号
                    signalInfo.setBeCabinetTypeId(divice_id);//DTU模型版本
                    signalInfo.setBeProjectId(projectId);//父项目
                    if (type.equals("creat")) {//创建信号映射
                        creatSignalMappedActivityPresenter.addSignal(signalInfo);
                    } else {//更新信号映射
                        // The id comes from the edit event and tells the update which record to
                        // change.
                        signalInfo.setId(id);
                        creatSignalMappedActivityPresenter.updateSignal(signalInfo);
                    }
                } else {
                    T(getString(R.string.please_input_complete_param));
                }
                break;
            case R.id.view1://线路编号
                pickTarget = 1;
                //获取线路编号
                creatSignalMappedActivityPresenter.QueryList1(projectId);
                break;
            case R.id.view2://信号名称
                // Signal name is typed rather than picked, so this only gives tv2 focus.
                EdittextFocuUtil.getFocuable(this, tv2);
                break;
            case R.id.view3://信号类型
                pickTarget = 2;
                //获取信号类型Dialog
                creatSignalMappedActivityPresenter.QueryList2("s_signal_type");
                break;
            case R.id.view4://符号类型
                pickTarget = 3;
                //获取符号类型Dialog
                creatSignalMappedActivityPresenter.QueryList2("s_symbol_type");
                break;
            case R.id.view5://DTU模型版本
                pickTarget = 4;
                // Same query as at startup. Once the startup result has set isShowDialog, this
                // result opens the picker.
                creatSignalMappedActivityPresenter.QueryList3(projectId);
                break;
        }
    }

    /**
     * 展示底部选择Dialog
     */
    private void showBottomDialog() {
        // convert stores the target field's current text in temp_text and binds the dialog's list
        // and cancel button. initAdapter and initAdapter2 need both to be set before they run.
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View view, Dialog bottomDialog) {
                //记录当前选中的内容，初始化控件
                switch (pickTarget) {
                    case 1:
                        temp_text = tv1.getText().toString();
                        break;
                    case 2:
                        temp_text = tv3.getText().toString();
                        break;
                    case 3:
                        temp_text = tv4.getText().toString();
                        break;
                    case 4:
                        temp_text = tv5.getText().toString();
                        break;
                }
                bottomRecyclerview = view.findViewById(R.id.recyclerview);
                ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(CreatSignalMappedActivity.this);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the dialog's cancel button uses this listener. It closes the dialog and leaves
        // every field unchanged.
        switch (v.getId()) {
            case R.id.cancel:
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
                break;
        }
    }


    /**
     * 接收要编辑的信号映射
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SignalInfo signalInfo) {
        // Being sticky, an already posted record reaches this handler during register in init.
        if (signalInfo != null) {
            divice_id = signalInfo.getBeCabinetTypeId();
            sinal_type = signalInfo.getSignalType();
            id = signalInfo.getId();

            tv1.setText(signalInfo.getSymbol());//线路编号
            tv2.setText(signalInfo.getSignalName());//信号名称
            // Any type other than "ANALOG" shows the shuziliang text, while sinal_type keeps the
            // raw code for submit.
            if (signalInfo.getSignalType().equals("ANALOG")) {//信号类型
                tv3.setText(getResources().getString(R.string.moniliang));
            } else {
                tv3.setText(getResources().getString(R.string.shuziliang));
            }
            tv4.setText(signalInfo.getDrawingName());//符号类型
            // tv5 holds the cabinet id at first. The startup QueryList3 result swaps it for the
            // version name; for example, "7" becomes the DtuModelVer of the cabinet whose id is 7.
            tv5.setText(signalInfo.getBeCabinetTypeId());//dtu 模型版本
        }
    }

    /**
     * 获取父项目
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            // Sticky delivery during register sets this before init's QueryList3 reads it.
            projectId = creatProjectInfo.getId();
        }
    }


    @Override
    protected void onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取选项列表成功
     */
    @Override
    public void QueryList1Suc(List<SinalInfoList> list1) {
        //展示Dialog
        showBottomDialog();
        // showBottomDialog must run first so that bottomRecyclerview and temp_text are ready. The
        // adapter then serves pickTarget 1 to 3.
        initAdapter(list1);
    }

    /**
     * 获取选项列表失败
     */
    @Override
    public void QueryList1Fail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    @Override
    public void QueryList3Fail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    /**
     * 获取DTU模型版本成功
     */
    @Override
    public void QueryList3Suc(List<CabinetInfo> cabinetInfoList) {
        if (isShowDialog) {//Dialog显示/内容显示
            //展示Dialog
            showBottomDialog();
            initAdapter2(cabinetInfoList);
        } else {
            // The flag is set before the loop, so every later QueryList3 result opens the picker
            // instead.
            isShowDialog = true;
            for (CabinetInfo cabinetInfo : cabinetInfoList) {//去更新该DTU模型版本对应对应模型的版本
                // The cabinet id is compared with tv5 as text. If no id matches, tv5 keeps showing
                // the id; in create mode tv5 is empty, so nothing matches.
                if (String.valueOf(cabinetInfo.getId()).equals(tv5.getText().toString())) {
                    tv5.setText(cabinetInfo.getDtuModelVer());
                }
            }
        }
    }

    /**
     * 创建信号 成功
     */
    @Override
    public void addSinalSuc(SignalInfo signalInfo) {
        //关闭当前页面
        finish();
    }

    /**
     * 创建信号 失败
     */
    @Override
    public void addSinalFail(int code, String msg) {
        // Unlike the update failure, this message does not append the server message.
        T(getString(R.string.add_fail));
    }

    /**
     * 更新信号映射 成功
     */
    @Override
    public void updateSinalSuc(SignalInfo signalInfo) {
        //关闭当前页面
        finish();
    }

    /**
     * 更新信号映射 失败
     */
    @Override
    public void updateSinalFail(int code, String msg) {
        T(getString(R.string.update_fail) + msg);
    }

    /**
     * Text of the target field when the dialog opened. List items equal to it are drawn in
     * maincolor.
     */
    private String temp_text;

    private void initAdapter(final List<SinalInfoList> list1SinalInfoList) {
        // The dialog list's height is set from the item count.
        RecyclerViewHeightUtils.setRecyclerViewHeight(this, list1SinalInfoList.size(), bottomRecyclerview);
        adapter1 = new BaseRecyclerAdapter<SinalInfoList>(this, list1SinalInfoList, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<SinalInfoList> list, int position, boolean isScrolling) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(list.get(position).getDictValue());
                // Highlights the entry matching the field's current value. For example, if tv3
                // reads the analog text, that row shows in maincolor.
                if (temp_text.equals(list.get(position).getDictValue())) {
                    tv.setTextColor(getResources().getColor(R.color.maincolor));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black_light));
                }
            }
        };
        bottomRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bottomRecyclerview.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // pickTarget 4 is not handled here, because DTU versions go through initAdapter2.
                switch (pickTarget) {
                    case 1:
                        tv1.setText(list1SinalInfoList.get(position).getDictValue());
                        break;
                    case 2:
                        tv3.setText(list1SinalInfoList.get(position).getDictValue());
                        // tv3 gets the display value, while the dict code is what submit sends as
                        // the signal type.
                        sinal_type = list1SinalInfoList.get(position).getDictCode();
                        break;
                    case 3:
                        tv4.setText(list1SinalInfoList.get(position).getDictValue());
                        break;
                }
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }

    /**
     * Lists DTU model versions. tv5 shows the picked version name, and divice_id keeps that
     * cabinet's id as text for submit.
     */
    private void initAdapter2(final List<CabinetInfo> cabinetInfoList) {
        RecyclerViewHeightUtils.setRecyclerViewHeight(this, cabinetInfoList.size(), bottomRecyclerview);
        adapter2 = new BaseRecyclerAdapter<CabinetInfo>(this, cabinetInfoList, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CabinetInfo> list, int position, boolean isScrolling) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(list.get(position).getDtuModelVer());
                if (temp_text.equals(list.get(position).getDtuModelVer())) {
                    tv.setTextColor(getResources().getColor(R.color.maincolor));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black_light));
                }
            }
        };
        bottomRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bottomRecyclerview.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                tv5.setText(cabinetInfoList.get(position).getDtuModelVer());
                // The id is stored separately because submit sends the id, not the version text
                // shown in tv5.
                divice_id = String.valueOf(cabinetInfoList.get(position).getId());
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }

}
