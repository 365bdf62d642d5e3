/*
 * Drives the project screen end to end under Robolectric, against the inherited platform records
 * and a real MQTT broker whose address comes from PlatformServer settings. Each test signs in,
 * opens a project by tapping its row on the main screen, then clicks views and waits until the
 * screen or the platform's records show the change. Device reports are simulated by publishing
 * JSON to the broker again and again until the screen shows them. The main and screen controllers
 * are shared by the helpers and torn down after each test. Tests that lower Allstatic.MQTTTIMEOUT
 * or mark a cabinet offline put both back in finally blocks, because static and platform state
 * outlive a test.
 */
package com.belbeza;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import base.Allstatic;

import com.google.gson.JsonObject;
import com.itheima.wheelpicker.WheelPicker;

import control.MySlideProgressBar;
import control.SwitchButton;

import entity.CreatProjectInfo;

import fragment.projectinfofragment.rb_fragment.RbOperationPanelFragment;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.PlatformServer;
import support.AppTest;
import util.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project screen: its panels and pages, with the devices' replies over MQTT. */
@Config(qualifiers = "h2000dp")
public class ProjectInfoTest extends AppTest {
    /**
     * Kept so closeScreen can destroy the main screen and so open can take the intent that screen
     * started.
     */
    private ActivityController<MainActivity> main;
    /**
     * The project screen now under test; switchCabinet replaces it, and childScreenAndBack and
     * closeScreen drive its lifecycle.
     */
    private ActivityController<ProjectInfoActivity> screen;

    /** taps the project in the main screen's list, which opens its screen */
    ProjectInfoActivity open(String name) {
        // setup runs create, start and resume, so the main screen begins loading its project list.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView projects = main.get().findViewById(R.id.project_recyclerview);
        // The rows bind asynchronously; scanning before any exist would click nothing.
        await(() -> projects.getChildCount() > 0);
        // Only rows the RecyclerView has laid out are checked, and every row whose name matches is
        // clicked. If no name matches, no activity is started and the wait below never sees one.
        for (int i = 0; i < projects.getChildCount(); i++) {
            if (((TextView) projects.getChildAt(i).findViewById(R.id.project_name)).getText().toString().equals(name)) {
                click(projects.getChildAt(i));
            }
        }
        // peek leaves the intent in place; getNextStartedActivity below consumes it.
        await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        // The main screen is paused, as it would be once the project screen covers it.
        main.pause();
        // The project screen is built from the exact intent the row click started, so it gets
        // whatever extras that click put in.
        screen = Robolectric.buildActivity(ProjectInfoActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        // A non-null creatProjectInfo marks the project as loaded.
        await(() -> screen.get().creatProjectInfo != null);
        return screen.get();
    }

    /** goes to a child screen and back: the project reloads */
    void childScreenAndBack(ProjectInfoActivity a) {
        // The wait compares references, so a reload counts even if it brings back equal content.
        Object shown = a.creatProjectInfo;
        // Stop followed by restart stands for leaving to a child activity and returning, which
        // makes the screen fetch the project again.
        screen.pause().stop().restart().resume();
        await(() -> a.creatProjectInfo != shown);
    }

    /** publishes what the device reports until the screen shows it (the app subscribes once the broker answers) */
    static void device(String topic, String payload, BooleanSupplier shown) throws Exception {
        // Each client gets a fresh id from nanoTime, because an MQTT broker disconnects an older
        // client that uses the same id.
        MqttClient client = new MqttClient(PlatformServer.settings().getProperty("mqtt_broker"), "test-" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        try {
            // Republishing goes on for at most 10 seconds before the assertion below fails the
            // test.
            long end = System.currentTimeMillis() + 10000;
            while (!shown.getAsBoolean()) {
                assertTrue("not shown", System.currentTimeMillis() < end);
                // QoS 1 and not retained, so a message sent before the app subscribes is lost;
                // that is why the loop repeats it.
                client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
                // The check runs up to five times, 40 ms apart, so a republish happens about every
                // 200 ms until the screen shows the value.
                for (int i = 0; i < 5 && !shown.getAsBoolean(); i++) {
                    Thread.sleep(40);
                    await(() -> true);
                }
            }
        } finally {
            // Disconnecting in finally frees the connection even when the deadline assertion
            // throws.
            client.disconnect();
        }
    }

    /**
     * A single parameter, t1, with paramValue 46.5 and hbaseValue 46. The tests wait for "46.5℃",
     * so the screen shows paramValue.
     */
    static final String TANK_46 = "{\"classId\":\"0\",\"paramList\":[{\"paramCodeEn\":\"t1\",\"paramCodeCn\":\"水箱温度\",\"paramValue\":\"46.5\",\"hbaseValue\":46}]}";

    /**
     * The resource id the drawable was created from, so the tests can compare it with mipmap ids.
     */
    static int imageRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the first params record matching both the cabinet and the symbol. get(0) throws
     * IndexOutOfBoundsException when no record matches.
     */
    static String param(int cabinetId, String symbol) {
        return platform.where("params", p -> p.get("cabinetId").getAsInt() == cabinetId && p.get("paramSymbol").getAsString().equals(symbol))
                .get(0).get("value").getAsString();
    }

    /**
     * Reads one key of the deviceStates record for a cabinet as a string.
     */
    static String state(int cabinetId, String key) {
        return platform.find("deviceStates", "cabinetId", cabinetId).get(key).getAsString();
    }

    /** taps the row of the latest dialog's list that shows the text */
    static void tapRow(String text) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // startsWith lets a label followed by more text still match, and the first matching
            // row is the one tapped.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString().startsWith(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        // Reached only when no laid-out row starts with the text.
        throw new AssertionError("no row " + text);
    }

    static boolean offlineShown(ProjectInfoActivity a) {
        // True only when the latest alert dialog exists, is showing, and has exactly the
        // device_offline message.
        return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && a.getString(R.string.device_offline).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    static String loaded(View webView) {
        // The last URL the WebView was asked to load; the waits treat null as nothing loaded yet.
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /** closes the screen */
    @After
    public void closeScreen() {
        // The project screen is closed before the main screen. Null controllers and already
        // destroyed ones are skipped, so a test can call this midway and the @After run then does
        // nothing more.
        for (ActivityController<?> controller : new ActivityController<?>[]{screen, main}) {
            if (controller != null && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** does what writes to the device: the screen waits, then shows the device's reply (not the timeout) */
    static void awaitReply(Runnable write) {
        // Counts the dialogs shown so far, so the wait below reacts only to a dialog this write
        // opens.
        int shown = ShadowDialog.getShownDialogs().size();
        write.run();
        // Returns once a new dialog has appeared and the latest one is no longer showing, that is,
        // once the waiting dialog has been dismissed.
        await(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        // operation_fail is the toast shown on a timeout, so the write must have been answered.
        assertFalse(RuntimeEnvironment.getApplication().getString(R.string.operation_fail).equals(toast()));
    }

    @Test
    public void openProjectOnline() {
        signIn("13800000001");
        ProjectInfoActivity a = open("北方热力一号站");
        await(() -> Allstatic.mqttServiceConnect);
        assertEquals("北方热力一号站", text(a, R.id.title));
        // f3_101 equal to "1" is shown as 制冷; any other value is shown as 制热.
        await(() -> text(a, R.id.mode_tv).equals(param(1, "f3_101").equals("1") ? "制冷" : "制热"));
        // Opening the project stores its cabinet, cabinet 1, and the DTU code in the CabinetModel
        // preferences.
        assertEquals(1, a.getSharedPreferences(Allstatic.CabinetModel, 0).getInt("CabinetId", 0));
        assertEquals("DTU00001", a.getSharedPreferences(Allstatic.CabinetModel, 0).getString("DtuCode", ""));

        click(a.findViewById(R.id.more_bg));
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_fragment_layout).getVisibility());
        click(a.findViewById(R.id.real_time));
        // Back from another tab returns to the operation panel rather than closing the screen.
        click(a.findViewById(R.id.back));
        assertTrue(((RadioButton) a.findViewById(R.id.operation_panel)).isChecked());
        await(() -> Allstatic.mqttServiceConnect);// the operation panel listens again
        assertFalse(a.isFinishing());
        // Back pressed on the operation panel itself finishes the screen.
        click(a.findViewById(R.id.back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void operateTheDefaultPanel() throws Exception {
        signIn("13800000001");
        ProjectInfoActivity a = open("北方热力一号站");
        // The topic names cabinet 1; the wait ends once the tank reading appears as the current
        // temperature.
        device("SUBAPPPARAM_1_1", TANK_46, () -> "46.5℃".equals(text(a, R.id.current_temp)));
        await(() -> !text(a, R.id.mode_tv).isEmpty());

        ImageView switchImg = a.findViewById(R.id.switch_img);
        // The expected switch value is the opposite of the stored one: "1" becomes "0", anything
        // else becomes "1".
        String on = param(1, "f3_100").equals("1") ? "0" : "1";
        click(switchImg);
        // switch_button1 is the on image (value "1") and switch_button2 the off image.
        await(() -> imageRes(switchImg) == (on.equals("1") ? R.mipmap.switch_button1 : R.mipmap.switch_button2));
        assertEquals(on, param(1, "f3_100"));

        // Picks the mode that is not active: if f3_101 is "1" (制冷), the test picks 制热.
        String mode = param(1, "f3_101").equals("1") ? "制热" : "制冷";
        click(a.findViewById(R.id.layout));
        tapRow(mode);
        await(() -> mode.equals(text(a, R.id.mode_tv)));
        // The platform stores 制冷 as "1" and 制热 as "8".
        assertEquals(mode.equals("制冷") ? "1" : "8", param(1, "f3_101"));

        MySlideProgressBar slider = a.findViewById(R.id.slideProgress);
        // The cooling setpoint is kept in f3_102 and the heating one in f3_103.
        String symbol = mode.equals("制冷") ? "f3_102" : "f3_103";
        // An ACTION_UP at x equal to the slider's width lands on its right end, the maximum.
        awaitReply(() -> slider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, slider.getWidth(), 1, 0)));
        // At the right end the setpoint is 30 when cooling and 60 when heating.
        String max = mode.equals("制冷") ? "30" : "60";
        assertEquals(max, param(1, symbol));
        assertEquals(max + "℃", text(a, R.id.set_temperature));

        // Opens the title menu; sharing then closes it again.
        click(a.findViewById(R.id.top_tv_view));
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(a.findViewById(R.id.share));
        await(() -> ShadowDialog.getShownDialogs().size() > dialogs);// the project's QR code
        assertEquals(View.GONE, a.findViewById(R.id.menu_layout).getVisibility());
    }

    @Test
    public void offlineCabinetDisablesThePanel() {
        signIn("13800000001");
        // This project's cabinet, cabinet 5, is offline, so the offline dialog appears.
        ProjectInfoActivity a = open("开发区供暖工程");
        await(() -> offlineShown(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.offline).getVisibility());
        MySlideProgressBar slider = a.findViewById(R.id.slideProgress);
        // onTouchEvent returns false, so the disabled slider does not take the touch.
        assertFalse(slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth(), 1, 0)));
        click(a.findViewById(R.id.switch_img));
        // Clicking the switch writes nothing: cabinet 5's f3_100 stays "0".
        assertEquals("0", param(5, "f3_100"));
        // No MQTT connection is made for an offline cabinet.
        assertFalse(Allstatic.mqttServiceConnect);
    }

    @Test
    public void noReplyFromTheDeviceIsAFailure() throws Exception {
        signIn("13800000001");
        ProjectInfoActivity a = open("北方热力一号站");
        device("SUBAPPPARAM_1_1", TANK_46, () -> "46.5℃".equals(text(a, R.id.current_temp)));
        // 500 ms makes the timeout quick; the finally block restores 10000, which the other tests
        // rely on.
        Allstatic.MQTTTIMEOUT = 500;
        platform.get("cabinets", 1).addProperty("onlineFlag", false);// the device stops answering
        try {
            click(a.findViewById(R.id.switch_img));
            // The timeout shows operation_fail, and the waiting dialog is closed, not left on
            // screen.
            await(() -> a.getString(R.string.operation_fail).equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            platform.get("cabinets", 1).addProperty("onlineFlag", true);
            Allstatic.MQTTTIMEOUT = 10000;
        }
    }

    @Test
    public void aMissingPermissionKeepsItsTabClosed() {
        // This account lacks the energy permission.
        signIn("13800000002");
        ProjectInfoActivity a = open("北方热力一号站");
        click(a.findViewById(R.id.energy));
        assertEquals(a.getString(R.string.permission_please_connect_manager), toast());
        // The denied tab's radio button stays unchecked and the operation panel stays in view.
        assertFalse(((RadioButton) a.findViewById(R.id.energy)).isChecked());
        assertTrue(a.findViewById(R.id.slideProgress).isShown());
        click(a.findViewById(R.id.more_bg));
        // For this user the more panel stays INVISIBLE after a tap.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.more_fragment_layout).getVisibility());
    }

    @Test
    public void operateATypeOneCabinet() throws Exception {
        signIn("13800000001");
        ProjectInfoActivity a = open("阳光小区热水工程");
        childScreenAndBack(a);// the type's panel gets the device's replies again
        // Cabinet 2's report: T2 of 47 is the tank temperature shown in shuixiangwendu.
        device("SUBAPPPARAM_2_2", "{\"T1\":\"25\",\"T2\":\"47\",\"T3\":\"20\",\"T4\":\"22\",\"T5\":\"60\",\"W1\":\"80\",\"P1\":\"0\",\"P2\":\"0\","
                + "\"P3\":\"0\",\"P4\":\"0\",\"E1\":\"0\",\"E2\":\"0\",\"Eh1\":\"0\",\"Eh2\":\"0\"}", () -> "47".equals(text(a, R.id.shuixiangwendu)));
        RecyclerView outputs = a.findViewById(R.id.bottom_recyclerview);
        // The third output row holds the switch that writes E1 in cabinet 2's device state.
        SwitchButton fan = outputs.getChildAt(2).findViewById(R.id.switchButton);
        assertFalse(fan.isOpen());
        fan.performClick();
        // Waits both for E1 to be saved as "1" and for the waiting dialog to close.
        await(() -> "1".equals(state(2, "E1")) && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        await(() -> "48".equals(text(a, R.id.shuixiangwendu)));// the device's report, shown after a while
        assertTrue(fan.isOpen());
    }

    /** the device acknowledges a switch but reports its state only later; then the user leaves while the panel waits */
    @Test
    public void aTypeOneCabinetThatAnswersLate() throws Exception {
        signIn("13800000001");
        ProjectInfoActivity a = open("阳光小区热水工程");
        childScreenAndBack(a);
        device("SUBAPPPARAM_2_2", "{\"T1\":\"25\",\"T2\":\"47\",\"T3\":\"20\",\"T4\":\"22\",\"T5\":\"60\",\"W1\":\"80\",\"P1\":\"0\",\"P2\":\"0\","
                + "\"P3\":\"0\",\"P4\":\"0\",\"E1\":\"0\",\"E2\":\"0\",\"Eh1\":\"0\",\"Eh2\":\"0\"}", () -> "47".equals(text(a, R.id.shuixiangwendu)));
        platform.get("cabinets", 2).addProperty("onlineFlag", false);// the stand-in's device is quiet: the test answers for it
        try {
            RecyclerView outputs = a.findViewById(R.id.bottom_recyclerview);
            int dialogs = ShadowDialog.getShownDialogs().size();
            // The same third-row switch; with the cabinet offline, the write gets no answer unless
            // the test sends one.
            outputs.getChildAt(2).findViewById(R.id.switchButton).performClick();
            await(() -> ShadowDialog.getShownDialogs().size() > dialogs);
            MqttClient device = new MqttClient(PlatformServer.settings().getProperty("mqtt_broker"), "test-" + System.nanoTime(), new MemoryPersistence());
            device.connect();
            // Acknowledges write 3 on the response topic of cabinet 2, in place of the device.
            device.publish("RESP_WRITE_PARAM_2", "{\"result\":\"OK\",\"WriteParamID\":\"3\"}".getBytes(StandardCharsets.UTF_8), 1, false);
            device.disconnect();
            pause(5500);// the panel shows the device's last report again
            // The acknowledgement alone changes nothing shown; the panel still shows the last
            // report, 47.
            assertEquals("47", text(a, R.id.shuixiangwendu));

            Allstatic.MQTTTIMEOUT = 500;
            int shown = ShadowDialog.getShownDialogs().size();
            // The fourth row's switch starts a write that times out after 500 ms, while the screen
            // closes underneath it.
            outputs.getChildAt(3).findViewById(R.id.switchButton).performClick();
            await(() -> ShadowDialog.getShownDialogs().size() > shown);
            closeScreen();// the user leaves while the panel waits for the device
            // Waiting past the 500 ms timeout lets the late timeout fire after the screen is gone;
            // the test passes if nothing fails meanwhile.
            pause(1500);
        } finally {
            platform.get("cabinets", 2).addProperty("onlineFlag", true);
            Allstatic.MQTTTIMEOUT = 10000;
        }
    }

    @Test
    public void operateATypeTwoCabinet() throws Exception {
        signIn("13800000001");
        ProjectInfoActivity a = open("煤改电示范项目");
        childScreenAndBack(a);
        // Cabinet 3 reports T3 21 as its temperature and Dt3 22 as its setpoint.
        device("SUBAPPPARAM_3_3", "{\"T3\":\"21\",\"Dt3\":\"22\",\"H1\":\"1\",\"H2\":\"0\",\"H3\":\"0\",\"H4\":\"0\",\"H5\":\"0\",\"RunStatus\":\"0\"}",
                () -> "21".equals(text(a, R.id.temperature)));
        // Turning the switch on saves RunStatus "1" and shows switch_bg.
        click(a.findViewById(R.id.switch_button));
        await(() -> a.findViewById(R.id.switch_bg).getVisibility() == View.VISIBLE);
        assertEquals("1", state(3, "RunStatus"));

        // One step up raises Dt3 from 22 to 23.
        awaitReply(() -> click(a.findViewById(R.id.add)));
        assertEquals("23", state(3, "Dt3"));
        assertEquals("23℃", text(a, R.id.set_temperature));
        // The firepower button goes from level 1 (H1 set) to level 2, saving H2 as "1".
        click(a.findViewById(R.id.huoli_button));
        await(() -> text(a, R.id.huoli).contains("2"));
        assertEquals("1", state(3, "H2"));

        platform.get("cabinets", 3).addProperty("onlineFlag", false);// the device stops answering
        Allstatic.MQTTTIMEOUT = 500;
        try {
            click(a.findViewById(R.id.real_time));
            // Reopening the panel starts a wait for the device that can only time out.
            click(a.findViewById(R.id.operation_panel));// the panel, shown again, waits for the device
            closeScreen();// the user leaves meanwhile: nothing of the panel runs on
            pause(1500);
        } finally {
            platform.get("cabinets", 3).addProperty("onlineFlag", true);
            Allstatic.MQTTTIMEOUT = 10000;
        }
    }

    /** the old heat pump panel, hosted as the console's fragment command does: a setpoint the platform refuses; leaving while the panel waits */
    @Test
    public void theOldHeatPumpPanel() throws Exception {
        signIn("13800000001");
        ProjectInfoActivity a = open("北方热力一号站");
        await(() -> Allstatic.isOline);
        // The fragment is created here and placed in contentContainer; commitNow makes its view
        // exist before the next line.
        RbOperationPanelFragment panel = new RbOperationPanelFragment();
        a.getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, panel).commitNow();
        TextView setTemperature = panel.getView().findViewById(R.id.set_temperature);
        // 45 is the heating setpoint the platform holds at first.
        await(() -> "45".equals(setTemperature.getText().toString()));
        // Renaming params record 4's symbol to f3_113 makes the platform refuse the heating
        // setpoint.
        platform.get("params", 4).addProperty("paramSymbol", "f3_113");// the platform no longer takes the heating setpoint
        click(panel.getView().findViewById(R.id.add));
        await(() -> "设置制热温度失败,请重试!".equals(toast()));
        assertEquals("45", setTemperature.getText().toString());// the setpoint before the failed change

        Allstatic.MQTTTIMEOUT = 500;
        // Any uncaught exception, on any thread, is collected once the screen is gone; the
        // previous handler is put back in finally.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            int dialogs = ShadowDialog.getShownDialogs().size();
            click(panel.getView().findViewById(R.id.switch_button));
            await(() -> ShadowDialog.getShownDialogs().size() > dialogs);
            closeScreen();// the user leaves while the panel waits for the device
            Thread.sleep(1500);
            // The collected throwables become the failure message, so a crash is reported with its
            // cause.
            assertTrue(thrown.toString(), thrown.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            Allstatic.MQTTTIMEOUT = 10000;
        }
    }

    @Test
    public void energy() {
        signIn("13800000001");
        ProjectInfoActivity solar = open("阳光小区热水工程");
        click(solar.findViewById(R.id.energy));
        RecyclerView tiles = solar.findViewById(R.id.recyclerView);
        // The solar project's energy tab has six tiles; the first one shows 1250.
        await(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 6 && tiles.getChildCount() > 0);
        assertEquals("1250", ((TextView) tiles.getChildAt(0).findViewById(R.id.value)).getText().toString());
        assertEquals("3℃", text(solar, R.id.wendu));
        // The statistics page is loaded for cabinet 2 with a date parameter appended.
        assertTrue(loaded(solar.findViewById(R.id.web)).startsWith(platform.baseUrl + "statistics.html?id=2&date="));

        // Closed first, because open builds a fresh main screen and replaces both controllers.
        closeScreen();
        ProjectInfoActivity pump = open("北方热力一号站");
        click(pump.findViewById(R.id.energy));
        await(() -> "6".equals(text(pump, R.id.gongzuoshichang)));
        // The month tab shows the monthly total of 820.
        click(pump.findViewById(R.id.month));
        await(() -> "820".equals(text(pump, R.id.zongdianliang)));
        // The URL ends with the current month formatted as yyyy-MM, followed by model=1.
        assertTrue(loaded(pump.findViewById(R.id.webview)).endsWith("statisticsCoalToElectricity.html?id=1&date="
                + DateUtils.getDateNoWeek(Calendar.MONTH, 0, "yyyy-MM") + "&model=1"));
    }

    @Test
    public void dataPage() {
        signIn("13800000001");
        ProjectInfoActivity a = open("北方热力一号站");
        click(a.findViewById(R.id.data));
        await(() -> loaded(a.findViewById(R.id.webview)) != null);
        // The chart page is loaded for cabinet 1 and today's date in yyyy-MM-dd.
        assertTrue(loaded(a.findViewById(R.id.webview)).endsWith("goChart.html?cabinetId=1&date=" + DateUtils.getDateNoWeek(Calendar.DAY_OF_MONTH, 0, "yyyy-MM-dd")));
    }

    @Test
    public void realTimePages() {
        signIn("13800000001");
        ProjectInfoActivity a = open("北方热力一号站");
        click(a.findViewById(R.id.real_time));
        await(() -> a.findViewById(R.id.webview) != null && loaded(a.findViewById(R.id.webview)) != null);
        assertTrue(loaded(a.findViewById(R.id.webview)).endsWith("realItem1.html?id=1"));

        // recreate replaces the activity, so the fragment and its views are read again from the
        // new instance.
        screen.recreate();// the phone turns: the tab shows its pages again
        ProjectInfoActivity turned = screen.get();
        click(turned.findViewById(R.id.real_time));
        View tab = turned.realTimeFragment.getView();
        await(() -> tab.findViewById(R.id.webview) != null && loaded(tab.findViewById(R.id.webview)) != null);
        assertTrue(loaded(tab.findViewById(R.id.webview)).contains("realItem1.html?id="));
    }

    @Test
    public void switchCabinet() {
        signIn("13800000001");
        ProjectInfoActivity a = open("煤改电示范项目");
        // Switching to cabinet 4, which is offline; it is ready once the offline dialog is
        // showing.
        ProjectInfoActivity b = switchCabinet(a, "煤改电壁挂炉(2)", ProjectInfoTest::offlineShown);
        // Cabinet 4 has type 3, as the screen stores it.
        assertEquals(4, b.cabinetId);
        assertEquals(3, b.cabinetTypeId);
        assertEquals(4, b.getSharedPreferences(Allstatic.CabinetModel, 0).getInt("CabinetId", 0));
        assertTrue(((RadioButton) b.findViewById(R.id.real_time)).isChecked());

        childScreenAndBack(b);
        assertEquals(4, b.cabinetId);
        assertEquals(4, b.getSharedPreferences(Allstatic.CabinetModel, 0).getInt("CabinetId", 0));

        click(b.findViewById(R.id.fault));// the project's faults
        // Cabinet 4's project has four faults.
        await(() -> b.findViewById(R.id.fault_recyclerview) != null && ((RecyclerView) b.findViewById(R.id.fault_recyclerview)).getChildCount() == 4);

        // Back to cabinet 3, which is online; it is ready once Allstatic.isOline turns true.
        switchCabinet(b, "煤改电锅炉(1)", c -> Allstatic.isOline);// to the online cabinet
        assertTrue(Allstatic.isOline);// the old screen leaves the new one's online state
    }

    /** switches the cabinet from the real-time tab; the old screen goes once the new one is ready */
    ProjectInfoActivity switchCabinet(ProjectInfoActivity from, String row, Predicate<ProjectInfoActivity> ready) {
        click(from.findViewById(R.id.real_time));
        click(from.findViewById(R.id.top_tv_view));
        // tv1 in the title dialog opens the list of cabinets.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));
        tapRow(row);
        assertTrue(from.isFinishing());
        // The old screen is paused before the new one is set up, and stopped and destroyed only
        // after the new one is ready. Its teardown therefore comes after the new screen has set
        // the shared online state.
        ActivityController<ProjectInfoActivity> old = screen.pause();
        screen = Robolectric.buildActivity(ProjectInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ProjectInfoActivity to = screen.get();
        await(() -> ready.test(to));
        old.stop().destroy();
        return to;
    }

    @Test
    public void timer() {
        signIn("13800000001");
        ProjectInfoActivity a = open("煤改电示范项目");
        await(() -> Allstatic.mqttServiceConnect);
        click(a.findViewById(R.id.timer_button));
        screen.pause();
        // The timer screen is built from the intent the project screen started.
        ActivityController<TimerActivity> timer = Robolectric.buildActivity(TimerActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        TimerActivity t = timer.get();
        // Ready once slot 2 shows 13:00 as read from the device and the waiting dialog has closed.
        await(() -> "13:00".equals(text(t, R.id.time_start2)) && !ShadowDialog.getLatestDialog().isShowing());// the device reports its stored slots
        assertFalse(t.getString(R.string.operation_fail).equals(toast()));
        assertFalse(((CheckBox) t.findViewById(R.id.checkbox_timer2)).isChecked());
        timer.pause().stop().restart().start().resume();// the phone's home key, and back: the device's replies still reach the screen
        click(t.findViewById(R.id.starttime2));
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.timepicker_hour)).performItemClick(null, 14, 14);
        awaitReply(() -> {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
            assertEquals("14:00", text(t, R.id.time_start2));// the picked time, before the device reads it back
        });
        await(() -> "14:00".equals(text(t, R.id.time_start2)));// the device read the slot back
        // 14:00 is stored as 840 minutes (14 × 60) in slot ID 110.
        assertEquals("840", platform.where("timePeriods", p -> p.get("cabinetId").getAsInt() == 3 && p.get("ID").getAsString().equals("110")).get(0).get("V").getAsString());
        t.finish();
    }

    /** a type-14 controller's timer (as the screen opens it for such a cabinet): its device holds the slots as 116-121, their switches as 122-124 */
    @Test
    public void timerOfATypeFourteenCabinet() {
        signIn("13800000001");
        synchronized (platform) {
            // Turns cabinet 3 into type 14 and moves each of its timer IDs up by 8, so slot 110
            // becomes 118. The edits are made inside one lock on platform.
            platform.get("cabinets", 3).addProperty("cabinetTypeId", 14);
            for (JsonObject period : platform.where("timePeriods", p -> p.get("cabinetId").getAsInt() == 3)) {
                period.addProperty("ID", String.valueOf(period.get("ID").getAsInt() + 8));
            }
        }
        // Stores the cabinet and DTU code, as opening the project screen would.
        RuntimeEnvironment.getApplication().getSharedPreferences(Allstatic.CabinetModel, 0).edit()
                .putInt("CabinetId", 3).putString("DtuCode", "DTU00003").apply();
        CreatProjectInfo project = new CreatProjectInfo();
        project.setId(3);
        project.setPrjType(14);
        // A sticky event remains available for the timer screen when it registers during create.
        EventBus.getDefault().postSticky(project);
        Allstatic.isOline = true;
        ActivityController<TimerActivity> timer = Robolectric.buildActivity(TimerActivity.class).setup();
        TimerActivity t = timer.get();
        await(() -> "13:00".equals(text(t, R.id.time_start2)) && !ShadowDialog.getLatestDialog().isShowing());
        click(t.findViewById(R.id.starttime2));
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.timepicker_hour)).performItemClick(null, 14, 14);
        awaitReply(() -> click(ShadowDialog.getLatestDialog().findViewById(R.id.sure)));
        // The same 14:00, that is 840, now sits in slot ID 118.
        assertEquals("840", platform.where("timePeriods", p -> p.get("cabinetId").getAsInt() == 3 && p.get("ID").getAsString().equals("118")).get(0).get("V").getAsString());
        timer.pause().stop().destroy();
    }

    @Test
    public void workModes() {
        signIn("13800000001");
        // The project screen stays open beneath the work-mode screens.
        open("阳光小区热水工程");// the project screen keeps the cabinet it shows
        screen.pause();
        WorkModeActivity early;
        // While the lock on platform is held, the first screen is built and a mode is picked.
        synchronized (platform) {// a mode picked before the modes arrive
            early = Robolectric.buildActivity(WorkModeActivity.class).setup().get();
            click(early.findViewById(R.id.jirebeng));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv3));
        }
        await(() -> early.getString(R.string.auto).equals(text(early, R.id.jirebeng_tv)));
        early.finish();
        WorkModeActivity w = Robolectric.buildActivity(WorkModeActivity.class).setup().get();
        await(() -> w.getString(R.string.auto).equals(text(w, R.id.jirebeng_tv)));
        click(w.findViewById(R.id.jirebeng));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv3));
        assertEquals(w.getString(R.string.hand), text(w, R.id.jirebeng_tv));
        click(w.findViewById(R.id.top_tv_view));
        await(w::isFinishing);
        // Leaving through the title saves the chosen mode as "2" in workModels record 1.
        assertEquals("2", platform.get("workModels", 1).get("value").getAsString());
    }

    @Test
    public void timedLoop() {
        signIn("13800000001");
        open("阳光小区热水工程");
        screen.pause();
        // The min and max of -1 mark a slot saved without times.
        JsonObject kept = new JsonObject();// slot 3, saved without times
        kept.addProperty("cabinetId", 2);
        kept.addProperty("projectId", 2);
        kept.addProperty("order", 1);
        kept.addProperty("paramName", "定时循环时段3");
        kept.addProperty("minValue", "-1");
        kept.addProperty("maxValue", "-1");
        long slot3;
        synchronized (platform) {
            // insert returns the new record's id, which the final checks read back.
            slot3 = platform.insert("timings", kept);
        }
        LoopWaterHotActivity l = Robolectric.buildActivity(LoopWaterHotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoopWaterHotActivity.class).putExtra("type", "loop")).setup().get();
        // Slot 2 shows its stored start time of 18:00.
        await(() -> "18:00".equals(text(l, R.id.time_start2)));
        click(l.findViewById(R.id.starttime3));
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.timepicker_hour)).performItemClick(null, 7, 7);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        click(l.findViewById(R.id.finishtime3));
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.timepicker_hour)).performItemClick(null, 8, 8);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        click(l.findViewById(R.id.starttime2));
        // cancel_timer clears slot 2, so saving deletes record 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_timer));
        assertEquals("", text(l, R.id.time_start2));
        click(l.findViewById(R.id.top_tv_view));
        await(l::isFinishing);
        // Slot 1 was not touched and keeps 06:00.
        assertEquals("06:00", platform.get("timings", 1).get("minValue").getAsString());
        assertEquals(null, platform.find("timings", "id", 2));
        assertEquals("07:00", platform.get("timings", slot3).get("minValue").getAsString());
        assertEquals("08:00", platform.get("timings", slot3).get("maxValue").getAsString());
    }
}
