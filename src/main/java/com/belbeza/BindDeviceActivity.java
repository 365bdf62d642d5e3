/*
 * Lets the user edit the DTUs and controllers bound to a project, held in a CreatProjectInfo that
 * arrives as a sticky EventBus event and is stored by onEvent. onResume reads that shared object,
 * so it must already be set when the activity resumes. On resume it either shows the empty-state
 * text or builds an outer list; each outer row regroups the project's controllers under its DTU by
 * matching beDtuCode to dtuCode and shows them in a nested list. Delete buttons store the chosen
 * bean in temp fields before the confirm dialog edits the shared lists and refreshes the adapters.
 * The sure button checks that every DTU has a controller, then sends an UpdateThreeInfo to the
 * presenter, which reports back through updateProjecSuc or updateProjecFail.
 */
package com.belbeza;

import adapter.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import control.RecyclerScrollView;

import entity.CreatProjectInfo;
import entity.UpdateThreeInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.BindDeviceActivityPresenter;

import util.BottomDialogUtils;
import util.ButtonPermissionUtils;

import view_interface.BindDeviceActivityInterface;

public class BindDeviceActivity extends BaseAppCompatActivity implements View.OnClickListener, BindDeviceActivityInterface {
    private AlertDialog alertDialog;
    private BindDeviceActivityPresenter bindDeviceActivityPresenter;
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Project being edited; every list, delete and save step reads and changes its getBindDTU and
     * getBindCAB lists in place.
     */
    private CreatProjectInfo creatProjectInfo;
    /**
     * Each bound outer row builds a new inner adapter and stores it here, so this refers to the
     * adapter of the row bound most recently.
     */
    private BaseRecyclerAdapter<CreatProjectInfo.BindCABBean> itemAdapter;
    @BindView(R.id.not_bind_tv)
    TextView notBindTv;
    @BindView(R.id.scrollview)
    RecyclerScrollView scrollView;
    private BaseRecyclerAdapter<CreatProjectInfo.BindDTUBean> slideAdapter;
    @BindView(R.id.slide_recyclerview)
    RecyclerView slideRecyclerView;
    /**
     * Set by a row's delete button and read only by the confirm dialog's positive handler.
     */
    private CreatProjectInfo.BindCABBean temp_bindCabBean;
    private CreatProjectInfo.BindDTUBean temp_bindDtuBean;
    private String temp_dtuCode;
    @BindView(R.id.title)
    TextView title;
    private UpdateThreeInfo updateThreeInfo;

    @Override
    protected void initContentView() {
        setContentView(R.layout.bind_device_layout);
    }

    @Override
    protected void init() {
        // Registering with a sticky subscriber lets onEvent receive an already posted
        // CreatProjectInfo.
        EventBus.getDefault().register(this);
        this.bindDeviceActivityPresenter = new BindDeviceActivityPresenter(this, this);
    }

    @Override
    protected void initView() {
        this.title.setText("绑定设备");
    }

    @OnClick({R.id.back, R.id.add, R.id.sure})
    public void onViewClicked(View view) {
        // Back finishes, add opens the bottom sheet, and sure runs the validate-and-save path.
        int id = view.getId();
        if (id != R.id.add) {
            if (id != R.id.back) {
                // Without the project update permission, sure does nothing.
                if (id == R.id.sure && ButtonPermissionUtils.permissionIsTrue("sys:project:update", this)) {
                    // every DTU must have at least one controller attached
                    Iterator<CreatProjectInfo.BindDTUBean> it = this.creatProjectInfo.getBindDTU().iterator();
                    while (it.hasNext()) {
                        if (it.next().getBindCAB().size() == 0) {
                            T("有DTU设备下未添加控制器,请添加!");
                            return;
                        }
                    }
                    // With no DTUs there is nothing to send, so the activity just finishes.
                    // Otherwise it stays open until the presenter calls back.
                    if (this.creatProjectInfo.getBindDTU().size() > 0) {
                        this.updateThreeInfo = new UpdateThreeInfo(this.creatProjectInfo.getBindDTU(), this.creatProjectInfo.getBindCAB(), this.creatProjectInfo.getId());
                        this.bindDeviceActivityPresenter.updateProject(this.updateThreeInfo);
                        return;
                    }
                    finish();
                    return;
                }
                return;
            }
            finish();
            return;
        }
        showBottomDialog();
    }

    /**
     * convert routes all three sheet buttons to this activity's onClick. The instance is kept so
     * onClick can dismiss it.
     */
    private void showBottomDialog() {
        this.bottomDialogUtils = new BottomDialogUtils(this, R.layout.adddtuorcabinet_bottom_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                View cancelView = view.findViewById(R.id.cancel);
                View addDtuView = view.findViewById(R.id.addDtu);
                View addCabinetView = view.findViewById(R.id.addCabinet);
                addDtuView.setOnClickListener(BindDeviceActivity.this);
                addCabinetView.setOnClickListener(BindDeviceActivity.this);
                cancelView.setOnClickListener(BindDeviceActivity.this);
            }
        };
    }

    private void initSlideRecyclerview(final List<CreatProjectInfo.BindDTUBean> bindDTUBeans) {
        this.slideAdapter = new BaseRecyclerAdapter<CreatProjectInfo.BindDTUBean>(this, bindDTUBeans, R.layout.slide_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder baseRecyclerHolder, final List<CreatProjectInfo.BindDTUBean> data, final int position, boolean isScrolling) {
                baseRecyclerHolder.setText(R.id.dtu_name, data.get(position).getDtuCode());
                TextView deleteView = baseRecyclerHolder.getView(R.id.tv_delete);
                RecyclerView cabinetRecyclerView = baseRecyclerHolder.getView(R.id.item_recyclerview);
                ConstraintLayout constraintLayout = baseRecyclerHolder.getView(R.id.content_layout);
                final RecyclerView itemRecyclerView = baseRecyclerHolder.getView(R.id.item_recyclerview);
                final TextView clickArrow = baseRecyclerHolder.getView(R.id.click_arrow);
                // rebuild this DTU's controller list from the project's controllers
                bindDTUBeans.get(position).getBindCAB().clear();
                for (CreatProjectInfo.BindCABBean bindCABBean : BindDeviceActivity.this.creatProjectInfo.getBindCAB()) {
                    if (bindCABBean.getBeDtuCode().equals(bindDTUBeans.get(position).getDtuCode())) {
                        bindDTUBeans.get(position).getBindCAB().add(bindCABBean);
                    }
                }
                BindDeviceActivity.this.initItemAdapter(cabinetRecyclerView, bindDTUBeans.get(position).getBindCAB());
                constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the nested controller list and turns the arrow 90 degrees while
                        // it is expanded.
                        if (itemRecyclerView.getVisibility() == View.GONE) {
                            itemRecyclerView.setVisibility(View.VISIBLE);
                            clickArrow.setRotation(90.0f);
                            return;
                        }
                        itemRecyclerView.setVisibility(View.GONE);
                        clickArrow.setRotation(0.0f);
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the code and the bean are needed: the bean is removed from the DTU
                        // list, and the code finds that DTU's controllers.
                        BindDeviceActivity.this.temp_dtuCode = data.get(position).getDtuCode();
                        BindDeviceActivity.this.temp_bindDtuBean = data.get(position);
                        BindDeviceActivity.this.initAlerDialog("dtu");
                    }
                });
            }
        };
        this.slideRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.slideRecyclerView.setAdapter(this.slideAdapter);
    }

    /**
     * Inner list for one DTU. It works on the list it receives, which is the row's rebuilt
     * getBindCAB.
     */
    private void initItemAdapter(RecyclerView recyclerView, final List<CreatProjectInfo.BindCABBean> bindCAB) {
        this.itemAdapter = new BaseRecyclerAdapter<CreatProjectInfo.BindCABBean>(this, bindCAB, R.layout.dtu_item_layout2) {
            @Override
            public void convert(BaseRecyclerHolder baseRecyclerHolder, List<CreatProjectInfo.BindCABBean> data, final int position, boolean isScrolling) {
                TextView textView = baseRecyclerHolder.getView(R.id.tv_delete);
                baseRecyclerHolder.setText(R.id.dtu_name, bindCAB.get(position).getCabinetTypeName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the controller taken from this row's list for the confirm dialog.
                        BindDeviceActivity.this.temp_bindCabBean = bindCAB.get(position);
                        BindDeviceActivity.this.initAlerDialog("cabinet");
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.itemAdapter);
    }

    private void initAlerDialog(final String type) {
        // The positive handler closes the dialog through this field, so it is replaced with each
        // new dialog.
        this.alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (type.equals("dtu")) {
            builder.setMessage("确定删除此设备吗?");
        } else {
            builder.setMessage("确定删除此控制器吗?");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                BindDeviceActivity.this.alertDialog.dismiss();
                BindDeviceActivity.this.alertDialog = null;
                // The type string given by the delete button decides whether a DTU or a controller
                // is removed.
                if (type.equals("dtu")) {
                    // removing a DTU also removes the controllers bound to it
                    BindDeviceActivity.this.creatProjectInfo.getBindDTU().remove(BindDeviceActivity.this.temp_bindDtuBean);
                    if (BindDeviceActivity.this.creatProjectInfo.getBindCAB().size() != 0) {
                        // Removing through the iterator lets matching controllers be dropped
                        // during the loop without a ConcurrentModificationException.
                        Iterator<CreatProjectInfo.BindCABBean> it = BindDeviceActivity.this.creatProjectInfo.getBindCAB().iterator();
                        while (it.hasNext()) {
                            if (it.next().getBeDtuCode().equals(BindDeviceActivity.this.temp_dtuCode)) {
                                it.remove();
                            }
                        }
                    }
                    // Once the last DTU is gone, the empty-state text is shown.
                    if (BindDeviceActivity.this.creatProjectInfo.getBindDTU().size() == 0) {
                        BindDeviceActivity.this.notBindTv.setVisibility(View.VISIBLE);
                    }
                    BindDeviceActivity.this.slideAdapter.notifyDataSetChanged();
                    return;
                }
                // Removes the controller from the project list. The outer refresh rebinds the
                // rows, and their rebuilt lists no longer hold it.
                BindDeviceActivity.this.creatProjectInfo.getBindCAB().remove(BindDeviceActivity.this.temp_bindCabBean);
                BindDeviceActivity.this.slideAdapter.notifyDataSetChanged();
                BindDeviceActivity.this.itemAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                BindDeviceActivity.this.alertDialog = null;
            }
        });
        this.alertDialog = builder.create();
        this.alertDialog.show();
    }

    @Override
    public void onClick(View view) {
        // If no sticky CreatProjectInfo is present, this activity's project is posted again, so
        // the same object can still be retrieved while AddDtuActivity or AddCabinetActivity is
        // handed to Pop.
        CreatProjectInfo creatProjectInfo = EventBus.getDefault().getStickyEvent(CreatProjectInfo.class);
        int id = view.getId();
        if (id != R.id.addCabinet) {
            if (id == R.id.addDtu) {
                if (creatProjectInfo == null) {
                    EventBus.getDefault().postSticky(this.creatProjectInfo);
                }
                Pop(AddDtuActivity.class);
            }
        } else {
            if (creatProjectInfo == null) {
                EventBus.getDefault().postSticky(this.creatProjectInfo);
            }
            Pop(AddCabinetActivity.class);
        }
        // Runs for all three sheet buttons, including cancel, which has no branch of its own.
        if (this.bottomDialogUtils != null) {
            this.bottomDialogUtils.dialogDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the list matches the current content of the shared project
        // lists.
        if (this.creatProjectInfo.getBindDTU().size() == 0) {
            this.notBindTv.setVisibility(View.VISIBLE);
            return;
        }
        this.notBindTv.setVisibility(View.GONE);
        initSlideRecyclerview(this.creatProjectInfo.getBindDTU());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            this.creatProjectInfo = creatProjectInfo;
        }
    }

    @Override
    public void updateProjecSuc() {
        T("绑定设备成功!");
        finish();
    }

    @Override
    public void updateProjecFail(int code, String msg) {
        T("绑定设备失败,请重试!");
    }
}
