/*
 * Drives the institution's screens from a test the way a user would, so each test reads as a
 * sequence of taps. Each action finds its target in the live view tree, or in Robolectric's record
 * of the latest dialog or started activity. It fires the event, then calls AppLauncher.settle on
 * the activity so the work the event queued has run before the next assertion. next depends on
 * some screen having been started since the application's queue of started activities was last
 * read.
 */
package com.bririvia.organization;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.parent.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The institution's screens as a user works them: opened from another screen, rows tapped, dialog items chosen. */
public final class OrgScreens {
    /**
     * Only static helpers, so there are no instances.
     */
    private OrgScreens() {
    }

    /** An activity to start screens from, as the app's home grid does. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the app started last, built from its intent as Android hands it over, and settled. */
    public static Activity next(Application app) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second next
        // with no new launch in between fails this assertion.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", started);
        // The intent goes through a parcel first, so the started activity gets its extras the way
        // a real launch delivers them, with Parcelable extras rebuilt from their written form.
        Activity a = AppLauncher.start(parcelled(started));
        AppLauncher.settle(a);
        return a;
    }

    /** The intent through a parcel, extras copied, as between two activities. */
    public static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Rewinding to the start is required; without it createFromParcel would read from the end
        // of the written data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Taps the row (the nearest clickable view) that shows this text. */
    public static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppLauncher.settle(activity);
    }

    /** Long-presses the row (the nearest long-clickable view) that shows this text. */
    public static void longPress(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        AppLauncher.settle(activity);
    }

    /** Chooses an item of the list dialog shown last. */
    public static void choose(Activity activity, int item) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // No view is passed, and the item serves as both position and id, so a listener that reads
        // the clicked view gets null.
        list.performItemClick(null, item, item);
        AppLauncher.settle(activity);
    }

    /** Presses the positive button of the dialog shown last. */
    public static void confirm(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks up the app's own R.id.btn_positive in the dialog's layout, not a platform button.
        dialog.findViewById(R.id.btn_positive).performClick();
        AppLauncher.settle(activity);
    }

    /**
     * Depth-first in child index order, so the first match in drawing order wins when several
     * views show the same text, and null means no match. contentEquals compares characters, so
     * styled text matches too.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
