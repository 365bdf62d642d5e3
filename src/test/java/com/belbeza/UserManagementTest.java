package com.belbeza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older user screens: UserManagementActivity (nothing opens it, so it is started directly) and EnteringUserActivity. */
public class UserManagementTest extends AppTest {

    /** the row at position of a list, once it is there */
    static void clickItem(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static RecyclerView dialogList() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
    }

    @Test
    public void enterEditAndDeleteAUser() {
        signIn("13800000001");
        UserManagementActivity users = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        RecyclerView list = users.findViewById(R.id.slide_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        click(users.findViewById(R.id.top_tv_view));
        EnteringUserActivity enter = next(users, EnteringUserActivity.class);
        assertEquals(enter.getString(R.string.entering_user), text(enter, R.id.title));
        ((EditText) enter.findViewById(R.id.name)).setText("赵工");
        ((EditText) enter.findViewById(R.id.phone)).setText("13900000701");
        click(enter.findViewById(R.id.sure));
        assertEquals(enter.getString(R.string.please_input_complete_info), toast());
        ((EditText) enter.findViewById(R.id.email)).setText("zhao@example.com");

        RecyclerView buttons = enter.findViewById(R.id.user_permission_recyclerview);
        await(() -> buttons.getAdapter() != null && buttons.getAdapter().getItemCount() > 0);
        await(() -> buttons.findViewHolderForAdapterPosition(0) != null);
        click(buttons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.permission_set));
        click(enter.findViewById(R.id.project_name_view));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickItem(dialogList(), 1);
        RecyclerView menus = enter.findViewById(R.id.user_permission_recyclerview2);
        await(() -> menus.getAdapter() != null && menus.findViewHolderForAdapterPosition(0) != null);
        click(menus.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.permission_set));
        click(enter.findViewById(R.id.time_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        String validTime = text(enter, R.id.active_time);
        assertTrue(validTime.matches("\\d{4}-\\d{2}-\\d{2}"));
        click(enter.findViewById(R.id.sure));
        await(() -> "新增用户成功!".equals(toast()));
        assertTrue(enter.isFinishing());
        JsonObject saved = platform.find("users", "userMobile", "13900000701");
        assertEquals("赵工", saved.get("userName").getAsString());
        assertEquals(1, saved.getAsJsonArray("hasButtonPermissionList").size());
        JsonObject perm = saved.getAsJsonArray("projectPermList").get(0).getAsJsonObject();
        assertEquals(validTime, perm.get("validTime").getAsString());
        assertEquals(1, perm.getAsJsonArray("hasMenuPermissionList").size());

        // back on the list: the new user, edited
        users = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        RecyclerView again = users.findViewById(R.id.slide_recyclerview);
        int row = platform.where("users", u -> u.get("tenantId").getAsInt() == 1).indexOf(saved);
        clickItem(again, row);
        enter = next(users, EnteringUserActivity.class);
        assertEquals(enter.getString(R.string.editor_user), text(enter, R.id.title));
        assertEquals("13900000701", text(enter, R.id.phone));
        ((EditText) enter.findViewById(R.id.name)).setText("赵工程师");
        click(enter.findViewById(R.id.sure));
        await(() -> "编辑用户成功!".equals(toast()));
        assertEquals("赵工程师", saved.get("userName").getAsString());

        // swipe, delete, confirm
        await(() -> again.findViewHolderForAdapterPosition(row) != null);
        click(again.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "删除成功!".equals(toast()));
        assertNull(platform.find("users", "userMobile", "13900000701"));
    }
}
