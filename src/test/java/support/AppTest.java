package support;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ServiceConnection;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.Allstatic;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import presenter.UserLoginPresenter;
import server.AuthRoutes;
import server.PlatformServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric against the platform stand-in and the MQTT broker of the settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static: every test uses the one server that ensureStarted() keeps.
     */
    protected static PlatformServer platform;

    /** the broker and the platform stand-in run, the latter as seeded; what one test left in the app's statics and on the event bus must not reach the next (App resets the login) */
    @Before
    public void resetStatics() throws Exception {
        // Before the platform, so the app can connect when a test starts.
        startBroker();
        platform = PlatformServer.ensureStarted();
        platform.reseed();// each test starts from the seeded platform, whatever the order of the tests
        // Nulling the default instance makes EventBus.getDefault() build a new bus, without the
        // last test's subscribers and sticky events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The values a test starts from, whatever the last test set.
        Allstatic.userInfo = null;
        Allstatic.isAddFault_AllFault = true;
        Allstatic.isOline = false;
        Allstatic.isOperation = true;
        Allstatic.mqttServiceConnect = false;
        Allstatic.changeCabinetId = 0;
        Allstatic.fault_operation_type = 999;
        Allstatic.object = null;
    }

    /** a connection to the MQTT service that a test left must not deliver to the next test's screens */
    @After
    public void unbindServices() {
        Application app = RuntimeEnvironment.getApplication();
        // A copy, since unbinding changes the list; the idle then runs the disconnect before the
        // next test.
        for (ServiceConnection connection : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
            app.unbindService(connection);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Debian's mosquitto on the port of the settings, unless one runs there */
    static void startBroker() throws Exception {
        int port = java.net.URI.create(PlatformServer.settings().getProperty("mqtt_broker")).getPort();
        // Up to 50 tries 100 ms apart; mosquitto is started only after the first refused connect,
        // and the method returns without error even if nothing ever listens.
        for (int i = 0; i < 50; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException e) {
                if (i == 0) {
                    // Output is discarded, so an unread pipe cannot fill and stall the broker.
                    Process broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                    // The broker ends with the JVM.
                    Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
                }
                Thread.sleep(100);
            }
        }
    }

    /** runs the main looper until the condition holds (network answers arrive on other threads) */
    public static void await(BooleanSupplier condition) {
        // A condition that does not hold within 15 seconds fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs what the last step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lets answers that nothing on the screen shows arrive: runs the main looper for that long */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** lets the main looper run the debounced click handlers again */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fails when the view has no click listener.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** signs the phone in through the app's own presenter, as LoginActivity does */
    public static void signIn(String phone) {
        UserLoginPresenter presenter = new UserLoginPresenter(RuntimeEnvironment.getApplication(), null);
        presenter.getSmsCode(phone);
        // The server keeps the code it sends; the test uses it as the password.
        await(() -> AuthRoutes.captchas.containsKey(phone));
        presenter.setUser(phone);
        presenter.setPassWord(AuthRoutes.captchas.get(phone));
        presenter.Login();
        // Done once the app holds this phone's user.
        await(() -> Allstatic.userInfo != null && phone.equals(Allstatic.userInfo.getUserMobile()));
    }

    /** the activity that the given one started, created and resumed */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        // Created from the started intent itself, so extras reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** the rows of a list whose text view (id) reads text, nested lists included */
    public static List<View> rows(View list, int id, String text) {
        List<View> out = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) list;
            for (int i = 0; i < r.getChildCount(); i++) {
                TextView t = r.getChildAt(i).findViewById(id);
                View in = t;
                // Walks up to the item that is a direct child of a RecyclerView; only items of r
                // itself count, so nested lists count their own rows.
                while (in != null && !(in.getParent() instanceof RecyclerView)) {
                    in = (View) in.getParent();
                }
                if (t != null && in.getParent() == r && text.equals(t.getText().toString())) {
                    out.add(r.getChildAt(i));
                }
            }
        }
        // Every child is searched, a RecyclerView's too, to reach nested lists.
        if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                out.addAll(rows(((ViewGroup) list).getChildAt(i), id, text));
            }
        }
        return out;
    }

    /** the first of those rows, once it is there */
    public static View row(View list, int id, String text) {
        await(() -> !rows(list, id, text).isEmpty());
        return rows(list, id, text).get(0);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
