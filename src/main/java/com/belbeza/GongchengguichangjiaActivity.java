/*
 * Screen for adding a cabinet to a project or editing or deleting an existing one. The intent
 * extra "creat_editor" picks the mode. Sticky EventBus events supply the project id and type, and
 * in edit mode the existing cabinet, while a scan result event fills the box code field. Two
 * bottom-sheet pickers ask the presenter for option lists and receive them through showBottomView1
 * and showBottomView2, which write the chosen values back into the form. For project types 14 and
 * 8 an editable list of child codes is also shown. Submitting calls the presenter's add, update or
 * delete method, and its success callbacks close the screen.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import entity.AddCabinetInfo;
import entity.CabinetCompanyNameInfo;
import entity.CabinetInfo;
import entity.CabinetTypeInfo;
import entity.CodeInfo;
import entity.CreatProjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.GongchengguichangjiaActivityPresenter;

import util.BottomDialogUtils;
import util.EdittextFocuUtil;
import util.RecycleViewWhiteLightDivider;
import util.RecyclerViewHeightUtils;

import view_interface.GongchengguichangjiaActivityInterface;

public class GongchengguichangjiaActivity extends BaseAppCompatActivity implements GongchengguichangjiaActivityInterface {

    @BindView(R.id.top_imageview)

    ImageView top_imageview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.control_type)
    TextView controlType;
    @BindView(R.id.changjia)
    TextView changjia;
    @BindView(R.id.hezi_code)
    EditText heziCode;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.changjia_view)
    View changjia_view;
    @BindView(R.id.save_config)
    Button save_config;
    @BindView(R.id.rb_layout)
    RelativeLayout rbLayout;
    @BindView(R.id.device_name)
    EditText deviceName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.textView16)
    TextView textview16;
    @BindView(R.id.textView20)
    TextView textview20;
    @BindView(R.id.textView23)
    TextView textview23;
    @BindView(R.id.delete_config)
    Button delete_config;
    /**
     * Rebuilt on every picker open; item clicks use it to dismiss the sheet that is currently
     * showing.
     */
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Set inside the bottom dialog's convert hook; showBottomView1 and showBottomView2 fill it, so
     * the dialog must be built before their data arrives.
     */
    private RecyclerView bottom_recyclerView;
    private BaseRecyclerAdapter<CabinetCompanyNameInfo> adapter;
    private BaseRecyclerAdapter<CabinetTypeInfo> adapter2;
    private GongchengguichangjiaActivityPresenter gongchengguichangjiaActivityPresenter;
    /**
     * Which picker is open: 1 for the control type field, 2 for the changjia field.
     */
    private int type = 0;
    /**
     * Text of the picker's target field when the sheet opens, and the chosen label after a click;
     * rows whose label equals it are drawn in the main color.
     */
    private String temp_text = "";
    private String creat_editor;
    /**
     * Built only when "sure" is pressed with the required fields filled.
     */
    private AddCabinetInfo addCabinetInfo;
    private long projectId;
    private int prjType;
    /**
     * Keeps the divider decoration from being added more than once, since the pickers can be
     * opened repeatedly.
     */
    private boolean isAddDivide = false;
    private BaseRecyclerAdapter<String> integerAdapter;
    /**
     * Child codes in create mode; edit mode uses the list held by cabinetInfo instead.
     */
    private List<String> childCodeList;
    private Map<String, Object> map;
    private int id;
    /**
     * Sent to the server as "<id>$_<modelVersion>"; for example, id 5 and version "A1" give
     * "5$_A1".
     */
    private String cabinetCoreModel;
    /**
     * Stays empty unless a CabinetInfo event arrives, so create mode never fills it.
     */
    private String beDtuId = "";
    private CabinetInfo cabinetInfo;
    private InputMethodManager mIMM;

    @Override
    protected void initContentView() {
        setContentView(R.layout.gongchengguichangjia_layout);
    }

    @Override
    protected void init() {
        // Registering here delivers the sticky CabinetInfo and CreatProjectInfo events that set
        // projectId, prjType and cabinetInfo, which initView reads.
        EventBus.getDefault().register(this);
        gongchengguichangjiaActivityPresenter = new GongchengguichangjiaActivityPresenter(this, this);
        // Expected to be "creat" for add mode; any other value means edit mode, and a missing
        // extra makes the equals calls below throw NullPointerException.
        creat_editor = getIntent().getStringExtra("creat_editor");
        mIMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initView() {
        top_imageview.setVisibility(View.VISIBLE);
        top_imageview.setImageResource(R.mipmap.scancode_img);
        // Create mode starts a fresh child list and shows "sure"; edit mode shows save and delete
        // and locks the changjia picker.
        if (creat_editor.equals("creat")) {
            initDeviceCodeAdaoter();
            title.setText(getResources().getString(R.string.add));
            sure.setVisibility(View.VISIBLE);
        } else {
            title.setText(getResources().getString(R.string.editor));
            changjia_view.setEnabled(false);
            delete_config.setVisibility(View.VISIBLE);
            save_config.setVisibility(View.VISIBLE);
            // Types 14 and 8 carry a name prefix and child codes; other types hide the whole
            // block.
            if (prjType == 14 || prjType == 8) {
                deviceName.setText(cabinetInfo.getSubDtuNamePrefix());
                integerAdapter = new BaseRecyclerAdapter<String>(this, cabinetInfo.getChildCodeList(), R.layout.child_code_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final List<String> list, int i, boolean isScrolling) {
                        final EditText et = holder.getView(R.id.et);
                        et.setText(list.get(i));
                        // Entries start non-focusable so that scrolling the list does not pop up
                        // the keyboard. A tap makes the entry editable, puts the cursor at the end
                        // and toggles the soft keyboard.
                        et.setFocusable(false);
                        et.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et.setFocusableInTouchMode(true);
                                et.requestFocus();
                                et.setSelection(et.getText().length());
                                mIMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        });
                    }
                };
                recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerview.setAdapter(integerAdapter);
            } else {
                rbLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * In create mode the child list begins with a single code "1".
     */
    private void initDeviceCodeAdaoter() {
        if (prjType == 14 || prjType == 8) {
            childCodeList = new ArrayList<>();
            childCodeList.add("1");
            integerAdapter = new BaseRecyclerAdapter<String>(this, childCodeList, R.layout.child_code_item_layout) {
                @Override
                public void convert(BaseRecyclerHolder holder, List<String> list, int i, boolean isScrolling) {
                    EditText et = holder.getView(R.id.et);
                    et.setText(list.get(i));
                }
            };

            recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerview.setAdapter(integerAdapter);
        } else {
            rbLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.control_type_view, R.id.changjia_view, R.id.sure,
            R.id.top_imageview, R.id.softversion_view, R.id.delete_config,
            R.id.save_config, R.id.reduce, R.id.add,})
    public void onViewClicked(View view) {
        // Collects the texts currently typed into the child rows, so edits not yet stored in the
        // backing list survive add, reduce and submit.
        int childCount = 0;
        List<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.add:
                // Reads from the row views that are currently laid out, in order.
                childCount = recyclerview.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = recyclerview.getChildAt(i);
                    EditText et = childAt.findViewById(R.id.et);
                    list.add(et.getText().toString());
                }

                // Appends the next position number as the default code; with rows "1" and "2" the
                // list becomes "1", "2", "3".
                list.add(list.size() + 1 + "");
                // The backing list is refilled in place, not replaced, because the adapter and
                // cabinetInfo keep references to it.
                if (creat_editor.equals("creat")) {
                    childCodeList.clear();
                    for (String str : list) {
                        childCodeList.add(str);
                    }
                    integerAdapter.updateData(childCodeList);
                } else {
                    cabinetInfo.getChildCodeList().clear();
                    for (String str : list) {
                        cabinetInfo.getChildCodeList().add(str);
                    }
                    integerAdapter.updateData(cabinetInfo.getChildCodeList());
                }

                break;
            case R.id.save_config:

                // Update payload; id and projectId go as strings, and beDtuId is the value from
                // the CabinetInfo event.
                map = new HashMap<>();
                map.put("id", String.valueOf(id));
                map.put("cabinetCoreModel", cabinetCoreModel);
                map.put("dtuCode", heziCode.getText().toString());
                map.put("beProjectId", String.valueOf(projectId));
                map.put("beDtuId", beDtuId);

                if (prjType == 14 || prjType == 8) {
                    // Loops over the stored code count but takes each value from the row view at
                    // the same index, so the latest typed text is sent.
                    for (int i = 0; i < cabinetInfo.getChildCodeList().size(); i++) {
                        View childAt = recyclerview.getChildAt(i);
                        EditText et = childAt.findViewById(R.id.et);
                        list.add(et.getText().toString());
                    }

                    map.put("childCodeList", list);
                    map.put("subDtuNamePrefix", deviceName.getText().toString());
                }
                gongchengguichangjiaActivityPresenter.updateCabinetInfo(map);

                break;
            case R.id.reduce:
                childCount = recyclerview.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = recyclerview.getChildAt(i);
                    EditText et = childAt.findViewById(R.id.et);
                    list.add(et.getText().toString());
                }
                // Drops the last row's value, for example "1", "2", "3" becomes "1", "2".
                list.remove(list.size() - 1);

                if (creat_editor.equals("creat")) {
                    // The change is applied only while more than one code exists, so at least one
                    // code always remains; with a single "1" nothing happens.
                    if (childCodeList.size() > 1) {
                        childCodeList.clear();
                        for (String str : list) {
                            childCodeList.add(str);
                        }
                        integerAdapter.updateData(childCodeList);
                    }
                } else {
                    if (cabinetInfo.getChildCodeList().size() > 1) {
                        cabinetInfo.getChildCodeList().clear();
                        for (String str : list) {
                            cabinetInfo.getChildCodeList().add(str);
                        }
                        integerAdapter.updateData(cabinetInfo.getChildCodeList());
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.control_type_view:
                type = 1;
                showBottomDialogDate(type);
                break;
            case R.id.changjia_view:
                type = 2;
                showBottomDialogDate(type);
                break;
            case R.id.top_imageview:
                // Opens the scanner tagged "cabinet"; its result comes back as a CodeInfo event
                // that fills heziCode.
                Pop(ScanCodeActivity.class, "type", "cabinet");
                break;
            case R.id.sure:
                // Changjia, control type and box code are all required before anything is sent.
                if (changjia.getText().toString().isEmpty() || controlType.getText().toString().isEmpty() || heziCode.getText().toString().isEmpty()) {
                    T(getResources().getString(R.string.please_input_complete_info));
                } else {
                    addCabinetInfo = new AddCabinetInfo();
                    addCabinetInfo.setBeProjectId(projectId);
                    // Sends the changjia text as the DTU model version and the picked control type
                    // in its "<id>$_<version>" form.
                    addCabinetInfo.setDtuModelVer(changjia.getText().toString());
                    addCabinetInfo.setCabinetCoreModel(cabinetCoreModel);
                    addCabinetInfo.setDtuCode(heziCode.getText().toString());

                    if (prjType == 14 || prjType == 8) {
                        for (int i = 0; i < childCodeList.size(); i++) {
                            View childAt = recyclerview.getChildAt(i);
                            EditText et = childAt.findViewById(R.id.et);
                            list.add(et.getText().toString());
                        }
                        addCabinetInfo.setSubDtuNamePrefix(deviceName.getText().toString());
                        addCabinetInfo.setChildCodeList(list);
                    }
                    gongchengguichangjiaActivityPresenter.addCabinetInfo(addCabinetInfo);
                }
                break;
            case R.id.delete_config:
                showDeleteCabinetDialog();
                break;
            case R.id.softversion_view:
                EdittextFocuUtil.getFocuable(this, heziCode);
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button calls the presenter with the cabinet
     * id taken from the CabinetInfo event.
     */
    private void showDeleteCabinetDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.sure);
        dialog.setMessage(R.string.is_delete_cabinet);
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gongchengguichangjiaActivityPresenter.deleteCabinetInfo(id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the bottom sheet and, from inside its convert hook, asks the presenter for the list
     * matching type. Type 1 requests companies for the project id and type, and type 2 requests
     * the DTU types. The current field text is saved so that the matching row can be highlighted
     * once the list arrives.
     */
    private void showBottomDialogDate(final int type) {
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                bottom_recyclerView = view.findViewById(R.id.recyclerview);
                TextView cancel = view.findViewById(R.id.cancel);
                switch (type) {
                    case 1:
                        gongchengguichangjiaActivityPresenter.getCompany(projectId, prjType);
                        temp_text = controlType.getText().toString();
                        break;
                    case 2:
                        gongchengguichangjiaActivityPresenter.getType();
                        temp_text = changjia.getText().toString();
                        break;
                }
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                });
            }
        };
    }

    @Override
    public void showBottomView1(List<CabinetCompanyNameInfo> cabinetCompanyNameInfos) {

        // Presenter result for picker 1; fills the sheet's list with company models.
        initAdapter(cabinetCompanyNameInfos);
    }

    @Override
    public void showBottomView2(List<CabinetTypeInfo> cabinetTypeInfos) {

        // Presenter result for picker 2; fills the sheet's list with DTU model versions.
        initAdapter2(cabinetTypeInfos);
    }

    @Override
    public void addCabinetInfoSuc() {

        finish();
    }

    @Override
    public void addCabinetInfoFail(int code, String msg) {
        // Shows the localized failure prefix followed by the server message.
        T(getString(R.string.operation_fail) + msg);
    }

    @Override
    public void deleteCabinetInfoSuc() {
        finish();
    }

    @Override
    public void deleteCabinetInfoFail(int code, String msg) {
        T(getString(R.string.delete_fail) + msg);
    }

    @Override
    public void updateCabinetInfoSuc() {
        finish();
    }

    @Override
    public void updateCabinetInfoFail(int code, String msg) {

        T(getString(R.string.update_fail) + msg);
    }


    /**
     * Sizes the sheet to the number of items, then shows each entry as "modelVersion(modelDesc)".
     * A click stores that label in controlType and temp_text, builds cabinetCoreModel from the
     * item's id and version, and closes the sheet.
     */
    private void initAdapter(final List<CabinetCompanyNameInfo> cabinetCompanyNameInfos) {
        RecyclerViewHeightUtils.setRecyclerViewHeight(this, cabinetCompanyNameInfos.size(), bottom_recyclerView);

        adapter = new BaseRecyclerAdapter<CabinetCompanyNameInfo>(this, cabinetCompanyNameInfos, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CabinetCompanyNameInfo> list, int i, boolean isScrolling) {
                TextView textView = holder.getView(R.id.tv);
                textView.setText(list.get(i).getModelVersion() + "(" + list.get(i).getModelDesc() + ")");
                // Highlights the row whose label equals the field's text when the sheet opened,
                // marking the current choice.
                if (temp_text.equals(list.get(i).getModelVersion() + "(" + list.get(i).getModelDesc() + ")")) {
                    textView.setTextColor(getResources().getColor(R.color.maincolor));
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bottom_recyclerView.setLayoutManager(linearLayoutManager);
        if (!isAddDivide) {
            bottom_recyclerView.addItemDecoration(new RecycleViewWhiteLightDivider(this, linearLayoutManager.getOrientation(), 1));
            isAddDivide = true;
        }
        bottom_recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                temp_text = cabinetCompanyNameInfos.get(position).getModelVersion() + "(" + cabinetCompanyNameInfos.get(position).getModelDesc() + ")";
                controlType.setText(temp_text);
                // Example: an item with id 3 and version "X2" gives "3$_X2".
                cabinetCoreModel = cabinetCompanyNameInfos.get(position).getId() + "$_" + cabinetCompanyNameInfos.get(position).getModelVersion();
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }

    /**
     * Same flow as initAdapter, but for the changjia field: rows show only modelVersion, and a
     * click writes it into changjia without touching cabinetCoreModel.
     */
    private void initAdapter2(final List<CabinetTypeInfo> cabinetTypeInfos) {
        RecyclerViewHeightUtils.setRecyclerViewHeight(this, cabinetTypeInfos.size(), bottom_recyclerView);

        adapter2 = new BaseRecyclerAdapter<CabinetTypeInfo>(this, cabinetTypeInfos, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CabinetTypeInfo> list, int i, boolean isScrolling) {
                TextView textView = holder.getView(R.id.tv);
                textView.setText(list.get(i).getModelVersion());
                if (temp_text.equals(list.get(i).getModelVersion())) {
                    textView.setTextColor(getResources().getColor(R.color.maincolor));
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bottom_recyclerView.setLayoutManager(linearLayoutManager);
        if (!isAddDivide) {
            bottom_recyclerView.addItemDecoration(new RecycleViewWhiteLightDivider(this, linearLayoutManager.getOrientation(), 1));
            isAddDivide = true;
        }
        bottom_recyclerView.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                temp_text = cabinetTypeInfos.get(position).getModelVersion();
                changjia.setText(temp_text);
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }

    /**
     * Sticky, so the cabinet chosen on the previous screen is delivered on registration. It fills
     * the form and the ids used by update and delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CabinetInfo cabinetInfo) {
        if (cabinetInfo != null) {
            this.cabinetInfo = cabinetInfo;
            this.id = cabinetInfo.getId();
            this.beDtuId = String.valueOf(cabinetInfo.getBeDtuId());
            // Built from this cabinet's own id rather than a picked model id, so an unchanged edit
            // resubmits it in the "<id>$_<model>" form.
            this.cabinetCoreModel = id + "$_" + cabinetInfo.getCabinetCoreModel();
            this.changjia.setText(cabinetInfo.getDtuModelVer());
            // Shown in the same "model(extra)" shape that the picker rows use.
            this.controlType.setText(cabinetInfo.getCabinetCoreModel() + "(" + cabinetInfo.getCompany() + ")");
            this.heziCode.setText(cabinetInfo.getDtuCode());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeInfo codeInfo) {
        if (codeInfo != null) {
            this.heziCode.setText(codeInfo.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            this.projectId = creatProjectInfo.getId();
            this.prjType = creatProjectInfo.getPrjType();
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in init, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
