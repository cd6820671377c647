/*
 * Starts the app as a device launcher would and follows it through the activities it opens by
 * itself. It prints the final screen for a person, and other tests use its static helpers. launch
 * resolves the manifest's launcher activity, then repeats three steps until nothing is queued:
 * start the current intent, run its pending work with settle, and take the next intent the
 * application started. screen turns the shown window's view tree into plain text. The class-level
 * backend is used only by the printing run; tests that call the helpers start their own backend
 * through BackendSession.
 */
package com.bririvia.wutopon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.http.Configs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * The start command (see the README): does the host's part and no more. It starts the backend stand-in; Robolectric
 * then creates WTPApplication from the manifest; this starts the activity of the manifest's MAIN/LAUNCHER intent, follows
 * each activity the app starts on its own, and prints the screen shown with its texts and controls.
 * Not a test of its own: surefire runs it only when asked for by name (-Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Started once before the single test method and stopped after it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The port comes from the system property backend.port, and is 8080 when that property is
        // not set.
        backend = new BackendServer().start(Integer.getInteger("backend.port", 8080));
        // Points the app's requests at this server before any activity is built.
        Configs.ROOT = backend.url();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = launch(app);
        System.out.println(screen(shown));
    }

    /** Starts the launcher activity and follows the activities the app starts by itself; returns the one left shown. */
    public static Activity launch(Application app) {
        // The intent is limited to the app's own package, so only its own launcher activity
        // resolves. found.get(0) throws IndexOutOfBoundsException if the manifest declares none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        Activity current = null;
        // Robolectric queues the intents an activity starts instead of running them, so the loop
        // keeps taking them until the queue is empty. The first pass always runs, because main is
        // not null. current ends as the last activity started; for example, splash then login
        // leaves the LoginActivity.
        for (Intent next = main; next != null; next = shadowOf(app).getNextStartedActivity()) {
            current = start(next);
            settle(current);
        }
        return current;
    }

    public static Activity start(Intent intent) {
        try {
            // The class is loaded by name and must extend Activity, otherwise asSubclass throws
            // ClassCastException. An unknown class name becomes an IllegalStateException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and visible,
            // so the returned activity is already on screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run its delayed work (four seconds of it), and background requests come back (two seconds). */
    public static void settle(Activity activity) {
        // Forty rounds of 100 ms of looper time add up to 4 s of posted delays. The 50 ms real
        // sleep in each round, 2 s in all, gives requests on other threads time to return and post
        // their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The activity's name and what its window shows: texts, fields (with their hints) and controls. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * The walk is depth-first, in child order. An invisible or gone view hides its whole subtree,
     * because the method returns before reaching its children. EditText and CompoundButton are
     * also TextViews, so they must be tested before the plain TextView case. An empty field prints
     * its hint in parentheses, for example "[field] (hint)". A text view with empty text, or an
     * image that is not clickable, prints nothing, but its children are still visited.
     */
    private static void describe(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            out.append("[field] ").append(e.getText().length() > 0 ? e.getText() : "(" + e.getHint() + ")").append('\n');
        } else if (v instanceof CompoundButton) {
            CompoundButton b = (CompoundButton) v;
            out.append(b.isChecked() ? "[x] " : "[ ] ").append(b.getText()).append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(v.isClickable() ? "[button] " : "").append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ImageView && v.isClickable()) {
            // An image without an id prints "[image button] " with no name, because
            // getResourceEntryName needs a real id.
            out.append("[image button] ").append(v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId())).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), out);
        }
    }
}
