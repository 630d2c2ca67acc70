package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.linkent.purchase.activity.login.LoginPasswordActivity;
import com.squareup.picasso.PicassoProvider;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.RequestManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as Android does under Robolectric: the launcher from the manifest, the activities
 * each screen starts, clicks and typing on real views, with the stand-in server on loopback.
 */
public class App {

    private static final Random RANDOM = new Random();

    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public static Activity launch() {
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** Logs in through the password login screen, as a user does. */
    public static void signIn(String phone, String password) {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class)
                .putExtra("phone", phone).putExtra("globalRoaming", "0086");
        final BaseActivity login = (BaseActivity) open(intent);
        final String before = login.getUserInfo().Read("loginToken");
        type(login, R.id.input, password);
        click(login, R.id.login);
        waitFor("login", () -> !login.getUserInfo().Read("loginToken").isEmpty() && !login.getUserInfo().Read("loginToken").equals(before));
        // The token is stored before the login answer's handler closes the screens above home; those it
        // picks out at that moment (a screen the test opens next among them) must not be closed later.
        waitFor("the login answer handled", App::answered);
    }

    /** True once no request is on the network; a request's answer is handled before it leaves. */
    public static boolean answered() {
        return RequestManager.getInstance().mOkHttpClient.getDispatcher().getRunningCallCount() == 0;
    }

    public static Activity open(Intent intent) {
        // Robolectric starts no manifest provider by itself; Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.qw.linkent.purchase.com.squareup.picasso");
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the screen that the activity starts next, and opens it. */
    public static Activity follow(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("a screen started by " + from.getClass().getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** Runs the main looper until the condition holds; network answers come on worker threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Screens started before this click are forgotten, so follow answers the one it starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        v.performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity's name and every text it shows, in order. */
    public static String screen(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        return a.getClass().getSimpleName() + " " + texts;
    }

    /** Every text the view and those inside it show, in order (none for null). */
    public static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        if (v != null) {
            collect(v, texts);
        }
        return texts;
    }

    /** A new phone number (139...) no seeded user has. */
    public static String phone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Waits until the latest toast shows the text. */
    public static void waitToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first shown TextView (of v or inside it) with exactly this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Lays the view out on a 1080x1920 screen, so lists bind their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits until the screen shows the text, and answers its view. */
    public static View waitText(Activity a, String text) {
        View found;
        // The wait ends with an idle, whose layout may bind the row's views to another item, so the
        // view is looked up after it (and waited for again if that layout took it away).
        do {
            waitFor("\"" + text + "\" on " + screen(a), () -> {
                layout(a.getWindow().getDecorView());
                return find(a.getWindow().getDecorView(), text) != null;
            });
            layout(a.getWindow().getDecorView());
        } while ((found = find(a.getWindow().getDecorView(), text)) == null);
        return found;
    }

    public static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text, or the nearest clickable view holding it. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " on " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Clicks the view, or the nearest one around it that listens for clicks (the row). */
    public static void tapRow(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Taps the action bar's right-hand action (新建, 完成, or the 更多 menu). */
    public static void action(Activity a) {
        ViewGroup bar = a.findViewById(R.id.actionbar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
    }

    /** Hands a finished screen's result to the screen that started it. */
    public static void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
