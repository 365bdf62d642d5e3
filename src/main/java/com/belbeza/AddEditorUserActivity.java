/*
 * Screen that adds or edits a user, depending on the type extra. In edit mode a sticky
 * UserListForDepartment.ListBean starts a fetch of the user's details, which fill the form and
 * then request the roles of that user's department. A department picked in DepartmentActivity
 * arrives as a CodeInfo event, clears the role and reloads the roles; a role is then picked from a
 * bottom list. On confirm all five fields must be non-empty, the text fields are copied into the
 * DepartmentUser, and the presenter saves or updates it.
 */
package com.belbeza;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;

import base.BaseAppCompatActivity;
import base.BaseRecyclerHolder;

import entity.CodeInfo;
import entity.DepartmentUser;
import entity.RoleForDepartmentInfo;
import entity.UserListForDepartment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.AddEditorUserActivityPresenter;

import util.BottomDialogUtils;
import util.StringUtils;

import view_interface.AddEditorUserActivityInterface;

/**
 * 添加/编辑用户: 姓名, 手机号, 邮箱, 所属部门(DepartmentActivity), 部门下的角色
 * type "add" 保存新用户; "editor" 由粘性事件 UserListForDepartment.ListBean 取用户信息后更新
 */
public class AddEditorUserActivity extends BaseAppCompatActivity implements AddEditorUserActivityInterface, View.OnClickListener {
    private AddEditorUserActivityPresenter addEditorUserActivityPresenter;
    /**
     * Must be present, because the title, confirm and sticky-event code all call equals on it.
     * Only "add" saves a new user; any other value updates.
     */
    private String type;
    private EditText name;
    private EditText phone;
    private EditText mail;
    private TextView department;
    private TextView role;
    /**
     * Gets its id, department and role ids from events and callbacks; name, phone and email are
     * copied from the fields only on confirm.
     */
    private DepartmentUser departmentUser = new DepartmentUser();
    private List<RoleForDepartmentInfo.ListBean> roleList = new ArrayList<>();//所选部门下的角色
    private BottomDialogUtils bottomDialogUtils;

    @Override
    protected void initContentView() {
        setContentView(R.layout.add_editor_user_layout);
    }

    @Override
    protected void init() {
        addEditorUserActivityPresenter = new AddEditorUserActivityPresenter(this, this);
        type = getIntent().getStringExtra("type");
        // Registered after type is read, because a sticky ListBean delivered during registration
        // already checks the type.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        mail = findViewById(R.id.email);
        department = findViewById(R.id.department);
        role = findViewById(R.id.role);
        ((TextView) findViewById(R.id.title)).setText(getString(type.equals("add") ? R.string.add_user : R.string.editor_user));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        department.setOnClickListener(this);
        role.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.department:
                Pop(DepartmentActivity.class);
                break;
            case R.id.role:
                // Roles load asynchronously after a department is set, so until they arrive the
                // list is empty and no dialog opens.
                if (roleList.isEmpty()) {
                    T(getString(R.string.department_no_role));
                } else {
                    showRoleDialog();
                }
                break;
            case R.id.sure:
                // Department and role are checked by their displayed text, which the handlers set
                // and clear together with deptId and roleIdList.
                if (StringUtils.StringIsEmpty(name) || StringUtils.StringIsEmpty(phone) || StringUtils.StringIsEmpty(mail)
                        || StringUtils.StringIsEmpty(department) || StringUtils.StringIsEmpty(role)) {
                    T(getString(R.string.please_input_complete_info));
                    return;
                }
                departmentUser.setUserName(name.getText().toString());
                departmentUser.setUserMobile(phone.getText().toString());
                departmentUser.setUserEmail(mail.getText().toString());
                // In edit mode the object also holds the id copied in getUserInfoSuc, which the
                // add path never sets.
                if (type.equals("add")) {
                    addEditorUserActivityPresenter.saveUser(departmentUser);
                } else {
                    addEditorUserActivityPresenter.updateUser(departmentUser);
                }
                break;
        }
    }

    //底部弹出部门下的角色列表
    private void showRoleDialog() {
        bottomDialogUtils = new BottomDialogUtils(this, R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtils.dialogDismiss();
                    }
                });
                // The adapter gets the roleList reference that is current when the dialog is
                // built; a later department change replaces the field, not this list.
                BaseRecyclerAdapter<RoleForDepartmentInfo.ListBean> adapter = new BaseRecyclerAdapter<RoleForDepartmentInfo.ListBean>(AddEditorUserActivity.this, roleList, R.layout.bottomview_recyclerview_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, List<RoleForDepartmentInfo.ListBean> list, int position, boolean isScrolling) {
                        holder.setText(R.id.tv, list.get(position).getRoleName());
                    }
                };
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // A role pick replaces any earlier roles with a one-element list; for
                        // example, picking role id 5 sets roleIdList to [5].
                        List<Integer> roleIdList = new ArrayList<>();
                        roleIdList.add(roleList.get(position).getRoleId());
                        departmentUser.setRoleIdList(roleIdList);
                        role.setText(roleList.get(position).getRoleName());
                        bottomDialogUtils.dialogDismiss();
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(AddEditorUserActivity.this));
                recyclerView.setAdapter(adapter);
            }
        };
    }

    //编辑: 取该用户的详细信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserListForDepartment.ListBean event) {
        // In add mode the sticky event is ignored, so a user left on the bus from an earlier edit
        // does not fill the form.
        if (event != null && !type.equals("add")) {
            addEditorUserActivityPresenter.getUserInfo(event.getId());
        }
    }

    //选择部门后, 重新选择该部门下的角色
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeInfo info) {
        if (info != null) {
            departmentUser.setDeptId(info.getId());
            // Roles belong to a department, so the old role choice is dropped before the new
            // department's roles arrive.
            departmentUser.setRoleIdList(null);
            department.setText(info.getResult());
            role.setText("");
            // Emptied at once so the role button reports no roles until the reload finishes.
            roleList = new ArrayList<>();
            addEditorUserActivityPresenter.getRoleForDepartment(info.getId());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister before teardown so neither sticky nor plain events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void saveUserSuc() {
        T("添加用户成功!");
        finish();
    }

    @Override
    public void saveUserFail(int code, String msg) {
        T("添加用户失败!" + msg);
    }

    @Override
    public void getRoleForDepartmentSuc(RoleForDepartmentInfo roleForDepartmentInfo) {
        // Replaces the list that the next role dialog will show.
        roleList = roleForDepartmentInfo.getList();
        for (RoleForDepartmentInfo.ListBean item : roleList) {
            // Shows the name of a loaded role whose id is already in the user's role list, which
            // is how an edited user's role appears after getUserInfoSuc. After a department change
            // roleIdList is null, so nothing is shown; when several roles match, the last one
            // wins.
            if (departmentUser.getRoleIdList() != null && departmentUser.getRoleIdList().contains(item.getRoleId())) {
                role.setText(item.getRoleName());
            }
        }
    }

    @Override
    public void getRoleForDepartmentFail(int code, String msg) {
        T("获取角色列表失败!" + msg);
    }

    @Override
    public void updateUserSuc() {
        T("编辑用户成功!");
        finish();
    }

    @Override
    public void updateUserFail(int code, String msg) {
        T("编辑用户失败!" + msg);
    }

    @Override
    public void getUserInfoSuc(UserListForDepartment.ListBean userInfo) {
        departmentUser.setId(userInfo.getId());
        departmentUser.setDeptId(userInfo.getDeptId());
        // Role ids are stored before the roles are fetched so getRoleForDepartmentSuc can show the
        // matching role name.
        departmentUser.setRoleIdList(userInfo.getRoleIdList());
        name.setText(userInfo.getUserName());
        phone.setText(userInfo.getUserMobile());
        mail.setText(userInfo.getUserEmail());
        department.setText(userInfo.getDeptName());
        // Loads the roles of the user's own department, so the role picker works without choosing
        // the department again.
        addEditorUserActivityPresenter.getRoleForDepartment(userInfo.getDeptId());
    }

    @Override
    public void getUserInfoFail(int code, String msg) {
        T("获取用户信息失败!" + msg);
    }
}
