/*
 * Drives the project screen's more section under Robolectric against the test platform. open signs
 * in, narrows the main screen's project list to one project by search, builds the project screen
 * from the intent the main screen fired, and fans out the more menu. Each test then opens one
 * page, works its rows and dialogs, and checks both what the screen shows and what the platform
 * stored. Many tests return through back so the page reloads. Views are looked up again after each
 * reload through shown and row, because a fragment's view can be replaced.
 */
package com.belbeza;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import control.SwitchButton;

import entity.AlarmInfo;

import fragment.alarmfragment.SystemCustomFragment;
import fragment.alarmfragment.UserCustomFragment;
import fragment.projectinfofragment.moreFragment.AlarmPresuppositionFragment;
import fragment.projectinfofragment.moreFragment.ParameterConfigurationFragment;
import fragment.projectinfofragment.moreFragment.UserManagementFragment;
import fragment.projectinfofragment.moreFragment.projectConfiguration.ParameterListFragment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.PlatformServer;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project screen's "more" fan: parameters, parameter list, alarm presets, project users. */
@Config(qualifiers = "h2000dp")
public class ProjectMoreTest extends AppTest {
    /**
     * Set by open and paused there before the project screen is built; closeScreens destroys it
     * after each test.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set by open and read by shown and back, so those helpers only work after open has run.
     */
    private ActivityController<ProjectInfoActivity> screen;

    /** searches the main screen's project list and taps the project, which opens its screen; then fans out "more" */
    private ProjectInfoActivity open(String name) {
        signIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView projects = main.get().findViewById(R.id.project_recyclerview);
        // Waits for the first rows before typing, so the search filters a list that has already
        // loaded.
        await(() -> projects.getChildCount() > 0);
        ((EditText) main.get().findViewById(R.id.editText)).setText(name);
        // The search text must leave exactly one row, or the tap below could hit the wrong
        // project.
        await(() -> projects.getChildCount() == 1);
        click(row(projects, R.id.project_name, name));
        // The tap only records an intent in the shadow; the project screen is built from that
        // intent by hand below.
        await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        main.pause();
        screen = Robolectric.buildActivity(ProjectInfoActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        ProjectInfoActivity pia = screen.get();
        // Waits for the project's info to be set before fanning out more, so the pages opened next
        // have a project to work on.
        await(() -> pia.creatProjectInfo != null);
        click(pia.findViewById(R.id.more_bg));
        return pia;
    }

    /** the device reports a value until the screen shows it (the app subscribes once the broker answers) */
    private static void report(String topic, String payload, BooleanSupplier shown) throws Exception {
        // A second client plays the device. Its id takes the nanosecond clock, so each call
        // connects under a fresh id, and memory persistence writes no files.
        MqttClient device = new MqttClient(PlatformServer.settings().getProperty("mqtt_broker"), "device-" + System.nanoTime(), new MemoryPersistence());
        device.connect();
        try {
            // A single message could go out before the app has subscribed and be lost, because it
            // is not retained (the last argument is false). So it is sent again about once a
            // second until shown holds.
            while (!shown.getAsBoolean()) {
                // QoS 1 asks the broker to deliver at least once to subscribers that are already
                // present.
                device.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
                long next = System.currentTimeMillis() + 1000;
                // Returns as soon as the value shows, or else after about one second so that the
                // loop publishes again.
                await(() -> shown.getAsBoolean() || System.currentTimeMillis() > next);
            }
        } finally {
            // Sits in finally so that a failed wait still closes the device's connection.
            device.disconnect();
        }
    }

    @After
    public void closeScreens() {
        // Tears down screen before main, the reverse of the order open built them. A null
        // controller means open never got that far.
        for (ActivityController<?> controller : new ActivityController<?>[]{screen, main}) {
            if (controller != null && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** the project screen's fragment of that type, once its view is there */
    private View shown(Class<? extends Fragment> type) {
        // A one-element array, because the lambda can only capture effectively final locals; the
        // match is passed out through it.
        View[] view = new View[1];
        await(() -> {
            // Nested pages are searched too, since fragments lists child fragments after each
            // parent. When several fragments match, the last one with a view wins.
            for (Fragment f : fragments(screen.get().getSupportFragmentManager())) {
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** the fragments of the manager, each followed by the pages it hosts */
    private static List<Fragment> fragments(FragmentManager manager) {
        // Recurses into each fragment's child manager, parent before children, and stops at
        // managers that hold no fragments.
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    /** the row in the fragment's list as it shows once reloaded */
    private View row(Class<? extends Fragment> type, int id, String text) {
        // shown is called again on every try and once more below, so a view replaced by a reload
        // is found afresh instead of searching a stale one.
        await(() -> !rows(shown(type), id, text).isEmpty());
        return rows(shown(type), id, text).get(0);
    }

    private static String text(View v, int id) {
        // The view with that id must be a TextView; any other type throws a ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** back on the project screen from one it started */
    private void back() {
        // Pausing and resuming runs the screen's resume path again, as when a started activity
        // finishes, so the shown page can reload.
        screen.pause().resume();
    }

    @Test
    public void setAParameterOfTheOnlineController() throws Exception {
        ProjectInfoActivity pia = open("裕华小区供暖");
        click(pia.findViewById(R.id.parameter_configuration));
        View list = shown(ParameterConfigurationFragment.class);
        // The controller's values arrive only through MQTT on this topic. The test waits until the
        // row titled 开关 shows the reported 0 before it edits anything.
        report("SUBAPPPARAM_9_9", "{\"classId\":\"1\",\"paramList\":[{\"paramCodeEn\":\"f3_100\",\"paramCodeCn\":\"开关\",\"paramValue\":\"0\",\"hbaseValue\":0}]}",
                () -> text(row(list, R.id.title, "开关"), R.id.content).equals("0"));

        click(row(list, R.id.title, "制热温度"));
        // The same dialog takes both entries below; it stays open after the refused value.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText2)).setText("70");
        click(dialog.findViewById(R.id.sure_button));
        // 70 is refused with the out-of-range toast, and the platform's record 17 keeps 45.
        assertEquals(pia.getString(R.string.input_out_of_range), toast());
        assertEquals("45", platform.get("params", 17).get("value").getAsString());

        ((EditText) dialog.findViewById(R.id.editText2)).setText("50");
        click(dialog.findViewById(R.id.sure_button));
        await(() -> text(row(list, R.id.title, "制热温度"), R.id.content).equals("50"));
        assertEquals("50", platform.get("params", 17).get("value").getAsString());
    }

    /** a bit-flag parameter not reported yet, with more bits than the phone shows: the bits picked on both ends of the list are set */
    @Test
    @Config(qualifiers = "h640dp")
    public void setTheBitsOfAParameter() {
        // Record 19 is changed before the screen loads it: its value is removed and a list of 24
        // bit labels is set.
        JsonObject param = platform.get("params", 19);
        param.remove("value");// the controller has not reported it yet
        StringBuilder bits = new StringBuilder();
        // Builds a JSON array of 24 objects, each holding a flag0 and a flag1 label numbered by
        // its bit.
        for (int i = 0; i < 24; i++) {
            bits.append(i == 0 ? "[" : ",").append("{\"flag0\":\"关").append(i).append("\",\"flag1\":\"开").append(i).append("\"}");
        }
        param.addProperty("bitFlagJson", bits.append("]").toString());
        ProjectInfoActivity pia = open("裕华小区供暖");
        click(pia.findViewById(R.id.parameter_configuration));
        View list = shown(ParameterConfigurationFragment.class);
        click(row(list, R.id.title, "保护功能"));
        RecyclerView flags = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // Bit 0 is chosen while its row is on the h640dp screen; all 24 rows do not fit there.
        row(flags, R.id.text, "比特位0").findViewById(R.id.radio2).performClick();
        flags.scrollToPosition(23);// the last bits are further down
        row(flags, R.id.text, "比特位23").findViewById(R.id.radio2).performClick();
        // Bit 0's row has been scrolled away and recycled, so its choice has to outlive the row's
        // views for the sum below to hold.
        assertTrue(rows(flags, R.id.text, "比特位0").isEmpty());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        await(() -> param.has("value"));
        // Bit 0 adds 1 and bit 23 adds 1 << 23 = 8388608, so the saved value is 8388609.
        assertEquals(String.valueOf(1 + (1 << 23)), param.get("value").getAsString());
    }

    @Test
    public void anOfflineControllerTakesNoParameter() {
        ProjectInfoActivity pia = open("开发区供暖工程");
        // Opening this project raises an alert first, and the test waits until it shows before
        // tapping on.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(pia.findViewById(R.id.parameter_configuration));
        View list = shown(ParameterConfigurationFragment.class);
        click(row(list, R.id.title, "制热温度"));
        // The tap gives the offline toast instead of an edit, and record 11 keeps 50.
        assertEquals(pia.getString(R.string.device_offline3), toast());
        assertEquals("50", platform.get("params", 11).get("value").getAsString());
    }

    @Test
    public void hideAParameterFromThePanel() {
        ProjectInfoActivity pia = open("裕华小区供暖");
        click(pia.findViewById(R.id.parameter_list));
        SwitchButton shows = row(ParameterListFragment.class, R.id.title, "保护功能").findViewById(R.id.switchButton);
        // The switch starts open for a parameter that is shown on the panel.
        assertTrue(shows.isOpen());
        click(shows);
        // The record gains an enable property once the switch's change is saved, so it is read
        // only after that.
        await(() -> platform.get("params", 19).has("enable"));
        assertFalse(platform.get("params", 19).get("enable").getAsBoolean());

        click(pia.findViewById(R.id.parameter_configuration));
        View panel = shown(ParameterConfigurationFragment.class);
        // Waiting for the row titled 开关 makes sure the panel has loaded, so the empty result below
        // is not just a list that has not loaded yet.
        row(panel, R.id.title, "开关");
        assertTrue(rows(panel, R.id.title, "保护功能").isEmpty());
    }

    /** the row of the latest bottom list that reads text */
    private static void pick(String text) {
        // The latest dialog may still be an earlier one, so the wait needs one that is showing and
        // holds a list.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null);
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), R.id.tv, text));
    }

    /** the alarm presets, on the page of the given kind */
    private ProjectInfoActivity openAlarmPresets(int page) {
        ProjectInfoActivity pia = open("裕华小区供暖");
        click(pia.findViewById(R.id.alarm_presupposition));
        // page is a view id on the presets fragment, such as system_custom or user_custom, that
        // switches to that kind of preset.
        click(shown(AlarmPresuppositionFragment.class).findViewById(page));
        return pia;
    }

    @Test
    public void editASystemPreset() {
        ProjectInfoActivity pia = openAlarmPresets(R.id.system_custom);
        click(row(SystemCustomFragment.class, R.id.title, "低压保护"));
        EditorSystemFaultActivity editor = next(pia, EditorSystemFaultActivity.class);
        assertEquals("60", text(editor, R.id.trigger_delay_et));
        ((EditText) editor.findViewById(R.id.trigger_delay_et)).setText("90");
        click(editor.findViewById(R.id.serious_level));
        // In the level picker, tv1 is the choice that the list later shows as the yanzhong string.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));
        click(editor.findViewById(R.id.submit));
        await(editor::isFinishing);

        back();
        // The edited preset is found by its new delay, 90, and it must keep its title and show the
        // new level.
        View edited = row(SystemCustomFragment.class, R.id.content, "90");
        assertEquals("低压保护", text(edited, R.id.title));
        assertEquals(pia.getString(R.string.yanzhong), text(edited, R.id.level));
    }

    /** the project's event may reach the editor before the preset's: the edit is still the project's */
    @Test
    public void editASystemPresetWhoseProjectArrivesFirst() {
        ProjectInfoActivity pia = openAlarmPresets(R.id.system_custom);
        click(row(SystemCustomFragment.class, R.id.title, "低压保护"));
        // Removing the preset's sticky event before the editor is built leaves only the project at
        // start. Posting it again afterwards hands it to the running editor.
        AlarmInfo preset = EventBus.getDefault().removeStickyEvent(AlarmInfo.class);
        EditorSystemFaultActivity editor = next(pia, EditorSystemFaultActivity.class);
        EventBus.getDefault().postSticky(preset);
        // The preset's delay, 60, still shows, so the late event was applied.
        assertEquals("60", text(editor, R.id.trigger_delay_et));
        click(editor.findViewById(R.id.submit));
        await(editor::isFinishing);
        // The saved fault map for E02 must carry the id of the project on screen.
        assertEquals(pia.creatProjectInfo.getId(), platform.find("customFaultMaps", "faultCode", "E02").get("beProjectId").getAsLong());
    }

    @Test
    public void addACustomPreset() {
        ProjectInfoActivity pia = openAlarmPresets(R.id.user_custom);
        click(shown(UserCustomFragment.class).findViewById(R.id.add_alarm));
        CreatUserFaultActivity form = next(pia, CreatUserFaultActivity.class);
        ((EditText) form.findViewById(R.id.fault_name)).setText("制热过热");
        ((EditText) form.findViewById(R.id.fault_num)).setText("U10");
        click(form.findViewById(R.id.fault_grade));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        click(form.findViewById(R.id.send_way));
        // tv2 in the send-way list is the choice whose row later reads the app string.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        RecyclerView triggers = form.findViewById(R.id.recyclerview);
        // Each trigger row takes a parameter (trigger1), an operator (trigger2) and a value
        // (trigger3), as the stored condition below shows.
        click(triggers.getChildAt(0).findViewById(R.id.trigger1));
        pick("制热温度");
        click(triggers.getChildAt(0).findViewById(R.id.trigger2));
        pick(">");
        // add appends a second trigger row. After the form's delete is tapped, that row's own
        // delete removes it, leaving one row.
        click(form.findViewById(R.id.add));
        click(form.findViewById(R.id.delete));
        click(triggers.getChildAt(1).findViewById(R.id.delete));
        assertEquals(1, triggers.getChildCount());
        // The value is still empty, so the save is refused with the incomplete-trigger toast.
        click(form.findViewById(R.id.submit));
        assertEquals(form.getString(R.string.please_input_complete_trigger_condition), toast());

        ((EditText) triggers.getChildAt(0).findViewById(R.id.trigger3)).setText("55");
        click(form.findViewById(R.id.submit));
        await(form::isFinishing);
        // The condition joins parameter, operator and value with no spaces: 制热温度, > and 55 give
        // 制热温度>55.
        assertEquals("制热温度>55", platform.find("customFaultMaps", "faultCode", "U10").get("conditionString").getAsString());

        back();
        View added = row(UserCustomFragment.class, R.id.title, "制热过热");
        assertEquals(pia.getString(R.string.app), text(added, R.id.push));
    }

    @Test
    public void editAndDeleteCustomPresets() {
        ProjectInfoActivity pia = openAlarmPresets(R.id.user_custom);
        click(row(UserCustomFragment.class, R.id.title, "水温过高"));
        // In the dialog that a row tap opens, tv1 edits and tv2 (further down) deletes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));
        CreatUserFaultActivity form = next(pia, CreatUserFaultActivity.class);
        // The form opens filled from the preset: code U01 and a first trigger value of 60.
        assertEquals("U01", text(form, R.id.fault_num));
        RecyclerView triggers = form.findViewById(R.id.recyclerview);
        assertEquals("60", text(triggers.getChildAt(0), R.id.trigger3));
        ((EditText) form.findViewById(R.id.fault_name)).setText("水温偏高");
        click(form.findViewById(R.id.submit));
        await(form::isFinishing);

        back();
        // Waiting for the renamed row shows the page has reloaded before the second preset is
        // touched.
        row(UserCustomFragment.class, R.id.title, "水温偏高");
        new UserCustomFragment(new ArrayList<>());// another cabinet's presets page, which has none, made while this one shows
        click(row(UserCustomFragment.class, R.id.title, "水温过低"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        // The row disappears once the delete has gone through, and the platform then has no fault
        // U02.
        await(() -> rows(shown(UserCustomFragment.class), R.id.title, "水温过低").isEmpty());
        assertNull(platform.find("customFaultMaps", "faultCode", "U02"));
    }

    @Test
    public void removeAUserFromTheProject() {
        ProjectInfoActivity pia = open("裕华小区供暖");
        click(pia.findViewById(R.id.user_management));
        click(row(UserManagementFragment.class, R.id.name_job, "李工"));
        SetUserPermissionActivity roles = next(pia, SetUserPermissionActivity.class);
        // The permissions screen's title ends with the chosen user's name.
        assertTrue(text(roles, R.id.title).endsWith("李工"));
        click(roles.findViewById(R.id.delete_user));
        // The delete goes through only after the confirm dialog's positive button is pressed.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        await(roles::isFinishing);
        // The project link with id 2 is gone from the platform.
        assertNull(platform.find("userProjectRefs", "id", 2));

        back();
        // After the reload, the removed user's row disappears while the other user stays listed.
        await(() -> rows(shown(UserManagementFragment.class), R.id.name_job, "李工").isEmpty());
        row(UserManagementFragment.class, R.id.name_job, "张工");
    }

    @Test
    public void addAUserToTheProject() {
        ProjectInfoActivity pia = open("裕华小区供暖");
        click(pia.findViewById(R.id.user_management));
        click(shown(UserManagementFragment.class).findViewById(R.id.add_user));
        // The bottom list's rows read the user's name followed by the phone.
        pick("王工 13800000003");
        SetUserPermissionActivity roles = next(pia, SetUserPermissionActivity.class);
        RecyclerView list = roles.findViewById(R.id.user_permission_recyclerview);
        CheckBox admin = row(list, R.id.permission_set, "管理员").findViewById(R.id.permission_set);
        CheckBox operator = row(list, R.id.permission_set, "运维员").findViewById(R.id.permission_set);
        // A user who is being added starts with the operator role checked.
        assertTrue(operator.isChecked());
        click(admin);
        // The admin box is now on and the operator box off.
        click(operator);
        list.getAdapter().notifyDataSetChanged();// the rows are bound anew, as when scrolled away and back
        // Waits for the relayout, so the rows fetched next are the rebound ones.
        await(() -> !list.isLayoutRequested());
        admin = row(list, R.id.permission_set, "管理员").findViewById(R.id.permission_set);
        operator = row(list, R.id.permission_set, "运维员").findViewById(R.id.permission_set);
        // Both boxes keep their new states after being bound anew.
        assertTrue(admin.isChecked());
        assertFalse(operator.isChecked());
        // Checking operator again leaves both roles chosen, which the two-entry roleIdList below
        // confirms.
        click(operator);
        click(roles.findViewById(R.id.add_user));
        // Without an effective time, the save is refused with a toast.
        assertEquals(roles.getString(R.string.please_select_effective_time), toast());

        click(roles.findViewById(R.id.time_view));
        Dialog dates = ShadowDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.date_picker)).updateDate(2031, 0, 31);
        click(dates.findViewById(R.id.sure));
        click(roles.findViewById(R.id.add_user));
        await(roles::isFinishing);
        JsonObject ref = platform.find("userProjectRefs", "userId", 3);
        assertEquals("2031-01-31", ref.get("validTime").getAsString());
        assertEquals(2, ref.getAsJsonArray("roleIdList").size());

        back();
        row(UserManagementFragment.class, R.id.name_job, "王工");
    }
}
