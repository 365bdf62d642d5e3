/*
 * Drives UserManagerActivity, reached from the main screen's manager button, through its tabs for
 * users, roles, projects and departments, and checks the platform's tables after each add, edit or
 * delete. open signs in, clicks the button, checks the intent that was started and builds the
 * activity from it, keeping its controller. The tab fragments reuse the same view ids, so views
 * are looked up through tab, which searches the first fragment of the given class. Fixture rows
 * are inserted before open so the first load already sees them.
 */
package com.belbeza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fragment.usermanagefragment.OrganizeManagefragment;
import fragment.usermanagefragment.ProjectManageFragment;
import fragment.usermanagefragment.RoleManageFragment;
import fragment.usermanagefragment.UserManageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organisation management: UserManagerActivity's tabs of users, roles, projects and departments. */
public class UserManagerTest extends AppTest {
    /**
     * Kept so a test can pause and resume the activity; the add-user test does this before looking
     * for the new row.
     */
    private ActivityController<UserManagerActivity> controller;

    /** the admin opens user management with `manager` on the main screen's project tab */
    private UserManagerActivity open() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.manager));
        // The intent the main screen really started is reused, so any extras it adds reach
        // UserManagerActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserManagerActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(UserManagerActivity.class, intent).setup();
        return controller.get();
    }

    /** a view of the tab's fragment (the tabs share ids) */
    static <T extends View> T tab(UserManagerActivity a, Class<? extends Fragment> type, int id) {
        // The first fragment of that class is used, and its getView is read as is, so that tab
        // must already have created its view.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        // An AssertionError, not null, makes a missing tab fail where it was asked for.
        throw new AssertionError(type + " not shown");
    }

    /**
     * The latest dialog must be an AlertDialog or the cast fails; its positive button confirms.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** picks a department in DepartmentActivity, which from opened */
    static void pickDepartment(Activity from, String name) {
        // The caller has already clicked the view that opens the picker; once a row is chosen the
        // picker must finish, returning the choice to `from`.
        DepartmentActivity departments = next(from, DepartmentActivity.class);
        click(row(departments.findViewById(R.id.recyclerview), R.id.tv, name));
        assertTrue(departments.isFinishing());
    }

    /**
     * Returns the same object it inserted, so the test can name it at the call.
     */
    private static JsonObject fixture(String table, JsonObject row) {
        platform.insert(table, row);
        return row;
    }

    @Test
    public void usersByDepartmentSearchAndDelete() {
        // A user of department 3 in tenant 1; later in the test it is reached only through search.
        JsonObject gone = new JsonObject();
        gone.addProperty("userName", "离职员工");
        gone.addProperty("userMobile", "13900000901");
        gone.addProperty("tenantId", 1);
        gone.addProperty("deptId", 3);
        fixture("users", gone);
        UserManagerActivity a = open();
        assertEquals(a.getString(R.string.user_management), text(a, R.id.title));
        TextView company = tab(a, UserManageFragment.class, R.id.company);
        // The company label names the department whose users are shown, and it starts at the
        // tenant's root.
        await(() -> "北方热力".equals(company.getText().toString()));
        RecyclerView users = tab(a, UserManageFragment.class, R.id.slide_recyclerview);
        // A user of the root department is listed before any department is opened.
        row(users, R.id.name, "张工");

        long unlisted = platform.insert("departments", new JsonObject());// a department of no tenant: the platform fails the list
        click(row(tab(a, UserManageFragment.class, R.id.recyclerview), R.id.tv, "运维部").findViewById(R.id.next));
        // showedToast looks through all toasts shown, so a later toast cannot hide the failure
        // one.
        await(() -> ShadowToast.showedToast("获取归属失败!"));
        pause(500);// the users of the department shown come back
        assertEquals("北方热力", company.getText().toString());
        // With the empty row gone, the same click lists the department and the label switches to
        // it.
        platform.delete("departments", unlisted);
        click(row(tab(a, UserManageFragment.class, R.id.recyclerview), R.id.tv, "运维部").findViewById(R.id.next));
        assertEquals("运维部", company.getText().toString());
        row(users, R.id.name, "李工");
        // `last` goes back up one level, to the root.
        click(tab(a, UserManageFragment.class, R.id.last));
        assertEquals("北方热力", company.getText().toString());

        ((EditText) tab(a, UserManageFragment.class, R.id.search_et)).setText("离职");
        // Typed search text sends results to a separate search list, where the fixture user's
        // delete button is clicked.
        RecyclerView found = tab(a, UserManageFragment.class, R.id.search_slide_recyclerview);
        click(row(found, R.id.name, "离职员工").findViewById(R.id.tv_delete));
        confirm();
        await(() -> "删除用户成功!".equals(toast()));
        assertNull(platform.find("users", "userMobile", "13900000901"));
    }

    @Test
    public void addAndEditAUser() {
        UserManagerActivity a = open();
        // On the user tab, which shows first, top_tv_view adds a user.
        click(a.findViewById(R.id.top_tv_view));
        AddEditorUserActivity add = next(a, AddEditorUserActivity.class);
        assertEquals(a.getString(R.string.add_user), text(add, R.id.title));
        ((EditText) add.findViewById(R.id.name)).setText("孙工");
        ((EditText) add.findViewById(R.id.phone)).setText("13900000902");
        ((EditText) add.findViewById(R.id.email)).setText("sun@example.com");
        // With no department chosen, the form is refused with the incomplete-info toast.
        click(add.findViewById(R.id.sure));
        assertEquals(a.getString(R.string.please_input_complete_info), toast());
        click(add.findViewById(R.id.department));
        // The department field then shows the chosen name.
        pickDepartment(add, "北方热力");
        assertEquals("北方热力", text(add, R.id.department));
        // the department's roles come in the background: until then the role list is empty
        await(() -> add.findViewById(R.id.role).performClick() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null);
        // The role picked here is saved as roleIdList [1], with deptId 1 from the department.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), R.id.tv, "管理员"));
        click(add.findViewById(R.id.sure));
        await(() -> "添加用户成功!".equals(toast()));
        JsonObject saved = platform.find("users", "userMobile", "13900000902");
        assertEquals(1, saved.get("deptId").getAsInt());
        assertEquals("[1]", saved.get("roleIdList").toString());

        // The new user's row is looked for only after the activity is paused and resumed, as when
        // coming back from the add screen.
        controller.pause().resume();
        click(row(tab(a, UserManageFragment.class, R.id.slide_recyclerview), R.id.name, "孙工"));
        AddEditorUserActivity edit = next(a, AddEditorUserActivity.class);
        // The role name fills in only after the editor loads the user, so this wait comes before
        // the other checks.
        await(() -> "管理员".equals(text(edit, R.id.role)));
        assertEquals("13900000902", text(edit, R.id.phone));
        ((EditText) edit.findViewById(R.id.name)).setText("孙工程师");
        click(edit.findViewById(R.id.sure));
        await(() -> "编辑用户成功!".equals(toast()));
        assertEquals("孙工程师", saved.get("userName").getAsString());
    }

    @Test
    public void addARoleWithWebPermissions() {
        UserManagerActivity a = open();
        // On the role tab, the next line waits until a role of the root is listed.
        click(a.findViewById(R.id.role_manage));
        row(tab(a, RoleManageFragment.class, R.id.slide_recyclerview), R.id.name, "管理员");
        click(a.findViewById(R.id.top_tv_view));
        AddEditorRoleActivity add = next(a, AddEditorRoleActivity.class);
        // the web permissions first, while the web and the app menus still arrive one after the other
        click(add.findViewById(R.id.web_permission));
        PermissionSelectActivity permissions = next(add, PermissionSelectActivity.class);
        assertEquals(a.getString(R.string.web_permission), text(permissions, R.id.title));
        RecyclerView menus = permissions.findViewById(R.id.recyclerview);
        // Ticking the one row is enough for the other row to become checked as well, which the
        // next line waits for.
        click(row(menus, R.id.permission_set, "工程列表").findViewById(R.id.permission_set));
        await(() -> ((CheckBox) row(menus, R.id.permission_set, "删除工程").findViewById(R.id.permission_set)).isChecked());
        click(permissions.findViewById(R.id.sure));
        // The web_permission field shows one chosen name followed by an ellipsis.
        assertEquals("删除工程...", text(add, R.id.web_permission));

        // sure stays disabled until both a role name and a department are set, and clearing the
        // name disables it again.
        View sure = add.findViewById(R.id.sure);
        assertFalse(sure.isEnabled());
        ((EditText) add.findViewById(R.id.role_name)).setText("巡检员");
        assertFalse(sure.isEnabled());
        click(add.findViewById(R.id.department));
        pickDepartment(add, "北方热力");
        assertTrue(sure.isEnabled());
        ((EditText) add.findViewById(R.id.role_name)).setText("");
        assertFalse(sure.isEnabled());
        ((EditText) add.findViewById(R.id.role_name)).setText("巡检员");
        click(sure);
        await(() -> "添加角色成功!".equals(toast()));
        JsonObject role = platform.find("roles", "roleName", "巡检员");
        // The two ticked web menus are sent as ids 25 and 26; no app menus were chosen, so that
        // list is sent empty.
        assertEquals("[25,26]", role.get("webMenuIdList").toString());
        assertEquals("[]", role.get("appMenuIdList").toString());
        assertEquals(1, role.get("deptId").getAsInt());
    }

    @Test
    public void editSearchAndDeleteARole() {
        // A role of department 2 with empty menu lists; its roleId is set from insert's return
        // value.
        JsonObject role = new JsonObject();
        role.addProperty("roleName", "临时角色");
        role.addProperty("deptId", 2);
        role.add("webMenuIdList", new JsonArray());
        role.add("appMenuIdList", new JsonArray());
        role.addProperty("roleId", platform.insert("roles", role));
        UserManagerActivity a = open();
        click(a.findViewById(R.id.role_manage));
        row(tab(a, RoleManageFragment.class, R.id.slide_recyclerview), R.id.name, "管理员");// the root's roles first
        long unlisted = platform.insert("departments", new JsonObject());// a department of no tenant: the platform fails the list
        click(row(tab(a, RoleManageFragment.class, R.id.recyclerview), R.id.tv, "工程部").findViewById(R.id.next));
        await(() -> ShadowToast.showedToast("获取归属失败!"));
        pause(500);// the roles of the department shown come back
        // After the failed list the label stays on the root and the up button stays hidden, as at
        // the top level.
        assertEquals("北方热力", ((TextView) tab(a, RoleManageFragment.class, R.id.company)).getText().toString());
        assertEquals(View.GONE, tab(a, RoleManageFragment.class, R.id.last).getVisibility());
        platform.delete("departments", unlisted);
        click(row(tab(a, RoleManageFragment.class, R.id.recyclerview), R.id.tv, "工程部").findViewById(R.id.next));
        // The fixture role is opened from the department's list.
        click(row(tab(a, RoleManageFragment.class, R.id.slide_recyclerview), R.id.name, "临时角色"));
        AddEditorRoleActivity edit = next(a, AddEditorRoleActivity.class);
        assertEquals(a.getString(R.string.editor_role), text(edit, R.id.title));
        // The department name fills in after the editor has loaded the role.
        await(() -> "工程部".equals(text(edit, R.id.department)));
        ((EditText) edit.findViewById(R.id.role_name)).setText("临时巡检");
        click(edit.findViewById(R.id.sure));
        await(() -> "编辑角色成功!".equals(toast()));
        // The rename shows on the fixture object itself, so the platform keeps the inserted row
        // object.
        assertEquals("临时巡检", role.get("roleName").getAsString());

        ((EditText) tab(a, RoleManageFragment.class, R.id.search_et)).setText("临时");
        // Search lists the renamed role, and its delete button is clicked there.
        click(row(tab(a, RoleManageFragment.class, R.id.search_slide_recyclerview), R.id.name, "临时巡检").findViewById(R.id.tv_delete));
        confirm();
        await(() -> "删除角色成功!".equals(toast()));
        assertNull(platform.find("roles", "roleName", "临时巡检"));
    }

    @Test
    public void projectsByDepartment() {
        JsonObject project = new JsonObject();
        project.addProperty("prjName", "待删除工程");
        project.addProperty("tenantId", 1);
        project.addProperty("beDepartmentId", 2);
        fixture("projects", project);
        UserManagerActivity a = open();
        click(a.findViewById(R.id.project_manage));
        // The project tab hides the top button.
        assertEquals(View.GONE, a.findViewById(R.id.top_tv).getVisibility());
        RecyclerView projects = tab(a, ProjectManageFragment.class, R.id.slide_recyclerview);
        // Only the adapter is awaited before the department is opened.
        await(() -> projects.getAdapter() != null);// the root's projects first
        click(row(tab(a, ProjectManageFragment.class, R.id.recyclerview), R.id.tv, "工程部").findViewById(R.id.next));
        click(row(projects, R.id.name, "北方热力一号站"));
        // Clicking a project starts CreateProjectActivity with a type extra of editor; only the
        // intent is checked, not that screen.
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateProjectActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("editor", editor.getStringExtra("type"));

        // No toast is checked here, so the test waits until the platform row is gone.
        click(row(projects, R.id.name, "待删除工程").findViewById(R.id.tv_delete));
        confirm();
        await(() -> platform.find("projects", "prjName", "待删除工程") == null);
    }

    @Test
    public void renameAndDeleteDepartments() {
        // A child of department 1 in tenant 1, with deptId set from insert's return value.
        JsonObject dept = new JsonObject();
        dept.addProperty("parentId", 1);
        dept.addProperty("name", "临时部门");
        dept.addProperty("tenantId", 1);
        dept.addProperty("deptId", platform.insert("departments", dept));
        UserManagerActivity a = open();
        click(a.findViewById(R.id.organize_manage));
        // On the department tab the top button reads add department.
        assertEquals(a.getString(R.string.add_depatment), text(a, R.id.top_tv));
        TextView count = tab(a, OrganizeManagefragment.class, R.id.project_num);
        // The expected count is taken from the platform's projects with beDepartmentId 1 and
        // formatted with department_project_num, so the check follows the fixtures.
        int atRoot = platform.where("projects", p -> p.get("beDepartmentId").getAsInt() == 1).size();
        await(() -> a.getString(R.string.department_project_num, atRoot).equals(count.getText().toString()));
        RecyclerView list = tab(a, OrganizeManagefragment.class, R.id.recyclerview);
        click(row(list, R.id.tv, "工程部").findViewById(R.id.next));
        int projects = platform.where("projects", p -> p.get("beDepartmentId").getAsInt() == 2).size();
        await(() -> a.getString(R.string.department_project_num, projects).equals(count.getText().toString()));
        // Back at the root, where the fixture department is listed.
        click(tab(a, OrganizeManagefragment.class, R.id.last));

        // A department row opens a dialog: tv1 leads to the rename dialog, tv2 to the delete
        // confirmation.
        click(row(list, R.id.tv, "临时部门"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));
        // The rename AlertDialog's content view is the EditText itself.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(rename).getView()).setText("临时小组");
        confirm();
        await(() -> "修改部门名称成功!".equals(toast()));
        // The platform's row object carries the new name.
        assertEquals("临时小组", dept.get("name").getAsString());

        click(row(list, R.id.tv, "临时小组"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        confirm();
        await(() -> "删除部门成功!".equals(toast()));
        assertNull(platform.find("departments", "name", "临时小组"));
    }

    @Test
    public void addADepartment() {
        UserManagerActivity a = open();
        click(a.findViewById(R.id.organize_manage));
        click(a.findViewById(R.id.top_tv_view));
        // Opening the add screen finishes this activity; the add screen later starts a new one.
        assertTrue(a.isFinishing());
        AddDepartmentActivity add = next(a, AddDepartmentActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("售后部");
        click(add.findViewById(R.id.sure));
        // With no parent department chosen, the incomplete-info toast is shown.
        assertEquals(a.getString(R.string.please_input_complete_info), toast());
        click(add.findViewById(R.id.department));
        pickDepartment(add, "北方热力");
        click(add.findViewById(R.id.sure));
        await(() -> "添加部门成功!".equals(toast()));
        JsonObject saved = platform.find("departments", "name", "售后部");
        // The chosen department becomes the new one's parentId.
        assertEquals(1, saved.get("parentId").getAsInt());

        // After saving, the add screen starts UserManagerActivity again, on the department tab
        // with the new department listed.
        UserManagerActivity back = next(add, UserManagerActivity.class);
        assertEquals(a.getString(R.string.organize_management), text(back, R.id.title));
        assertTrue(((RadioButton) back.findViewById(R.id.organize_manage)).isChecked());
        row(tab(back, OrganizeManagefragment.class, R.id.recyclerview), R.id.tv, "售后部");
    }
}
