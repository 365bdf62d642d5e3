/*
 * Runs the app interactively under Robolectric. main starts PlatformServer, runs the single JUnit
 * test and exits with its result; run grants permissions, registers the media provider, opens
 * GuideActivity and then loops over commands from standard input, settling the app and printing
 * the screens after each one. A Deque of Screen records mirrors the activity stack with its top
 * first, and open and close drive each controller's lifecycle so a covered activity pauses and
 * stops and a finished one returns its result to its starter. Intents for classes outside the
 * app's package become `outside`, a request answered by pick, cancel or back.
 */
package launch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.App;

import com.belbeza.GuideActivity;
import com.google.gson.Gson;

import control.SwitchButton;

import device.MediaProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the platform stand-in, then the launcher activity under Robolectric as on a phone (the
 * activity stack's lifecycle and results, dialogs, toasts, outside apps). It prints what the screen shows and takes
 * the README's commands on standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {
    /** an activity on the stack, the one that started it and its request code (-1: not for a result) */
    private static class Screen {
        /**
         * Builds and drives the activity's lifecycle.
         */
        ActivityController<? extends Activity> controller;
        Activity activity;
        /**
         * The screen below when this one opened, null for the first one; its activity gets the
         * result.
         */
        Screen starter;
        int requestCode;
    }

    /**
     * push and peek work on the head, so the head is the top screen.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** an outside app's request (camera, album, installer) while it shows */
    private IntentForResult outside;
    /**
     * How many of the shown toasts have been printed; show prints the rest and moves it on.
     */
    private int toasts;
    /**
     * Created on the first publish command and disconnected when run ends.
     */
    private MqttClient mqtt;

    public static void main(String[] args) throws Exception {
        // The server is started in this process before JUnitCore runs the test; each failure's
        // trace is printed, and the exit code is 0 only if the test passed.
        PlatformServer.ensureStarted();
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for; the device's media provider answers MediaStore
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // MediaStore requests are answered by the MediaProvider class registered for that
        // authority.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Request code -1, since the first screen has no starter to answer.
        open(new IntentForResult(new Intent(app, GuideActivity.class), -1));
        // One second lets the first screen load before it is printed.
        settle(1);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends when the stack is empty, input ends or a line reads quit; blank lines are
        // skipped without settling or printing.
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            try {
                // The command's seconds go to settle; an exception is printed by error, the screen
                // is still printed and the loop goes on.
                settle(command(line.trim()));
            } catch (Exception e) {
                error(e);
            }
            show();
        }
        if (mqtt != null) {
            mqtt.disconnect();
        }
    }

    /** does what the line says; answers the seconds to run the app for afterwards */
    private double command(String line) throws Exception {
        // w splits off the verb and `a` splits the rest on single spaces: for "type name 2 Li",
        // w[0] is "type" and rest is "name 2 Li".
        String[] w = line.split(" ", 2);
        String rest = w.length > 1 ? w[1] : "";
        String[] a = rest.split(" ");
        switch (w[0]) {
            case "tap":
                // The whole rest is tried as a name first; only if nothing matches and it ends in
                // a number is that number taken as n. So "tap OK 2" taps the second view named OK
                // unless a view is named "OK 2".
                View v = find(rest, 1);
                if (v == null && rest.matches(".+ \\d+")) {
                    v = find(rest.substring(0, rest.lastIndexOf(' ')), Integer.parseInt(rest.substring(rest.lastIndexOf(' ') + 1)));
                }
                if (!tap(need(v, rest))) {
                    System.out.println("! " + rest + " is disabled: not tapped");
                }
                break;
            case "type":
                String[] t = rest.split(" ", 3);
                // "type name 2 hello" writes hello into the second name field; "type name 2",
                // having no third word, writes the text 2 into the first one, and without a number
                // everything after the name, spaces included, is the text.
                boolean nth = t.length == 3 && t[1].matches("\\d+");
                EditText field = (EditText) need(find(t[0], nth ? Integer.parseInt(t[1]) : 1), t[0]);
                field.requestFocus();
                field.setText(nth ? t[2] : rest.substring(t[0].length()).trim());
                field.setSelection(field.length());
                break;
            case "touch":
            case "drag":
                // touch takes x y and drag x0 y0 x1 y1, all percentages of the view's width and
                // height; one more word after the name is n.
                int points = w[0].equals("touch") ? 2 : 4;
                View target = need(find(a[0], a.length > points + 1 ? Integer.parseInt(a[1]) : 1), a[0]);
                int[] in = new int[2];
                target.getLocationInWindow(in);
                float[] p = new float[4];
                // i % 2 picks x or y, and for touch i % points repeats the two numbers as the end
                // point. Example: "touch pager 50 50" on a 360x200 view at (0,100) gives (180,200)
                // for both points.
                for (int i = 0; i < 4; i++) {//percent of the view's size, from its corner in the window
                    p[i] = in[i % 2] + Float.parseFloat(a[a.length - points + i % points]) * (i % 2 == 0 ? target.getWidth() : target.getHeight()) / 100;
                }
                touch(target.getRootView(), p[0], p[1], p[2], p[3]);
                break;
            case "date":
                // The command's month is 1-based and updateDate's is 0-based, so a month of 3
                // becomes index 2.
                String[] ymd = a[1].split("-");
                ((DatePicker) need(find(a[0], 1), a[0])).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                break;
            case "back":
                // With an outside app showing, back cancels it; otherwise the key goes to the
                // top-most window, so a dialog gets it before its activity.
                if (outside != null) {
                    answer(Activity.RESULT_CANCELED, null);
                } else {
                    List<View> windows = windows();
                    View top = windows.get(windows.size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "pick":
                // A relative path resolves against the working directory.
                answer(Activity.RESULT_OK, new File(rest).getAbsoluteFile());
                break;
            case "cancel":
                answer(Activity.RESULT_CANCELED, null);
                break;
            case "wait":
                // Only wait returns anything but 1, making settle run the app that many seconds.
                return Double.parseDouble(rest);
            case "publish":
                if (mqtt == null) {
                    // The broker comes from the app's settings, and nanoTime gives each run its
                    // own client id.
                    mqtt = new MqttClient(App.settings.getProperty("mqtt_broker"), "console-" + System.nanoTime(), new MemoryPersistence());
                    mqtt.connect();
                }
                // QoS 1, not retained; the payload is everything after the topic, as UTF-8.
                mqtt.publish(a[0], rest.substring(a[0].length()).trim().getBytes(StandardCharsets.UTF_8), 1, false);
                break;
            case "open":
                // A bare class name is taken from com.belbeza, and each further word key=value
                // becomes a string extra split at its first '='. The top activity starts it, and
                // the next follow opens it.
                Intent intent = new Intent(top(), Class.forName(a[0].contains(".") ? a[0] : "com.belbeza." + a[0]));
                for (int i = 1; i < a.length; i++) {
                    intent.putExtra(a[i].substring(0, a[i].indexOf('=')), a[i].substring(a[i].indexOf('=') + 1));
                }
                top().startActivity(intent);
                break;
            case "post":
                Class<?> type = Class.forName(a[0].contains(".") ? a[0] : "entity." + a[0]);
                // Posted sticky, so a screen that registers later still gets the event; a bare
                // type name is looked up in the entity package.
                EventBus.getDefault().postSticky(new Gson().fromJson(rest.substring(a[0].length()).trim(), type));
                break;
            case "fragment":
                // The container id is looked up by name in the top activity's resources, and the
                // top activity must be a FragmentActivity.
                Fragment fragment = (Fragment) Class.forName(a[0]).newInstance();
                ((FragmentActivity) top()).getSupportFragmentManager().beginTransaction()
                        .replace(top().getResources().getIdentifier(a[1], "id", top().getPackageName()), fragment).commit();
                break;
            default:
                System.out.println("! commands: tap, type, touch, drag, date, back, pick, cancel, wait, publish, open, post, fragment, quit");
        }
        // Every other command runs the app for one second afterwards.
        return 1;
    }

    private Activity top() {
        // peek gives null on an empty stack, so this throws there; callers use it while a screen
        // is open.
        return stack.peek().activity;
    }

    private static View need(View v, String name) {
        if (v == null) {
            throw new IllegalArgumentException("no view " + name);
        }
        return v;
    }

    /** a user's tap at the middle of the view's shown part, unless the view (or the one it falls through to) is disabled */
    private static boolean tap(View v) {
        // The walk goes from the view up through its parents: a disabled view on the way refuses
        // the tap, and the walk stops at the first clickable one, since that one takes the touch.
        // Parents above it are not checked.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (!c.isEnabled()) {
                return false;
            }
            if (c.isClickable()) {
                break;
            }
        }
        Rect r = new Rect();
        // The centre of the visible part is in the root's coordinates, which is what the root's
        // dispatchTouchEvent expects.
        v.getGlobalVisibleRect(r);
        touch(v.getRootView(), r.exactCenterX(), r.exactCenterY(), r.exactCenterX(), r.exactCenterY());
        return true;
    }

    /** a touch at (x0, y0), or a drag from there to (x1, y1), sent to the window whose root that is (its coordinates) */
    private static void touch(View root, float x0, float y0, float x1, float y1) {
        // All events share one down time, as one gesture. A drag sends ten moves 20 ms of looper
        // time apart, each a tenth of the way; a tap, with equal points, sends only down and up.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; (x1 != x0 || y1 != y0) && i <= 10; i++) {
            idle(20);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void idle(long millis) {
        // Moves the main looper's clock on and runs what falls due, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** the outside app answers its request: a picture to the camera's output, or the album's file, or nothing */
    private void answer(int resultCode, File file) throws Exception {
        if (outside == null) {
            throw new IllegalStateException("no outside app shows");
        }
        IntentForResult request = outside;
        Intent data = null;
        if (file != null) {
            // With EXTRA_OUTPUT the file's bytes are written to that URI through the content
            // resolver, as a camera does; otherwise the file's URI goes back as the result's data,
            // as an album does.
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = top().getContentResolver().openOutputStream(output)) {
                    out.write(Files.readAllBytes(file.toPath()));
                }
            } else {
                data = new Intent().setData(Uri.fromFile(file));
            }
        }
        // The outside app stopped the top screen when it opened, so the screen is restarted, given
        // the result if it asked with a request code of 0 or more, then resumed, in that order.
        outside = null;
        Screen s = stack.peek();
        s.controller.restart();
        if (request.requestCode >= 0) {
            shadowOf(s.activity).callOnActivityResult(request.requestCode, resultCode, data);
        }
        s.controller.resume();
    }

    /** runs the app for that long (answers and MQTT messages arrive), then follows the activities, again while they change */
    private void settle(double seconds) throws InterruptedException {
        // Up to five rounds: the first lasts the given seconds and later ones one second each, for
        // as long as follow keeps changing the stack.
        for (int round = 0; round < 5; round++) {
            for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; ) {
                // Each step runs 25 ms of looper time and scrolls every window, then sleeps 25 ms
                // of real time so other threads can deliver answers and messages.
                idle(25);
                for (View root : windows()) {
                    frame(root);
                }
                Thread.sleep(25);
            }
            if (!follow()) {
                return;
            }
            seconds = 1;
        }
    }

    /** what drawing a frame does for scrolling views (a ViewPager's or ScrollView's next step): Robolectric draws nothing */
    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** opens the started activities and closes the finished ones, as a device does: true if any */
    private boolean follow() {
        boolean changed = false;
        // Only the top screen's started intents are taken, in order; each open makes the new
        // screen the top, so its own starts are taken next.
        for (IntentForResult next; !stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null; changed = true) {
            open(next);
        }
        // A copy, since close removes screens from the stack.
        for (Screen s : new ArrayList<>(stack)) {
            if (s.activity.isFinishing()) {
                close(s);
                changed = true;
            }
        }
        return changed;
    }

    /** an activity of the app over the top one (paused, then stopped), or an outside app's request */
    private void open(IntentForResult next) {
        // The screen below is paused only when no outside app covers it already, because it was
        // paused and stopped when that app opened.
        Screen below = stack.peek();
        ComponentName c = next.intent.getComponent();
        Class<? extends Activity> cls = null;
        try {
            // Only classes in the app's own package become screens; any other intent, or a class
            // that cannot be loaded, becomes the outside request.
            if (c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
            }
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        if (below != null && outside == null) {
            below.controller.pause();
        }
        if (cls == null) {
            outside = next;
        } else {
            Screen s = new Screen();
            // The new screen is pushed before setup; if setup throws, it is popped and the screen
            // below is resumed.
            s.starter = below;
            s.requestCode = next.requestCode;
            s.controller = Robolectric.buildActivity(cls, next.intent);
            s.activity = s.controller.get();
            stack.push(s);
            try {
                s.controller.setup();
            } catch (RuntimeException e) {
                System.out.println("! " + cls.getSimpleName() + " did not start");
                error(e);
                stack.pop();
                if (below != null) {
                    below.controller.resume();
                }
                return;
            }
        }
        // The covered screen is stopped after the new one is up, and also when an outside app
        // takes over.
        if (below != null) {
            below.controller.stop();
        }
    }

    /** a finished activity: the one below is restarted, gets the result it asked for and is resumed */
    private void close(Screen s) {
        // Only the top screen goes through pause, the restart of the screen below and stop; a
        // finished screen deeper down is just given its result and destroyed.
        boolean wasTop = s == stack.peek();
        stack.remove(s);
        Screen below = stack.peek();
        try {
            if (wasTop) {
                s.controller.pause();
                if (below != null) {
                    below.controller.restart();
                }
            }
            // The result goes to the starter only if the screen asked with a request code of 0 or
            // more and the starter is still on the stack; it comes after the restart and before
            // the resume.
            if (s.requestCode >= 0 && stack.contains(s.starter)) {
                shadowOf(s.starter.activity).callOnActivityResult(s.requestCode, shadowOf(s.activity).getResultCode(), shadowOf(s.activity).getResultIntent());
            }
            if (wasTop && below != null) {
                below.controller.resume();
            }
            if (wasTop) {
                s.controller.stop();
            }
            s.controller.destroy();
        } catch (RuntimeException e) {
            // A failure in any of these steps is printed, and the screen stays off the stack.
            error(e);
        }
    }

    /** the exception and the app's line it came from */
    private static void error(Throwable e) {
        // Goes down to the root cause.
        while (e.getCause() != null) {
            e = e.getCause();
        }
        StackTraceElement[] trace = e.getStackTrace();
        // If the root cause was thrown in launch code, as for a bad command, only its message is
        // shown.
        if (trace.length > 0 && trace[0].getClassName().startsWith("launch.")) {
            System.out.println("! " + e.getMessage());
            return;
        }
        // Otherwise the first frame outside the listed library packages is taken as the app's
        // line.
        String at = "";
        for (StackTraceElement f : trace) {
            if (!f.getClassName().matches("(android|java|javax|sun|jdk|com\\.android|com\\.google|org|io|okhttp3|retrofit2|launch)\\..*")) {
                at = " at " + f;
                break;
            }
        }
        System.out.println("! " + e + at);
    }

    /** the top activity's window, then its dialog and popup windows that show, the top-most last */
    private List<View> windows() {
        // The top activity's decor view comes first, then the visible roots from
        // WindowManagerGlobal whose context unwraps to the top activity, in the order it lists
        // them; find and print take that order as bottom to top.
        List<View> out = new ArrayList<>();
        if (stack.isEmpty()) {
            return out;
        }
        out.add(top().getWindow().getDecorView());
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != out.get(0) && root.getVisibility() == View.VISIBLE && activity(root.getContext()) == top()) {
                out.add(root);
            }
        }
        return out;
    }

    private static Activity activity(Context c) {
        // Unwraps ContextWrappers until an Activity or a context of another kind is reached.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** the n-th shown view, in the top-most window that has it, with that id name, else that text, else that class */
    private View find(String name, int n) {
        // getIdentifier gives 0 when no id has that name, and kind 0 then matches nothing.
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        List<View> windows = windows();
        // Windows are searched top-most first, and within a window by id, then text, then simple
        // class name. If a kind finds views but fewer than n, the other kinds are skipped and the
        // next window down is searched: "tap OK 2" with one OK in a dialog goes on to the
        // activity's window.
        for (int w = windows.size() - 1; w >= 0; w--) {
            for (int kind = 0; kind < 3; kind++) {
                List<View> found = new ArrayList<>();
                collect(windows.get(w), name, kind == 0 ? id : 0, kind, found);
                if (found.size() >= n) {
                    return found.get(n - 1);
                } else if (!found.isEmpty()) {
                    break;
                }
            }
        }
        return null;
    }

    private static void collect(View v, String name, int id, int kind, List<View> found) {
        // A view that is not shown is skipped with its whole subtree.
        if (!shown(v)) {
            return;
        }
        if (kind == 0 ? id != 0 && v.getId() == id : kind == 1 ? v instanceof TextView && text((TextView) v).equals(name)
                : v.getClass().getSimpleName().equals(name)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), name, id, kind, found);
            }
        }
    }

    /** visible and on the screen: not on another ViewPager page, not scrolled away (Robolectric sizes a WebView at 0: it shows where its parent does, on its pager's current page) */
    private static boolean shown(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // A WebView is judged by its parent, and inside a ViewPager by whether its page, read from
        // the position field of its layout params, is the current one; any other view must have a
        // visible part on the screen.
        if (v instanceof WebView && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            return shown(parent) && (!(parent instanceof ViewPager)
                    || ((ViewPager) parent).getCurrentItem() == (int) ReflectionHelpers.getField(v.getLayoutParams(), "position"));
        }
        return v.getGlobalVisibleRect(new Rect());
    }

    private static String text(TextView t) {
        // Line breaks become spaces, so a text prints on one line and can be matched as one.
        return t.getText().toString().replace('\n', ' ');
    }

    /** the top activity (or the outside app), its dialogs and popups, then the new toasts */
    private void show() {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed its last screen");
        } else if (outside != null) {
            Intent i = outside.intent;
            System.out.println("== outside app: " + i.getAction() + (i.getType() != null ? " " + i.getType() : "")
                    + (i.getData() != null ? " " + i.getData() : "") + (i.getExtras() != null ? " " + extras(i) : "")
                    + " (pick FILE, cancel or back)");
        } else {
            // The top activity's decor view is headed with ==, and dialogs and popups with -- and
            // their heading.
            for (View root : windows()) {
                System.out.println(root == top().getWindow().getDecorView() ? "== " + top().getClass().getSimpleName() : "-- " + heading(root));
                print(root);
            }
        }
        // toasts counts those already printed, so each toast is printed once; the text is read
        // from a field of its shadow.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        System.out.flush();
    }

    private static String extras(Intent i) {
        StringBuilder out = new StringBuilder();
        for (String key : i.getExtras().keySet()) {
            // Each extra is printed as key=value, with a comma between them.
            out.append(out.length() > 0 ? ", " : "").append(key).append('=').append(i.getExtras().get(key));
        }
        return "{" + out + "}";
    }

    private static String heading(View root) {
        // An anonymous dialog subclass is named after its nearest named superclass; a root that
        // belongs to no shown dialog is named after its class, with PopupDecorView printed as
        // PopupWindow.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                Class<?> c = d.getClass();
                while (c.isAnonymousClass()) {
                    c = c.getSuperclass();
                }
                return c.getSimpleName();
            }
        }
        return root.getClass().getSimpleName().equals("PopupDecorView") ? "PopupWindow" : root.getClass().getSimpleName();
    }

    /** [id] and what the view shows: text or hint, on/off, picture, web page, date; its state */
    private static void print(View v) {
        if (!shown(v)) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's package, are named; other ids print as none.
        String id = v.getId() != View.NO_ID && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
        String shows = null;
        boolean leaf = v instanceof WebView || v instanceof DatePicker;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text, else the hint in parentheses; an empty TextView with no id is not printed.
            shows = t.length() > 0 ? text(t) : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            shows = id == null && shows.isEmpty() ? null : shows;
        } else if (v instanceof SwitchButton) {
            shows = ((SwitchButton) v).isOpen() ? "on" : "off";
        } else if (v instanceof ImageView && (id != null || v.isClickable())) {
            shows = picture(((ImageView) v).getDrawable(), v);
        } else if (v instanceof WebView) {
            shows = String.valueOf(shadowOf((WebView) v).getLastLoadedUrl());
        } else if (v instanceof DatePicker) {
            DatePicker d = (DatePicker) v;
            shows = String.format("%04d-%02d-%02d", d.getYear(), d.getMonth() + 1, d.getDayOfMonth());
        } else if (v.isClickable() ? id != null || !(v instanceof ViewGroup) : id != null && !v.getClass().getSimpleName().matches("View|\\w*(Layout|Group)")) {
            shows = "";
        }
        if (shows != null) {
            shows += v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? " (checked)" : "";
            shows += v.isEnabled() ? "" : " (disabled)";
            System.out.println("  [" + (id != null ? id : v instanceof TextView ? "" : v.getClass().getSimpleName()) + "] " + shows);
        }
        // WebView and DatePicker print as one line, without their children.
        if (v instanceof ViewGroup && !leaf) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** the drawable's resource name, else the picture's size */
    private static String picture(Drawable d, View v) {
        if (d == null) {
            return "";
        }
        // getCreatedFromResId is 0 or less when the drawable did not come from a resource, and
        // then its intrinsic size is printed, as 48x48.
        int res = shadowOf(d).getCreatedFromResId();
        return res > 0 ? v.getResources().getResourceEntryName(res) : d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight();
    }
}
