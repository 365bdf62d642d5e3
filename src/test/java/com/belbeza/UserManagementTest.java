/*
 * Drives the older user screens through Robolectric and checks the rows the app leaves in the
 * `platform` tables. Each test signs in, starts UserManagementActivity directly, opens
 * EnteringUserActivity from its top button, fills it in and saves with the sure button. The static
 * helpers wait with `await` until a RecyclerView has its adapter and the wanted view holder,
 * because lists and dialogs fill in only after later work on the looper. pickProject relies on the
 * menu list getting a new adapter object after each project choice, and every position is an
 * adapter position.
 */
package com.belbeza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older user screens: UserManagementActivity (nothing opens it, so it is started directly) and EnteringUserActivity. */
public class UserManagementTest extends AppTest {

    /** the row at position of a list, once it is there */
    static void clickItem(RecyclerView list, int position) {
        // Both the adapter and an item count above the position are needed, so
        // findViewHolderForAdapterPosition is never asked about a row the adapter does not hold
        // yet.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A row the adapter counts may not be laid out yet; this second wait covers the layout
        // pass that creates its holder.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * This is the list inside whichever dialog was created last, so callers wait for the picker to
     * show before reading it.
     */
    static RecyclerView dialogList() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
    }

    /** the check box of a permission list's row, once it is there */
    static CheckBox permission(RecyclerView list, int position) {
        // Unlike clickItem it waits only on the holder, which stays null until the row is both in
        // the adapter and laid out.
        await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.permission_set);
    }

    /** the list's rows bound anew, as when scrolled away and back */
    static void rebind(RecyclerView list) {
        // Every holder is bound again, so a tick survives only if the adapter keeps it in its own
        // data and not just in the CheckBox; the second test relies on this.
        list.getAdapter().notifyDataSetChanged();
        // The change requests a layout, and waiting until none is pending means the holders read
        // afterwards are the rebound ones.
        await(() -> !list.isLayoutRequested());
    }

    /** the project at position of the project list, and its menu permissions once they are there */
    static void pickProject(EnteringUserActivity enter, int position) {
        RecyclerView menus = enter.findViewById(R.id.user_permission_recyclerview2);
        // The current adapter is captured before the click so the last wait can tell when the
        // activity has installed the new project's menus. Because the comparison is by identity,
        // the activity must set a fresh adapter and not update the old one.
        RecyclerView.Adapter<?> shown = menus.getAdapter();
        click(enter.findViewById(R.id.project_name_view));
        // The project picker is a dialog, and its list is read only once that dialog shows.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickItem(dialogList(), position);
        await(() -> menus.getAdapter() != shown);
    }

    @Test
    public void enterEditAndDeleteAUser() {
        signIn("13800000001");
        UserManagementActivity users = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        RecyclerView list = users.findViewById(R.id.slide_recyclerview);
        // Three rows show the list has loaded before the add screen is opened.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        click(users.findViewById(R.id.top_tv_view));
        EnteringUserActivity enter = next(users, EnteringUserActivity.class);
        assertEquals(enter.getString(R.string.entering_user), text(enter, R.id.title));
        ((EditText) enter.findViewById(R.id.name)).setText("赵工");
        ((EditText) enter.findViewById(R.id.phone)).setText("13900000701");
        // Name and phone alone are refused with the incomplete-info toast; the email is filled in
        // only after this check.
        click(enter.findViewById(R.id.sure));
        assertEquals(enter.getString(R.string.please_input_complete_info), toast());
        ((EditText) enter.findViewById(R.id.email)).setText("zhao@example.com");

        RecyclerView buttons = enter.findViewById(R.id.user_permission_recyclerview);
        await(() -> buttons.getAdapter() != null && buttons.getAdapter().getItemCount() > 0);
        await(() -> buttons.findViewHolderForAdapterPosition(0) != null);
        // One button permission is ticked, so the saved user must list exactly one in
        // hasButtonPermissionList.
        click(buttons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.permission_set));
        click(enter.findViewById(R.id.project_name_view));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The project at position 1 of the picker fills the second list with its menus, and the
        // first of them is ticked.
        clickItem(dialogList(), 1);
        RecyclerView menus = enter.findViewById(R.id.user_permission_recyclerview2);
        await(() -> menus.getAdapter() != null && menus.findViewHolderForAdapterPosition(0) != null);
        click(menus.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.permission_set));
        // The validity date is set through the time picker dialog's own sure button, and the field
        // then shows it as yyyy-MM-dd.
        click(enter.findViewById(R.id.time_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // The date shown is kept so it can be compared with validTime in the saved projectPermList
        // entry.
        String validTime = text(enter, R.id.active_time);
        assertTrue(validTime.matches("\\d{4}-\\d{2}-\\d{2}"));
        click(enter.findViewById(R.id.sure));
        await(() -> "新增用户成功!".equals(toast()));
        assertTrue(enter.isFinishing());
        // `saved` is the row object the platform keeps, so the app's later edit changes it in
        // place; the rename check further down reads it without a new find.
        JsonObject saved = platform.find("users", "userMobile", "13900000701");
        assertEquals("赵工", saved.get("userName").getAsString());
        assertEquals(1, saved.getAsJsonArray("hasButtonPermissionList").size());
        JsonObject perm = saved.getAsJsonArray("projectPermList").get(0).getAsJsonObject();
        assertEquals(validTime, perm.get("validTime").getAsString());
        assertEquals(1, perm.getAsJsonArray("hasMenuPermissionList").size());

        // back on the list: the new user, edited
        users = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        RecyclerView again = users.findViewById(R.id.slide_recyclerview);
        // The row index is the user's place among tenant 1's users in the platform table, so the
        // list must show them in that table order.
        int row = platform.where("users", u -> u.get("tenantId").getAsInt() == 1).indexOf(saved);
        clickItem(again, row);
        enter = next(users, EnteringUserActivity.class);
        // Opened from a row, the same activity shows the edit title and the stored phone.
        assertEquals(enter.getString(R.string.editor_user), text(enter, R.id.title));
        assertEquals("13900000701", text(enter, R.id.phone));
        ((EditText) enter.findViewById(R.id.name)).setText("赵工程师");
        click(enter.findViewById(R.id.sure));
        await(() -> "编辑用户成功!".equals(toast()));
        assertEquals("赵工程师", saved.get("userName").getAsString());

        // swipe, delete, confirm
        await(() -> again.findViewHolderForAdapterPosition(row) != null);
        // The delete button of the row is clicked directly, and the positive button of the
        // AlertDialog that follows confirms the delete.
        click(again.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "删除成功!".equals(toast()));
        // After the delete toast the platform no longer has a user with that mobile.
        assertNull(platform.find("users", "userMobile", "13900000701"));
    }

    /** what is sent is what is left ticked: the menus of the project picked last, none that the user took back */
    @Test
    public void permissionsSentAreTheOnesLeftTicked() {
        signIn("13800000001");
        UserManagementActivity users = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        click(users.findViewById(R.id.top_tv_view));
        EnteringUserActivity enter = next(users, EnteringUserActivity.class);
        ((EditText) enter.findViewById(R.id.name)).setText("钱工");
        ((EditText) enter.findViewById(R.id.phone)).setText("13900000702");
        ((EditText) enter.findViewById(R.id.email)).setText("qian@example.com");
        // The first button permission is ticked here and taken back in the edit further down.
        click(permission(enter.findViewById(R.id.user_permission_recyclerview), 0));
        pickProject(enter, 1);
        click(permission(enter.findViewById(R.id.user_permission_recyclerview2), 0));// 用户管理, for 北方热力一号站
        // Picking a second project replaces the menu list, so the tick made for the first project
        // is not sent.
        pickProject(enter, 2);
        click(permission(enter.findViewById(R.id.user_permission_recyclerview2), 1));// 参数列表, for 阳光小区热水工程
        click(enter.findViewById(R.id.time_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        click(enter.findViewById(R.id.sure));
        await(() -> "新增用户成功!".equals(toast()));
        JsonObject saved = platform.find("users", "userMobile", "13900000702");
        JsonObject perm = saved.getAsJsonArray("projectPermList").get(0).getAsJsonObject();
        // The one projectPermList entry is for project 2, the picker's position 2, and holds only
        // menu 3, the one ticked for it.
        assertEquals(2, perm.get("projectId").getAsInt());
        assertEquals("[3]", perm.get("hasMenuPermissionList").toString());

        // edited: ticks taken back stay so when the rows are bound anew
        users = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        // The user's row is found as in the first test, by its index among tenant 1's users.
        clickItem(users.findViewById(R.id.slide_recyclerview), platform.where("users", u -> u.get("tenantId").getAsInt() == 1).indexOf(saved));
        enter = next(users, EnteringUserActivity.class);
        RecyclerView buttons = enter.findViewById(R.id.user_permission_recyclerview);
        RecyclerView menus = enter.findViewById(R.id.user_permission_recyclerview2);
        // The button permission that was saved comes back ticked.
        assertTrue(permission(buttons, 0).isChecked());
        click(permission(buttons, 0));
        // Project 2 again: its stored menu at position 1 must show ticked.
        pickProject(enter, 2);
        assertTrue(permission(menus, 1).isChecked());
        // Position 0 is ticked and position 1 unticked, and after both lists are rebound the boxes
        // must still show these changes.
        click(permission(menus, 0));
        click(permission(menus, 1));
        rebind(buttons);
        rebind(menus);
        assertFalse(permission(buttons, 0).isChecked());
        assertTrue(permission(menus, 0).isChecked());
        assertFalse(permission(menus, 1).isChecked());
        click(enter.findViewById(R.id.sure));
        await(() -> "编辑用户成功!".equals(toast()));
        // The sent lists follow the final ticks: no button permissions, and for project 2 only
        // menu 1, the one at position 0.
        assertEquals("[]", saved.get("hasButtonPermissionList").toString());
        assertEquals("[1]", saved.getAsJsonArray("projectPermList").get(0).getAsJsonObject().get("hasMenuPermissionList").toString());
    }
}
