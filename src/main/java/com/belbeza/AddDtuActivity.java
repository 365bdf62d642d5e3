/*
 * Lets the user add a DTU code to a project that arrives as a sticky CreatProjectInfo event, which
 * sets creatProjectInfo and projectId. Tapping the file row asks the presenter for communication
 * files and shows them in a bottom dialog. Picking a row there sets the file label and configId.
 * Confirming checks the code's length, rejects codes already bound to the project, then asks the
 * presenter to check the code with projectId. On success a new bind entry is appended to the
 * project's list, the project object is posted back on EventBus and the screen closes; scanned
 * codes arrive as CodeInfo events and fill the code field.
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

import entity.CheckDtuResult;
import entity.CodeInfo;
import entity.CommunicationFileInfo;
import entity.CreatProjectInfo;
import entity.SearchDtuInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.AddDtuActivityPresenter;

import util.BottomDialogUtils;
import util.RecyclerViewHeightUtils;

import view_interface.AddDtuActivityInterface;

public class AddDtuActivity extends BaseAppCompatActivity implements View.OnClickListener, AddDtuActivityInterface {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.dtu_num) EditText dtuNum;
    @BindView(R.id.file) TextView file;
    private BaseRecyclerAdapter<SearchDtuInfo> adapter;
    private AddDtuActivityPresenter addDtuActivityPresenter;
    private BottomDialogUtils bottomDialogUtils;
    private RecyclerView bottom_recyclerView;
    private BaseRecyclerAdapter<CommunicationFileInfo> bottom_adapter;
    /**
     * Holds the file label captured when the file row was tapped, so the dialog can highlight the
     * row whose name matches the current choice.
     */
    private String temp_text = "";
    /**
     * Stays 0 until a row in the file dialog is clicked; copied into the new bind entry on a
     * successful check.
     */
    private int configId;
    private CreatProjectInfo creatProjectInfo;
    /**
     * Remains 0 until the sticky project event is delivered; sent with every checkDtu request.
     */
    private long projectId=0;
    @Override
    protected void initContentView() {
        setContentView(R.layout.add_dtu_layout);
    }

    @Override
    protected void init() {
        // Registering here delivers any sticky CreatProjectInfo at once, so creatProjectInfo is
        // set before the user can confirm; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        addDtuActivityPresenter = new AddDtuActivityPresenter(this, this);
    }

    @Override
    protected void initView() {
        title.setText("添加DTU");
    }

    @Override
    protected void initEvent() {
    }


    @OnClick({R.id.back, R.id.file,R.id.sure,R.id.scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.file:
                // Snapshot taken before the request because the dialog is built later, in
                // getFileInfoSuc.
                temp_text=file.getText().toString();
                addDtuActivityPresenter.getCommunicationFileInfo();
                break;
            case R.id.sure:
                // Only character count is checked, not content: "1234567" has 7 characters and
                // gets the 8-character message, while any 8 characters pass.
                if(dtuNum.getText().length()==0){
                    T(getString(R.string.please_input_dtu_code));
                }else if (dtuNum.getText().length()!=8){
                    T(getString(R.string.please_input_8_number_dtu_code));
                }else {
                    // Local duplicate check against codes already bound to the project, using
                    // exact string equality, so the server is not asked about a code this project
                    // already has.
                    if(creatProjectInfo.getBindDTU()!=null){
                        for (CreatProjectInfo.BindDTUBean item : creatProjectInfo.getBindDTU()) {
                            if(dtuNum.getText().toString().equals(item.getDtuCode())){
                                T(getString(R.string.the_dtu_device_already_exists));
                                return;
                            }
                        }
                    }
                    // The result returns through checkDtuCodeSuc or checkDtuCodeFail.
                    addDtuActivityPresenter.checkDtu(dtuNum.getText().toString(),projectId);
                }
                break;
            case R.id.scan_code:
                // Passes extra type=dtu; a CodeInfo event received while registered fills the code
                // field in onEvent(CodeInfo).
                Pop(ScanCodeActivity.class,"type","dtu");
                break;
        }
    }

    /**
     * A new dialog helper is created per file request; convert wires the cancel button to this
     * activity's onClick, which dismisses it, then fills the list.
     */
    private void showBottomDialog( final List<CommunicationFileInfo> data) {
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View view,Dialog dialog) {
                bottom_recyclerView = view.findViewById(R.id.recyclerview);
                TextView cancel = view.findViewById(R.id.cancel);
                cancel.setOnClickListener(AddDtuActivity.this);
                initDialogBottomAdapter(data);
            }
        };
    }

    private void initDialogBottomAdapter(final List<CommunicationFileInfo> data) {
        // Sizes the list from the item count before the adapter is attached.
        RecyclerViewHeightUtils.setRecyclerViewHeight(this,data.size(),bottom_recyclerView);
        bottom_adapter = new BaseRecyclerAdapter<CommunicationFileInfo>(this, data, R.layout.bottomview_recyclerview_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<CommunicationFileInfo> data, int position,boolean isSelect) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(data.get(position).getShowName());
                // Highlights the row whose name equals the label captured when the row was tapped.
                if(temp_text.equals(data.get(position).getShowName())){
                    tv.setTextColor(AddDtuActivity.this.getResources().getColor(R.color.maincolor));
                }
            }
        };
        bottom_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bottom_recyclerView.setAdapter(bottom_adapter);
        bottom_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A pick updates both the visible label and configId, then closes the dialog.
                file.setText(data.get(position).getShowName());
                configId = data.get(position).getId();
                if(bottomDialogUtils!=null){
                    bottomDialogUtils.dialogDismiss();
                }
            }
        });
    }


    @Override
    public void checkDtuCodeSuc(CheckDtuResult result) {
        // A code already in use only shows the server's message and leaves the screen open for
        // another attempt.
        if(result.isIsused()){
            T(result.getMessage());
        }else {
            CreatProjectInfo.BindDTUBean bindDTUBean = new CreatProjectInfo.BindDTUBean();
            bindDTUBean.setDtuCode(dtuNum.getText().toString());
            bindDTUBean.setDtuname(result.getDtuname());
            bindDTUBean.setConfigId(configId);
            // Lazily creates the bound list for projects that have none yet.
            if(creatProjectInfo.getBindDTU()==null){
                creatProjectInfo.setBindDTU(new ArrayList<>());
            }
            creatProjectInfo.getBindDTU().add(bindDTUBean);
            // Posts the same mutated project object (not sticky), so subscribers see the new
            // entry; the activity then closes.
            EventBus.getDefault().post(creatProjectInfo);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeInfo info){
        if(info!=null){
                dtuNum.setText(info.getResult());
        }
    }

    @Override
    public void checkDtuCodeFail(int errorCode, String msg) {
        T(msg);
    }

    @Override
    public void getFileInfoSuc(List<CommunicationFileInfo> list) {
        showBottomDialog(list);
    }

    @Override
    public void getFileInfoFail(int errorCode, String msg) {
        // The error code and message are ignored; a generic failure text is shown.
        T(getString(R.string.get_data_fail));
    }


    /**
     * Sticky, so the last posted project info is received even if it was posted before this
     * activity registered.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo info){
        if(info!=null){
            creatProjectInfo=info;
            projectId = creatProjectInfo.getId();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Used only by the dialog's cancel button, as set in showBottomDialog.
     */
    @Override
    public void onClick(View view) {
        if(bottomDialogUtils!=null){
            bottomDialogUtils.dialogDismiss();
        }
    }
}
