/*
 * Screen that creates a department from a name and a parent department. The parent is chosen in
 * DepartmentActivity, which reports back through a CodeInfo event carrying the id and display
 * name. On confirm both fields must be filled before the presenter saves. Success, the back button
 * and the system back key all reopen UserManagerActivity with the OrganizeBack extra and close
 * this screen.
 */
package com.belbeza;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import entity.AddDepartment;
import entity.CodeInfo;
import entity.DepartmentInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.AddDepartmentActivityPresenter;

import util.StringUtils;

import view_interface.AddDepartmentActivityInterface;

/**
 * 添加部门: 名称和上级部门(DepartmentActivity)
 * 用户管理打开本页时已关闭自己, 保存后或返回时重新打开它的组织管理页("OrganizeBack")
 */
public class AddDepartmentActivity extends BaseAppCompatActivity implements AddDepartmentActivityInterface, View.OnClickListener {
    private AddDepartmentActivityPresenter addDepartmentActivityPresenter;
    private EditText name;
    private TextView parent;
    /**
     * Id from the last CodeInfo event; it stays 0 until a parent is picked.
     */
    private int parentId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.add_department_layout);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        addDepartmentActivityPresenter = new AddDepartmentActivityPresenter(this, this);
    }

    @Override
    protected void initView() {
        name = findViewById(R.id.name);
        parent = findViewById(R.id.department);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        parent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Routed through onBackPressed so the toolbar back and the system back both return
                // to the organization page.
                onBackPressed();
                break;
            case R.id.department:
                Pop(DepartmentActivity.class);
                break;
            case R.id.sure:
                // In this class the parent text is only set together with parentId, so a non-empty
                // field means an id was chosen.
                if (StringUtils.StringIsEmpty(name) || StringUtils.StringIsEmpty(parent)) {
                    T(getString(R.string.please_input_complete_info));
                } else {
                    addDepartmentActivityPresenter.saveDepartment(new AddDepartment(name.getText().toString(), parentId));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeInfo info) {
        if (info != null) {
            parentId = info.getId();
            parent.setText(info.getResult());
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so leaving the screen always reopens the organization page.
        backToOrganize();
    }

    //回到用户管理的组织管理页
    private void backToOrganize() {
        // The key and value are both OrganizeBack, passed as a string extra to the relaunched
        // screen.
        Pop(UserManagerActivity.class, "OrganizeBack", "OrganizeBack");
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void saveDepartmentSuc(DepartmentInfo projectInfo) {
        T("添加部门成功!");
        backToOrganize();
    }

    @Override
    public void saveDepartmentFail(int code, String msg) {
        T("添加部门失败!" + msg);
    }
}
