/*
 * Screen that adds one controller to a project being created, which arrives as a sticky
 * CreatProjectInfo event. The user picks a model fetched by the presenter, one of the project's
 * bound DTUs, and a sub-device address fetched for that DTU's config; each pick comes from a
 * shared bottom-sheet list. On confirm the choices become a BindCABBean appended to the project's
 * controller list, the same project object is posted back on the event bus, and the screen closes.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import entity.ChildDeviceAddressInfo;
import entity.CreatProjectInfo;
import entity.NewCabinetInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.AddCabinetActivityPresenter;

import util.BottomDialogUtils;
import util.RecyclerViewHeightUtils;

import view_interface.AddCabinetActivityInterface;

/**
 * 添加控制器: 选择控制器型号、所挂的DTU和子设备地址, 加入工程的控制器后返回
 */
public class AddCabinetActivity extends BaseAppCompatActivity implements View.OnClickListener, AddCabinetActivityInterface {
    private AddCabinetActivityPresenter addCabinetActivityPresenter;
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Received only through the sticky event; the DTU list and the confirm step read it directly.
     */
    private CreatProjectInfo creatProjectInfo;
    private TextView model, dtu, address;
    /**
     * Kept so that a pick at a list position maps back to the full model record; the labels are
     * built from it in the same order.
     */
    private List<NewCabinetInfo> newCabinetInfoList;
    /**
     * The chosen model and DTU; confirm needs both set, plus a non-empty address.
     */
    private NewCabinetInfo newCabinetInfo;
    private CreatProjectInfo.BindDTUBean bindDTUBean;

    @Override
    protected void initContentView() {
        setContentView(R.layout.add_cabinet_layout);
    }

    @Override
    protected void init() {
        // Registering delivers any sticky CreatProjectInfo already posted, so the project is
        // present before the user can tap anything.
        EventBus.getDefault().register(this);
        addCabinetActivityPresenter = new AddCabinetActivityPresenter(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.add_cabinet));
        model = findViewById(R.id.model);
        dtu = findViewById(R.id.dtu);
        address = findViewById(R.id.address);
        model.setOnClickListener(this);
        dtu.setOnClickListener(this);
        address.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.model:
                // The model list arrives asynchronously in getDtuModelSuc, which opens the dialog.
                addCabinetActivityPresenter.getCabinetModel();
                break;
            case R.id.dtu:
                // DTU codes are listed in the project's order, so a pick at position i is bindDTU
                // entry i.
                List<String> dtuCodes = new ArrayList<>();
                for (CreatProjectInfo.BindDTUBean item : creatProjectInfo.getBindDTU()) {
                    dtuCodes.add(item.getDtuCode());
                }
                showBottomDialog(dtuCodes, R.id.dtu);
                break;
            case R.id.address:
                // Addresses depend on the DTU's config, so a DTU must be chosen first.
                if (bindDTUBean == null) {
                    T(getString(R.string.please_select) + getString(R.string.dtu_code));
                } else {
                    addCabinetActivityPresenter.getChildDeviceAdrressInfo(bindDTUBean.getConfigId());
                }
                break;
            case R.id.sure:
                if (newCabinetInfo == null || bindDTUBean == null || address.getText().length() == 0) {
                    T(getString(R.string.please_input_complete_info));
                } else {
                    CreatProjectInfo.BindCABBean bindCABBean = new CreatProjectInfo.BindCABBean();
                    bindCABBean.setCabinetTypeId(newCabinetInfo.getId());
                    bindCABBean.setCabinetTypeName(newCabinetInfo.getModelDesc());
                    bindCABBean.setConfigName(newCabinetInfo.getConfigName());
                    bindCABBean.setBeDtuCode(bindDTUBean.getDtuCode());
                    // The address field is only filled from the address list, whose entries are
                    // integers turned into text, so it parses back to an int.
                    bindCABBean.setSubId(Integer.parseInt(address.getText().toString()));
                    // Appends to the project's own list, so the posted object carries the new
                    // controller.
                    creatProjectInfo.getBindCAB().add(bindCABBean);
                    // A plain, non-sticky post, so only subscribers registered at this moment
                    // receive the updated project.
                    EventBus.getDefault().post(creatProjectInfo);
                    finish();
                }
                break;
            // Only the dialog's cancel view reaches this branch, because every other view that
            // uses this listener has its own case.
            default://底部列表的取消
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
                break;
        }
    }

    /**
     * 底部列表, 选中一项填入对应的选择框
     */
    private void showBottomDialog(final List<String> data, final int selectId) {
        // Each call creates a new BottomDialogUtils and keeps only the latest one in the field
        // that cancel dismisses.
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                view.findViewById(R.id.cancel).setOnClickListener(AddCabinetActivity.this);
                RecyclerViewHeightUtils.setRecyclerViewHeight(AddCabinetActivity.this, data.size(), recyclerView);
                BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(AddCabinetActivity.this, data, R.layout.bottomview_recyclerview_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, List<String> list, int position, boolean isScrolling) {
                        holder.setText(R.id.tv, list.get(position));
                    }
                };
                recyclerView.setLayoutManager(new LinearLayoutManager(AddCabinetActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        ((TextView) findViewById(selectId)).setText(data.get(position));
                        if (selectId == R.id.model) {
                            // The position maps straight into the model records because the labels
                            // were built from them in order; for example, label 2 is
                            // newCabinetInfoList entry 2.
                            newCabinetInfo = newCabinetInfoList.get(position);
                        } else if (selectId == R.id.dtu) {
                            //换了DTU, 子设备地址重新选择
                            bindDTUBean = creatProjectInfo.getBindDTU().get(position);
                            address.setText("");
                        }
                        dialogDismiss();
                    }
                });
            }
        };
    }

    @Override
    public void getDtuModelSuc(List<NewCabinetInfo> newCabinetInfoList) {
        this.newCabinetInfoList = newCabinetInfoList;
        List<String> models = new ArrayList<>();
        for (NewCabinetInfo item : newCabinetInfoList) {
            // Each label is the version followed by the description in parentheses; for example,
            // version V1 with description X shows as V1(X).
            models.add(item.getModelVersion() + "(" + item.getModelDesc() + ")");
        }
        showBottomDialog(models, R.id.model);
    }

    @Override
    public void getDtuModelFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    @Override
    public void getInfoSuc(ChildDeviceAddressInfo addressInfo) {
        List<String> addresses = new ArrayList<>();
        // A single-device config offers only its one slave address; otherwise the list offers the
        // sub number of each of the config's cabinet types.
        if (addressInfo.isIsSingle()) {
            addresses.add(String.valueOf(addressInfo.getCabinetPermissionEntity().getSlaveAddr()));
        } else {
            for (ChildDeviceAddressInfo.CabinetTypeEntitiesBean item : addressInfo.getCabinetTypeEntities()) {
                addresses.add(String.valueOf(item.getSubNo()));
            }
        }
        showBottomDialog(addresses, R.id.address);
    }

    @Override
    public void getInfoFail(int code, String msg) {
        T(getString(R.string.get_data_fail) + msg);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo info) {
        if (info != null) {
            creatProjectInfo = info;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister before teardown so the bus stops delivering events to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
