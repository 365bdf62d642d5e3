package launch;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeza.GuideActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.PlatformServer;

/**
 * The README's start: the platform stand-in, then the launcher activity under Robolectric. It prints what the
 * screen shows and takes commands on standard input: tap ID [N] (the N-th view with that id), type ID TEXT, back,
 * quit.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private final Deque<Activity> stack = new ArrayDeque<>();

    public static void main(String[] args) throws Exception {
        PlatformServer.ensureStarted();
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the user allows what the app asks for
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        stack.push(Robolectric.buildActivity(GuideActivity.class).setup().get());
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] cmd = line.trim().split(" ", 3);
            Activity top = stack.peek();
            try {
                if (cmd[0].equals("tap")) {
                    View v = view(top, cmd[1], cmd.length > 2 ? Integer.parseInt(cmd[2]) : 1);
                    while (!v.isClickable() && v.getParent() instanceof View) {//a touch falls through to the row
                        v = (View) v.getParent();
                    }
                    v.performClick();
                } else if (cmd[0].equals("type")) {
                    ((EditText) view(top, cmd[1], 1)).setText(cmd.length > 2 ? cmd[2] : "");
                } else if (cmd[0].equals("back")) {
                    top.onBackPressed();
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            settle();
            show();
        }
    }

    /** the n-th shown view with that id (list rows repeat their ids) */
    private static View view(Activity a, String idName, int n) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        List<View> found = new ArrayList<>();
        find(a.getWindow().getDecorView(), id, found);
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + idName + (n > 1 ? " " + n : ""));
        }
        return found.get(n - 1);
    }

    private static void find(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** lets answers arrive, then follows the activities that were started or finished */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        Intent next = Shadows.shadowOf(stack.peek()).getNextStartedActivity();
        while (stack.size() > 1 && stack.peek().isFinishing()) {
            stack.pop();
        }
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if (stack.peek().isFinishing()) {
                    stack.pop();
                }
                stack.push(Robolectric.buildActivity(cls, next).setup().get());
            } catch (ClassNotFoundException e) {
                System.out.println("! " + e);
            }
        }
    }

    private void show() {
        Activity a = stack.peek();
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView(), a);
        System.out.flush();
    }

    private static void print(View v, Activity a) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? a.getResources().getResourceEntryName(v.getId()) : null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (id != null || text.length() > 0) {
                System.out.println("  [" + (id == null ? "" : id) + "] " + text);
            }
        } else if (id != null && v.isClickable()) {
            System.out.println("  [" + id + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), a);
            }
        }
    }
}
