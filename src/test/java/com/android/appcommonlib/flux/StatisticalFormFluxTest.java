/*
 * An end-to-end check against a running BackendSession. Setup uses a teacher's ticket to seed one
 * class child, a call record and that child's entry in it, then signs the app in as the same
 * teacher. The test opens the report screen, lets it settle and reads its text.
 */
package com.android.appcommonlib.flux;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bririvia.organization.statisticalForm.main.StatisticalFormActivity;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report screen's refresh goes action creator -> dispatcher -> store -> change event -> list. */
@RunWith(RobolectricTestRunner.class)
public class StatisticalFormFluxTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void aChildSignedInToday() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        // The ticket comes from a direct backend login and is only used for the seeding calls
        // below.
        String teacher = backend.ticket("13900000001", "teacher01");
        backend.call("POST", "/roster/addorUpdate", "{\"id\":\"501\",\"user_name\":\"小红\",\"cm_id\":\"1\","
                + "\"tg_type\":[{\"id\":1,\"name\":\"小班\"}]}", teacher);
        String call = backend.call("POST", "/call/add", "{\"call_name\":\"早点名\"}", teacher);
        // The backend assigns the call id, so it is read from the add response and passed on to
        // /call/child.
        String callId = JsonParser.parseString(call).getAsJsonObject().get("call_id").getAsString();
        backend.call("POST", "/call/child", "{\"call_id\":\"" + callId + "\",\"child_id\":\"501\"}", teacher);
        backend.signIn(app, "13900000001", "teacher01");
        // getNextStartedActivity removes the head of the queue, so the empty loop drains every
        // activity the sign-in started.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theMonthsReportIsListedWithItsTotal() {
        Activity form = AppLauncher.start(new Intent(app, StatisticalFormActivity.class));
        AppLauncher.settle(form);

        String screen = AppLauncher.screen(form);
        // The expected text is the app's own format string filled with 1, the single child seeded
        // in setup.
        assertTrue(screen, screen.contains(String.format(app.getString(R.string.statistical_form_detail_zt_str), 1)));
    }
}
