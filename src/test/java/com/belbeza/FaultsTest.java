/*
 * Drives the fault screens end to end under Robolectric: the three fault lists on MainActivity's
 * fault tab and on a project's info screen, text search, reporting, dispatching or cancelling,
 * revising and finishing a fault, and viewing a finished repair. Most tests call openFaults and
 * then work only through clicks, typed text and the views on screen, using await for results that
 * arrive later. List entries are reached by their fault_content text through rows and row, never
 * by a fixed position. Screens started from a list are taken with next, and back pauses and
 * resumes MainActivity so the lists reload. Results are checked through toasts, list contents and
 * the records in platform.
 */
package com.belbeza;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fragment.faultfragment.HandlingFragment;
import fragment.faultfragment.SolvedFragment;
import fragment.faultfragment.WaitHandlingFragment;
import fragment.mainfragment.FaultFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Faults: the three lists, search, report, dispatch/skip, revise, finish and view a repair. */
@Config(qualifiers = "h2000dp")
public class FaultsTest extends AppTest {
    /**
     * MainActivity under test. back pauses and resumes it, and tab searches its fragments; it is
     * set by openFaults or directly by a test.
     */
    private ActivityController<MainActivity> host;
    /**
     * FaultFragment that holds the wait_handling, handling and solved buttons. Only openFaults
     * sets it, so a test that builds MainActivity itself must not use it.
     */
    private FaultFragment faults;

    /** MainActivity's fault tab: the faults of all projects */
    private void openFaults() {
        signIn("13800000001");
        host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().findViewById(R.id.tab_fault).performClick();
        // Runs the queued main-thread work so the tab switch and its fragment transaction finish
        // before tab looks for FaultFragment.
        shadowOf(Looper.getMainLooper()).idle();
        faults = tab(FaultFragment.class);
    }

    /** a view of the dialog shown last that has it (a bottom sheet, the city picker) */
    private static <T extends View> T sheet(int id) {
        // Searches from the dialog shown last back to the first and skips dismissed ones. An id
        // used by more than one sheet resolves to the sheet on screen now: in
        // reviseGradeAndDescription, tv1 first comes from the row sheet and then from the grade
        // sheet.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        // The message carries the raw int id, not the resource name.
        throw new AssertionError("no dialog shows " + id);
    }

    private <T extends Fragment> T tab(Class<T> type) {
        // Searches the main screen's fragments; tests on another activity call the static overload
        // with that activity.
        return tab(host.get(), type);
    }

    private static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        // Returns the first added fragment of the class and fails the test instead of returning
        // null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** the fault_content texts of the tab's rows */
    private static List<String> rows(Fragment tab) {
        // Only attached child views are read, so this is what RecyclerView has laid out, not the
        // whole adapter. The tall h2000dp screen set on the class lets counts such as ten rows for
        // a page be seen as children.
        RecyclerView list = tab.getView().findViewById(R.id.fault_recyclerview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.fault_content)).getText().toString());
        }
        return out;
    }

    private static View row(Fragment tab, String content) {
        // Waits until a row with this text is laid out; if several rows share it, indexOf picks
        // the first.
        await(() -> rows(tab).contains(content));
        RecyclerView list = tab.getView().findViewById(R.id.fault_recyclerview);
        // The index is a child index, so it lines up with getChildAt on the same list.
        return list.getChildAt(rows(tab).indexOf(content));
    }

    private static int answers() {
        // Counts log lines under this tag and uses them as a count of list replies. A rise shows a
        // request finished even when it added no rows.
        return ShadowLog.getLogsForTag("FaultItemFragmentPresenter").size();
    }

    /** back from a screen the list started: the list resumes */
    private void back() {
        // Pausing then resuming MainActivity replays a return from a started screen, and the
        // awaits after each back depend on the lists reloading.
        host.pause().resume();
    }

    @Test
    public void allProjectsLoadByPagesOfTenUntilAnEmptyPage() {
        openFaults();
        WaitHandlingFragment wait = tab(WaitHandlingFragment.class);
        // The first page shows exactly ten rows.
        await(() -> rows(wait).size() == 10);
        SmartRefreshLayout refresh = wait.getView().findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        // The second page is appended. Only "more than ten" is checked, because its size depends
        // on the data.
        await(() -> rows(wait).size() > 10);
        int shown = rows(wait).size();

        // Takes a snapshot of the reply count before the third request, so the await below sees
        // its reply even though it adds no rows.
        int before = answers();
        assertTrue(refresh.autoLoadMore());
        await(() -> answers() > before);
        // Advances the clock 600 ms so the layout can finish the load it started. After that empty
        // page it refuses to load more, and the row count stays at shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(refresh.autoLoadMore());
        assertEquals(shown, rows(wait).size());

        // A refresh goes back to one page of exactly ten, and loading more works again, so the
        // refresh clears the no-more-data state.
        assertTrue(refresh.autoRefresh());
        await(() -> rows(wait).size() == 10);
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void projectTabListsThatProjectsFaults() {
        signIn("13800000001");
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // The project tab is the one shown at start, so its list is read without a tab click.
        RecyclerView projects = host.get().findViewById(R.id.project_recyclerview);
        await(() -> projects.getChildCount() > 0);
        // Clicks each row with this project name. If none matches, no activity starts and the
        // await below never succeeds.
        for (int i = 0; i < projects.getChildCount(); i++) {
            if (((TextView) projects.getChildAt(i).findViewById(R.id.project_name)).getText().toString().equals("阳光小区热水工程")) {
                click(projects.getChildAt(i));
            }
        }
        await(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        ProjectInfoActivity info = next(host.get(), ProjectInfoActivity.class);
        // The fault button of the project screen shows the same list fragments, limited to this
        // project.
        click(info.findViewById(R.id.fault));

        WaitHandlingFragment wait = tab(info, WaitHandlingFragment.class);
        // Exactly four waiting faults belong to this project, and add_fault is hidden here, while
        // reportAFault uses it on the main fault tab.
        await(() -> rows(wait).size() == 4);
        assertEquals(View.GONE, wait.getView().findViewById(R.id.add_fault).getVisibility());
        assertOnlyOf("阳光小区热水工程", wait);
        click(info.findViewById(R.id.solved));
        SolvedFragment solved = tab(info, SolvedFragment.class);
        // Waits for one known entry instead of a count, then checks every row's project.
        await(() -> rows(solved).contains("系统水压低于0.1MPa"));
        assertOnlyOf("阳光小区热水工程", solved);

        // Two back presses are needed, and isFinishing is asserted only after the second.
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));// to the operation tab
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));// out of the project
        assertTrue(info.isFinishing());
        back();
        host.get().findViewById(R.id.tab_fault).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // row is called only to wait for 化霜异常. That fault does not belong to this project, so
        // finding it shows that the project filter did not carry over.
        row(tab(WaitHandlingFragment.class), "化霜异常");// the main screen lists every project's faults again
    }

    /**
     * Compares each laid-out row's fault_address with the project name. An empty list passes, so
     * callers wait for rows first.
     */
    private static void assertOnlyOf(String project, Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.fault_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(project, ((TextView) list.getChildAt(i).findViewById(R.id.fault_address)).getText().toString());
        }
    }

    @Test
    public void searchFiltersByCause() {
        openFaults();
        WaitHandlingFragment wait = tab(WaitHandlingFragment.class);
        await(() -> rows(wait).size() == 10);
        // editText2 is the search box; setting its text filters without any submit action.
        EditText search = wait.getView().findViewById(R.id.editText2);
        SmartRefreshLayout refresh = wait.getView().findViewById(R.id.refreshLayout);

        search.setText("化霜");
        await(() -> rows(wait).size() == 1);
        assertEquals("化霜异常", rows(wait).get(0));
        // While a search is active, both refresh and load-more are refused and return false.
        assertFalse(refresh.autoRefresh());
        assertFalse(refresh.autoLoadMore());

        search.setText("没有这种故障");
        // A cause with no match gives an empty list, not an error or a toast that is asserted.
        await(() -> rows(wait).isEmpty());

        // Clearing the text brings back the unfiltered first page of ten.
        search.setText("");
        await(() -> rows(wait).size() == 10);
    }

    @Test
    public void reportAFault() {
        openFaults();
        WaitHandlingFragment wait = tab(WaitHandlingFragment.class);
        click(wait.getView().findViewById(R.id.add_fault));
        CreatFaultActivity report = next(host.get(), CreatFaultActivity.class);

        click(report.findViewById(R.id.level));
        // tv2 on the grade sheet sets the grade to 一般.
        click(sheet(R.id.tv2));
        assertEquals("一般", text(report, R.id.level_tv));
        ((EditText) report.findViewById(R.id.repair_content)).setText("机房漏水");
        // The counter shows typed length over the maximum of 150: 机房漏水 is 4 characters, so 4/150.
        assertEquals("4/150", text(report, R.id.edit_length));
        // A grade and a description alone are refused, because place and project are still
        // missing.
        click(report.findViewById(R.id.submit));
        assertEquals(report.getString(R.string.please_input_complete_info), toast());

        int before = ShadowLog.getLogsForTag("CreatFaultActivityPresenter").size();
        click(report.findViewById(R.id.place));
        // Confirming the city picker without scrolling takes its first selection, 北京市-北京市-昌平区.
        click(sheet(CityPicker.ID_CONFIRM));
        assertEquals("北京市-北京市-昌平区", text(report, R.id.place_tv));
        await(() -> ShadowLog.getLogsForTag("CreatFaultActivityPresenter").size() > before);
        click(report.findViewById(R.id.project_name));
        // The project sheet lists projects; its first entry is 煤改电示范项目, and picking it fills the
        // number P0003.
        RecyclerView projects = sheet(R.id.recyclerview);
        await(() -> projects.getChildCount() > 0);
        assertEquals("煤改电示范项目", ((TextView) projects.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        click(projects.getChildAt(0));
        assertEquals("P0003", text(report, R.id.project_num_tv));

        ((EditText) report.findViewById(R.id.repair_content)).setText("");
        click(report.findViewById(R.id.submit));
        assertEquals(report.getString(R.string.please_input_complete_info), toast());

        ((EditText) report.findViewById(R.id.repair_content)).setText("机房漏水");
        click(report.findViewById(R.id.submit));
        // On success the activity finishes, then the success toast is checked.
        await(report::isFinishing);
        assertEquals(report.getString(R.string.creat_fault_info_suc), toast());
        back();
        // After the reload the new fault is the first row and the page still holds ten rows, so
        // the newest fault comes first.
        await(() -> rows(wait).size() == 10 && rows(wait).get(0).equals("机房漏水"));
    }

    @Test
    public void dispatchOneFaultAndSkipAnother() {
        openFaults();
        WaitHandlingFragment wait = tab(WaitHandlingFragment.class);
        click(row(wait, "出水温度过高"));
        // On the row sheet, tv3 is followed by the 派修成功 toast, and the row leaves the waiting
        // list.
        click(sheet(R.id.tv3));
        await(() -> "派修成功".equals(toast()));
        assertFalse(rows(wait).contains("出水温度过高"));

        click(row(wait, "循环泵故障"));
        // tv2 on the same sheet is followed by 故障取消成功, and that row leaves the list as well.
        click(sheet(R.id.tv2));
        await(() -> "故障取消成功".equals(toast()));
        assertFalse(rows(wait).contains("循环泵故障"));

        // The other two lists are opened only after both changes, and each must show its entry
        // once loaded.
        click(faults.getView().findViewById(R.id.handling));
        row(tab(HandlingFragment.class), "出水温度超过60℃");
        click(faults.getView().findViewById(R.id.solved));
        row(tab(SolvedFragment.class), "循环泵过热保护");
    }

    /** the tab that a fault moves to had no list yet (its list failed): the fault shows once that list loads */
    @Test
    public void dispatchAndSkipBeforeTheOtherTabsHaveAList() {
        // Ids of the two inserted records, kept so they can be deleted before the lists are loaded
        // again.
        long[] unlisted = new long[2];
        for (int i = 0; i < 2; i++) {// a fault of no project: the platform fails the list of its state
            JsonObject fault = new JsonObject();
            // faultState is "1" for the first record and "2" for the second, so each of two states
            // gets one record without a project.
            fault.addProperty("faultState", String.valueOf(i + 1));
            fault.addProperty("triggerTime", "2020-01-01 00:00:00");
            unlisted[i] = platform.insert("faults", fault);
        }
        openFaults();
        WaitHandlingFragment wait = tab(WaitHandlingFragment.class);
        click(row(wait, "出水温度过高"));
        click(sheet(R.id.tv3));
        // showedToast checks every toast shown, not only the latest one, which matters because the
        // failing lists toast as well.
        await(() -> ShadowToast.showedToast("派修成功"));// the failing lists toast too
        // Opening the handling tab here makes its first load fail because of the record inserted
        // above.
        click(faults.getView().findViewById(R.id.handling));

        click(faults.getView().findViewById(R.id.wait_handling));
        click(row(wait, "循环泵故障"));
        click(sheet(R.id.tv2));
        await(() -> ShadowToast.showedToast("故障取消成功"));
        // The solved tab's first load fails in the same way.
        click(faults.getView().findViewById(R.id.solved));

        // Removing both records lets the next loads succeed, and each tab then shows the fault
        // moved into it while it had no list.
        platform.delete("faults", unlisted[0]);
        platform.delete("faults", unlisted[1]);
        click(faults.getView().findViewById(R.id.handling));
        row(tab(HandlingFragment.class), "出水温度超过60℃");
        click(faults.getView().findViewById(R.id.solved));
        row(tab(SolvedFragment.class), "循环泵过热保护");
    }

    @Test
    public void reviseGradeAndDescription() {
        openFaults();
        WaitHandlingFragment wait = tab(WaitHandlingFragment.class);
        click(row(wait, "环境温度传感器故障"));
        // tv1 on the row sheet opens ReviseFaultActivity, filled with the fault's project, grade
        // and description.
        click(sheet(R.id.tv1));
        ReviseFaultActivity revise = next(host.get(), ReviseFaultActivity.class);
        assertEquals("煤改电示范项目", text(revise, R.id.project_name_tv));
        assertEquals("一般", text(revise, R.id.level_tv));
        assertEquals("环境温度传感器短路", text(revise, R.id.repair_content));

        click(revise.findViewById(R.id.level));
        // Here sheet resolves tv1 on the grade sheet, the dialog shown last, which sets the grade
        // to 严重.
        click(sheet(R.id.tv1));
        assertEquals("严重", text(revise, R.id.level_tv));
        ((EditText) revise.findViewById(R.id.repair_content)).setText("环境温度传感器损坏");
        click(revise.findViewById(R.id.submit));
        await(revise::isFinishing);
        assertEquals(revise.getString(R.string.revise_fault_suc), toast());

        back();
        // The grade icon is compared by the resource it was created from; await is used because
        // the list reloads after back.
        await(() -> R.mipmap.big_red_circle == shadowOf(((ImageView) row(wait, "环境温度传感器故障")
                .findViewById(R.id.faultgrade)).getDrawable()).getCreatedFromResId());
        click(row(wait, "环境温度传感器故障"));
        click(sheet(R.id.tv1));
        // Opening the revise screen again shows the saved description, so the text was saved along
        // with the grade.
        assertEquals("环境温度传感器损坏", text(next(host.get(), ReviseFaultActivity.class), R.id.repair_content));
    }

    @Test
    public void finishARepair() {
        openFaults();
        click(faults.getView().findViewById(R.id.handling));
        HandlingFragment handling = tab(HandlingFragment.class);
        click(row(handling, "水箱温度传感器开路"));
        // On a handling row's sheet, tv opens FinishFaultActivity.
        click(sheet(R.id.tv));
        FinishFaultActivity finish = next(host.get(), FinishFaultActivity.class);
        assertEquals("阳光小区热水工程", text(finish, R.id.project_name_tv));

        ((EditText) finish.findViewById(R.id.repair_content)).setText("更换水箱温度传感器");
        click(finish.findViewById(R.id.submit));
        await(finish::isFinishing);
        assertEquals(finish.getString(R.string.finish_repair_suc), toast());

        back();
        // After the reload the finished fault has left the handling list.
        await(() -> !rows(handling).contains("水箱温度传感器开路"));
        click(faults.getView().findViewById(R.id.solved));
        click(row(tab(SolvedFragment.class), "水箱温度传感器开路"));
        // The finished fault now appears among the solved faults, and its detail screen shows the
        // description typed above.
        assertEquals("更换水箱温度传感器", text(next(host.get(), RepairFinishContentActivity.class), R.id.repair_desc_tv));
    }

    @Test
    public void viewASolvedFault() {
        openFaults();
        click(faults.getView().findViewById(R.id.solved));
        click(row(tab(SolvedFragment.class), "电源相序错误"));
        RepairFinishContentActivity content = next(host.get(), RepairFinishContentActivity.class);
        // Each detail field is read from one solved record, including the trigger and repair times
        // as stored.
        assertEquals("北方热力一号站", text(content, R.id.project_name_tv));
        assertEquals("P0001", text(content, R.id.project_num_tv));
        assertEquals("轻微", text(content, R.id.level_tv));
        assertEquals("系统故障", text(content, R.id.fault_type_tv));
        assertEquals("相序错误", text(content, R.id.fault_cause_tv));
        assertEquals("2020-01-17 08:17:00", text(content, R.id.trigger_time_tv));
        assertEquals("2020-02-17 10:00:00", text(content, R.id.repair_time_tv));
        assertEquals("已到现场处理,设备恢复正常", text(content, R.id.repair_desc_tv));
        // The detail screen starts no other activity when it opens.
        assertNull(shadowOf(content).getNextStartedActivity());
    }
}
