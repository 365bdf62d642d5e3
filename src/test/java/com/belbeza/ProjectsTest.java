/*
 * Exercises the main screen's project list under Robolectric. It covers paging with load-more, a
 * failed page, searching, the frequently used list, the weather header, an expired session, and
 * binding devices to a project that has none. main signs in an account, grants all permissions and
 * sets up MainActivity. list and search wait until the adapter count and the laid-out rows reach
 * what is expected. Results are checked against the test platform's tables.
 */
package com.belbeza;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import base.Allstatic;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

import static com.belbeza.CreateProjectTest.back;
import static com.belbeza.CreateProjectTest.open;
import static com.belbeza.CreateProjectTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ProjectFragment, the first tab of MainActivity */
public class ProjectsTest extends AppTest {

    /**
     * Uses the account shared with the other tests; pagesSearchAndFrequentlyUsed signs in another
     * one.
     */
    private static MainActivity main() {
        return main("13800000001");
    }

    private static MainActivity main(String phone) {
        signIn(phone);
        grantAll();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.project_recyclerview);
        // Both counts are checked, because the adapter can hold items before any row view is laid
        // out.
        await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static void search(MainActivity main, String name, int count) {
        ((EditText) main.findViewById(R.id.editText)).setText(name);
        RecyclerView list = main.findViewById(R.id.project_recyclerview);
        // At most three rows are laid out, so the expected child count is the smaller of count and
        // 3. A search with 8 matches shows 3 rows, and one with 1 match shows 1.
        await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == Math.min(count, 3));
    }

    private static String name(RecyclerView list, int position) {
        // position indexes laid-out children, not adapter items, so it must be a visible row.
        return ((TextView) list.getChildAt(position).findViewById(R.id.project_name)).getText().toString();
    }

    @Test
    public void pagesSearchAndFrequentlyUsed() {
        MainActivity main = main("13800000003");
        RecyclerView list = list(main);
        // The first page holds 8 projects.
        await(() -> list.getAdapter().getItemCount() == 8);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Counts tenant 1's projects; the loop below expects the list to grow to exactly this
        // number.
        int total = platform.where("projects", p -> p.get("tenantId").getAsInt() == 1).size();
        long unlisted = platform.insert("projects", new JsonObject());// a project of no tenant: the platform fails the list
        assertTrue(refresh.autoLoadMore());
        // The failing page raises a toast that starts with the fetch-failure text.
        await(() -> toast() != null && toast().startsWith(main.getString(R.string.get_data_fail)));
        platform.delete("projects", unlisted);
        // Each load adds a page of 8 until the last, which adds the rest. For 21 projects, the
        // expected counts run 16, then 21.
        for (int shown = 8; shown < total; shown += 8) {
            int expected = Math.min(shown + 8, total);
            assertTrue(refresh.autoLoadMore());
            await(() -> list.getAdapter().getItemCount() == expected);
        }
        assertTrue(refresh.autoLoadMore());// a page past the end: no more data
        // The load past the end leaves a delayed task on the main looper. Waiting until one is
        // pending and then idling 500 ms runs it, after which load-more is refused.
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(refresh.autoLoadMore());

        search(main, "石家庄", 1);
        assertTrue(name(list, 0).startsWith("石家庄学校热水"));
        click(list.getChildAt(0));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Tapping a project starts ProjectInfoActivity.
        assertEquals(ProjectInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clearing the search brings back the first page of 8.
        search(main, "", 8);
        click(main.findViewById(R.id.used_radio));
        int used = platform.where("projectClicks", c -> c.get("userId").getAsInt() == 3).size();
        // The frequently used list has one entry per click record of user 3, and the project just
        // opened is expected at its head.
        await(() -> list.getAdapter().getItemCount() == used && list.getChildCount() > 0);
        assertTrue(name(list, 0).startsWith("石家庄学校热水"));
    }

    @Test
    public void weatherOfTheLocatedCity() {
        MainActivity main = main();
        // The weather fills in asynchronously, so the fields are checked only once the temperature
        // shows.
        await(() -> text(main, R.id.temperature).length() > 0);
        assertEquals("北京市", text(main, R.id.city));
        assertEquals("3", text(main, R.id.temperature));
        assertEquals("晴", text(main, R.id.content));
        assertEquals("空气湿度:30%", text(main, R.id.air_quality));
    }

    @Test
    public void expiredSessionOpensLogin() {
        MainActivity main = main();
        list(main);
        // Removing the token from the platform makes the next request fail as an expired session.
        platform.tokens.remove(Allstatic.token);
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh());
        await(() -> main.getString(R.string.user_login_fail_timeout).equals(toast()));
        // The app clears its token and starts LoginActivity.
        assertEquals("", Allstatic.token);
        next(main, LoginActivity.class);
    }

    /** a project without controllers opens BindDeviceActivity, where its DTUs and controllers are bound */
    @Test
    public void bindDevicesToAProjectWithoutControllers() {
        // A project with an address and coordinates but no controllers, inserted before the list
        // loads.
        JsonObject project = new JsonObject();
        project.addProperty("prjCode", "P9501");
        project.addProperty("prjName", "待绑定设备工程");
        project.addProperty("tenantId", 1);
        project.addProperty("beDepartmentId", 2);
        project.addProperty("prjDetailedAddress", "东城区绑定路1号");
        project.addProperty("geoLng", "116.42");
        project.addProperty("geoLat", "39.93");
        long id = platform.insert("projects", project);
        MainActivity main = main();
        list(main);
        search(main, "待绑定设备工程", 1);
        click(((RecyclerView) main.findViewById(R.id.project_recyclerview)).getChildAt(0));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The started intent is built into a controller, so the DTU and cabinet screens can return
        // to it through open and back.
        ActivityController<BindDeviceActivity> c = Robolectric.buildActivity(BindDeviceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BindDeviceActivity bind = c.get();
        assertEquals("绑定设备", text(bind, R.id.title));

        click(bind.findViewById(R.id.add));
        AddDtuActivity addDtu = open(c, ShadowDialog.getLatestDialog().findViewById(R.id.addDtu), AddDtuActivity.class);
        ((EditText) addDtu.findViewById(R.id.dtu_num)).setText("DTU50003");
        click(addDtu.findViewById(R.id.file));
        // pick(0) chooses the first row of the list that the tap opened.
        pick(0);
        click(addDtu.findViewById(R.id.sure));
        back(c, addDtu);
        click(bind.findViewById(R.id.add));
        AddCabinetActivity addCabinet = open(c, ShadowDialog.getLatestDialog().findViewById(R.id.addCabinet), AddCabinetActivity.class);
        click(addCabinet.findViewById(R.id.model));
        pick(0);
        click(addCabinet.findViewById(R.id.dtu));
        pick(0);
        click(addCabinet.findViewById(R.id.address));
        pick(0);
        click(addCabinet.findViewById(R.id.sure));
        back(c, addCabinet);
        RecyclerView dtus = bind.findViewById(R.id.slide_recyclerview);
        // The DTU added above shows as one row.
        await(() -> dtus.getChildCount() == 1);

        click(bind.findViewById(R.id.sure));
        await(bind::isFinishing);
        assertEquals("绑定设备成功!", toast());
        // The DTU is tied to the new project, and its cabinet has type 1 and belongs to the same
        // project.
        assertEquals(id, platform.find("dtus", "dtuCode", "DTU50003").get("projectId").getAsLong());
        JsonObject cabinet = platform.find("cabinets", "beDtuCode", "DTU50003");
        assertEquals(1, cabinet.get("cabinetTypeId").getAsInt());
        assertEquals(id, cabinet.get("beProjectId").getAsLong());
    }
}
