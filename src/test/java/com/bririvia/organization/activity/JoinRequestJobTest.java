/*
 * Runs a join request end to end. The applicant files the request over HTTP with their own ticket,
 * the admin signs in through the app and accepts it in ApplyManageActivity, and the outcome is
 * checked on screen and on the backend. Each test gets a BackendSession that is created before it
 * and stopped after it.
 */
package com.bririvia.organization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A user asks to join the institution; its admin accepts the request and the user becomes a workmate. */
@RunWith(RobolectricTestRunner.class)
public class JoinRequestJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theAdminAcceptsAJoinRequest() throws Exception {
        backend.register("13800138200", "secret88");
        // The request names institution 1, the one whose pending requests the admin's screen lists
        // below, which is why the count there is exactly 1.
        backend.call("POST", "/userAndInstituioService/addorUpdate", "{\"phone\":\"13800138200\",\"cm_institution_id\":1}",
                backend.ticket("13800138200", "secret88"));
        backend.signIn(app, "13900000001", "teacher01");
        // Sign-in launches activities, and draining the queue keeps them from being mistaken for
        // launches the test triggers later.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        ApplyManageActivity manage = (ApplyManageActivity) AppLauncher.start(new Intent(app, ApplyManageActivity.class));
        AppLauncher.settle(manage);
        // The list is reached through the activity's colleagueFragment and the SwipeRecyclerView's
        // inner RecyclerView, because the rows are adapter items rather than views with fixed ids.
        RecyclerView list = ((SwipeRecyclerView) manage.colleagueFragment.getView()
                .findViewById(R.id.tab_roll_book_SwipeRecyclerView)).getRecyclerView();
        assertEquals(1, list.getAdapter().getItemCount());
        // Position 0 is the only request, the one filed above.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.org_apply_accept_id).performClick();
        AppLauncher.settle(manage);

        assertEquals(app.getString(R.string.org_apply_suc_str), ShadowToast.getTextOfLatestToast());
        // After acceptance the row shows the already-accepted string, so the check reads the
        // screen text rather than a particular view.
        assertTrue(AppLauncher.screen(manage).contains(app.getString(R.string.org_already_apply_id)));
        // The backend's workmate list is read as the admin to show that the acceptance was stored,
        // not only displayed.
        String workmates = backend.call("POST", "/contact/workmate/list", "{}", backend.ticket("13900000001", "teacher01"));
        assertTrue(workmates, workmates.contains("13800138200"));
    }
}
