/*
 * Adds or edits a department role; the type extra "add" selects add mode, and any other value
 * selects edit mode. In edit mode a sticky role event triggers a role fetch, whose success stores
 * roleInfo and fills the name and department. Both modes load the web permission list, then the
 * app list, flattening each into a local list used to turn menu ids into labels. The permission
 * buttons post the current ids as a sticky event before opening the selector, and the chosen ids
 * return as a List event stored for the side in clientType. The department picker returns a
 * CodeInfo event, and confirming saves or updates the role.
 */
package com.belbeza;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import entity.CodeInfo;
import entity.DepartmentRole;
import entity.PermissionAndHasSelect;
import entity.PermissionInfo;
import entity.RoleForDepartmentInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.AddEditorRoleActivityPresenter;

import view_interface.AddEditorRoleActivityInterface;

public class AddEditorRoleActivity extends BaseAppCompatActivity implements AddEditorRoleActivityInterface {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.role_name)
    EditText roleName;
    @BindView(R.id.web_permission)
    TextView webPermission;
    @BindView(R.id.app_permission)
    TextView appPermission;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.sure)
    Button sure;
    private AddEditorRoleActivityPresenter addEditorRoleActivityPresenter;
    private DepartmentRole departmentRole = new DepartmentRole();
    private String type = "";
    private int clientType = 0 ;//0--表示web端；1--app端   默认是0
    private int listType = 0;//正在请求的权限列表: 0--web端；1--app端
    /**
     * Flattened permission trees, filled by initLocalPermissionData, used to look up a name for a
     * menu id.
     */
    private List<PermissionInfo> webPerList = new ArrayList<>();
    private List<PermissionInfo> appPerList = new ArrayList<>();
    /**
     * Current selections for the role, passed as preselected ids to the permission screen;
     * replaced by the loaded role in edit mode.
     */
    private RoleForDepartmentInfo.ListBean roleInfo = new RoleForDepartmentInfo.ListBean();

    @Override
    protected void initContentView() {
        setContentView(R.layout.add_editor_role_activity_layout);
    }

    @Override
    protected void init() {
        // Registering first matters: a sticky role event is delivered during register while the
        // presenter is still null, so that handler creates it and fetches the role, and the null
        // check below keeps that instance.
        EventBus.getDefault().register(this);
        if (addEditorRoleActivityPresenter == null) {
            addEditorRoleActivityPresenter = new AddEditorRoleActivityPresenter(this, this);
        }
        // Any value other than "add" is treated as edit mode by initView and the confirm button.
        type = getIntent().getStringExtra("type");
    }


    @Override
    protected void initView() {
        if (type.equals("add")) {
            title.setText(getResources().getString(R.string.add_role));
            // listType is 0 here, so the web list arrives first and getPermissionListSuc then
            // chains the app list.
            addEditorRoleActivityPresenter.getPermissionList(clientType);
        } else {
            title.setText(getResources().getString(R.string.editor_role));
        }

    }

    @Override
    protected void initEvent() {
        roleName.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.back, R.id.web_permission, R.id.app_permission, R.id.department, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.web_permission:
                //跳转Web端权限选择
                clientType = 0;
                PermissionAndHasSelect select = new PermissionAndHasSelect(null, roleInfo.getWebMenuIdList());
                // Sticky so the selector screen can read the preselected ids after it starts and
                // registers.
                EventBus.getDefault().postSticky(select);
                Pop(PermissionSelectActivity.class, new String[]{"type", "clientType"}, new String[]{type, "web"});
                break;
            case R.id.app_permission:
                //跳转App端权限选择
                clientType = 1;
                PermissionAndHasSelect appselect = new PermissionAndHasSelect(null, roleInfo.getAppMenuIdList());
                EventBus.getDefault().postSticky(appselect);
                Pop(PermissionSelectActivity.class, new String[]{"type", "clientType"}, new String[]{type, "app"});
                break;
            case R.id.department:
                //跳转部门选择
                Pop(DepartmentActivity.class);
                break;
            case R.id.sure:
                //点击确认
                departmentRole.setRoleName(roleName.getText().toString());
                if (type.equals("add")) {
                    addEditorRoleActivityPresenter.saveRole(departmentRole);
                } else {
                    addEditorRoleActivityPresenter.updateRole(departmentRole);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeInfo info) {
        if (info != null) {
            // CodeInfo carries the chosen department here: its id becomes deptId and its result
            // text the label.
            departmentRole.setDeptId(info.getId());
            department.setText(info.getResult());
            sureIsEnable();
        }
    }


    /**
     * Generic types are erased, so any posted List event reaches this method; clientType alone
     * decides whether it is the web or app selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<Integer> menus) {
        if (menus != null) {
            if (clientType == 0) {
                departmentRole.setWebMenuIdList(menus);
                roleInfo.setWebMenuIdList(menus);
                updatePermissionView();
            } else if (clientType == 1) {
                departmentRole.setAppMenuIdList(menus);
                roleInfo.setAppMenuIdList(menus);
                updatePermissionView();
            }
        }
    }

    /**
     * Labels the button with the name of the item matching the last selected id, adding "..." when
     * more ids exist: ids [3, 7] with item 7 named "Report" gives "Report...". An empty list
     * leaves the label unchanged.
     */
    private void updatePermissionView() {
        if (clientType == 0) {
            if (departmentRole.getWebMenuIdList().size() > 0) {
                for (PermissionInfo item : webPerList) {
                    if (item.getMenuId() == departmentRole.getWebMenuIdList().get(departmentRole.getWebMenuIdList().size() - 1)) {
                        if (departmentRole.getWebMenuIdList().size() > 1) {
                            webPermission.setText(item.getName()+"...");
                        } else if (departmentRole.getWebMenuIdList().size() == 1) {
                            webPermission.setText(item.getName());
                        }
                    }
                }
            }
        } else if (clientType == 1) {
            if (departmentRole.getAppMenuIdList().size() > 0) {
                for (PermissionInfo item : appPerList) {
                    if (item.getMenuId() == departmentRole.getAppMenuIdList().get(departmentRole.getAppMenuIdList().size() - 1)) {
                        if (departmentRole.getAppMenuIdList().size() > 1) {
                            appPermission.setText(item.getName()+"...");
                        } else if (departmentRole.getAppMenuIdList().size() == 1) {
                            appPermission.setText(item.getName());
                        }
                    }
                }
            }
        }

    }

    /**
     * Sticky edit-mode entry point carrying the role to edit.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RoleForDepartmentInfo.ListBean event) {
        if (event != null) {
            departmentRole.setRoleId(event.getRoleId());
            if (addEditorRoleActivityPresenter == null) {
                addEditorRoleActivityPresenter = new AddEditorRoleActivityPresenter(this, this);
                // The fetch runs only when this handler created the presenter, which happens on
                // the delivery during register in init.
                addEditorRoleActivityPresenter.getRoleInfo(event.getRoleId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //page输入框中任意一个变化时，确认按钮的状态
    private void sureIsEnable() {
        // Enabled only when both the role name and the department label are non-empty; called from
        // the text watcher, the department event and the role load.
        if (roleName.getText().length() != 0 && department.getText().length() != 0) {
            sure.setEnabled(true);
            sure.setBackgroundResource(R.drawable.button_rect_bg_main);
        } else {
            sure.setEnabled(false);
            sure.setBackgroundResource(R.drawable.button_rect_bg_gray);
        }
    }

    /**
     * Only afterTextChanged does work, rechecking the confirm button on each edit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            sureIsEnable();
        }
    };


    @Override
    public void getRoleInfoSuc(RoleForDepartmentInfo.ListBean roleInfo) {
        // Stored before the lists arrive, because getPermissionListSuc labels the buttons from
        // roleInfo's id lists.
        this.roleInfo = roleInfo;
        // listType starts at 0, so this requests the web list first.
        addEditorRoleActivityPresenter.getPermissionList(listType);
        //给departmentRole赋初始值
        departmentRole.setRoleName(roleInfo.getRoleName());
        departmentRole.setDeptId(roleInfo.getDeptId());
        departmentRole.setAppMenuIdList(roleInfo.getAppMenuIdList());
        departmentRole.setWebMenuIdList(roleInfo.getWebMenuIdList());
        roleName.setText(roleInfo.getRoleName());
        department.setText(roleInfo.getDeptName());
        sureIsEnable();
    }

    @Override
    public void getRoleInfoFail(int errorCode, String msg) {
        T("获取角色信息失败!" + msg);
    }

    @Override
    public void getPermissionListSuc(List<PermissionInfo> data) {
        // listType is flipped before the app list is requested and is never set back, so the next
        // success and all later ones go to the app branch.
        if (listType == 0) {
            //web端列表到达后接着请求app端列表
            listType = 1;
            addEditorRoleActivityPresenter.getPermissionList(listType);
            // Appends to webPerList without clearing it first.
            initLocalPermissionData(data, webPerList);
            if (roleInfo.getWebMenuIdList().size() > 0) {
                for (PermissionInfo item : webPerList) {
                    // Matches the last selected id. A direct match breaks the outer loop; a match
                    // among an item's son menus only ends the inner loop, so the outer scan
                    // continues.
                    if (item.getMenuId() == roleInfo.getWebMenuIdList().get(roleInfo.getWebMenuIdList().size() - 1)) {
                        if (roleInfo.getWebMenuIdList().size() > 1) {
                            webPermission.setText(item.getName()+"...");
                        } else if (roleInfo.getWebMenuIdList().size() == 1) {
                            webPermission.setText(item.getName());
                        }
                        break;
                    } else {
                        if (item.getSonMenus().size() != 0) {
                            for (PermissionInfo info : item.getSonMenus()) {
                                if (info.getMenuId() == roleInfo.getWebMenuIdList().get(roleInfo.getWebMenuIdList().size() - 1)) {
                                    if (roleInfo.getWebMenuIdList().size() > 1) {
                                        webPermission.setText(info.getName()+"...");
                                    } else if (roleInfo.getWebMenuIdList().size() == 1) {
                                        webPermission.setText(info.getName());
                                    }
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Same labeling as the web branch, using the app list and app ids.
            initLocalPermissionData(data, appPerList);
            if (roleInfo.getAppMenuIdList().size() > 0) {
                for (PermissionInfo item : appPerList) {
                    if (item.getMenuId() == roleInfo.getAppMenuIdList().get(roleInfo.getAppMenuIdList().size() - 1)) {
                        if (roleInfo.getAppMenuIdList().size() > 1) {
                            appPermission.setText(item.getName()+"...");
                        } else if (roleInfo.getAppMenuIdList().size() == 1) {
                            appPermission.setText(item.getName());
                        }
                        break;
                    } else {
                        if (item.getSonMenus().size() != 0) {
                            for (PermissionInfo info : item.getSonMenus()) {
                                if (info.getMenuId() == roleInfo.getAppMenuIdList().get(roleInfo.getAppMenuIdList().size() - 1)) {
                                    if (roleInfo.getAppMenuIdList().size() > 1) {
                                        appPermission.setText(info.getName()+"...");
                                    } else if (roleInfo.getAppMenuIdList().size() == 1) {
                                        appPermission.setText(info.getName());
                                    }
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //将拿到的权限列表按照顺序铺展开
    private void initLocalPermissionData(List<PermissionInfo> data, List<PermissionInfo> local) {
        // Only the children of the first root are used, so data must be non-empty. They are added
        // depth-first up to three levels: root with A(A1(A1a)) and B gives A, A1, A1a, B.
        for (PermissionInfo item : data.get(0).getSonMenus()) {
            local.add(item);
            if (item.getSonMenus().size() != 0) {
                for (PermissionInfo i : item.getSonMenus()) {
                    local.add(i);
                    if (i.getSonMenus().size() != 0) {
                        for (PermissionInfo j : i.getSonMenus()) {
                            local.add(j);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getPermissionListFail(int errorCode, String msg) {
        // The server message is appended to the fixed text.
        T("获取权限列表失败!" + msg);
    }

    @Override
    public void saveRoleSuc() {
        T("添加角色成功!");
        finish();
    }

    @Override
    public void saveRoleFail(int errorCode, String msg) {
        // The message is ignored and the screen stays open after a failure.
        T("添加角色失败!");
    }

    @Override
    public void updateRoleSuc() {
        T("编辑角色成功!");
        // Closes only on success; updateRoleFail leaves the screen open for another try.
        finish();
    }

    @Override
    public void updateRoleFail(int errorCode, String msg) {
        T("编辑角色失败!");
    }
}
