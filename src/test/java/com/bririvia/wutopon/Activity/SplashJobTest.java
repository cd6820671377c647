/*
 * Checks that the splash signs in with an account and password already saved through BaseInfo, and
 * that it moves on to the right screen. Each test gets a fresh backend and registers the account
 * there. It then starts SplashActivity and lets its delayed work and requests finish with
 * AppLauncher.settle. Finally it checks which activity the app asked to start next.
 */
package com.bririvia.wutopon.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bririvia.parents.activity.ParentsTabActivty;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.BaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash signs in with the saved account and password by itself. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {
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
    public void savedCredentialsOpenTheParentsHomeWithoutTheLoginScreen() throws Exception {
        // The account must exist on the backend before the splash runs, because that server
        // answers the splash's sign-in.
        backend.register("13822220001", "secret01");
        BaseInfo.setLoginAccount(app, "13822220001");
        BaseInfo.setLoginPasswrod(app, "secret01");

        Activity splash = AppLauncher.start(new Intent(app, SplashActivity.class));
        AppLauncher.settle(splash);

        // The splash finishes itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        // MainActivity is started from the intent the splash queued. It finishes at once and
        // queues the parents' home, which the next line checks.
        Activity main = AppLauncher.start(next(MainActivity.class));
        assertTrue(main.isFinishing());
        next(ParentsTabActivty.class);
        assertTrue(BaseInfo.getLoginStatus(app));
    }

    @Test
    public void aSavedPasswordTheServerRefusesLeadsToTheLoginScreen() throws Exception {
        backend.register("13822220002", "secret02");
        BaseInfo.setLoginAccount(app, "13822220002");
        // The stored password differs from the registered one, so the server refuses the sign-in
        // and no login status is set.
        BaseInfo.setLoginPasswrod(app, "changed2");

        Activity splash = AppLauncher.start(new Intent(app, SplashActivity.class));
        AppLauncher.settle(splash);

        assertTrue(splash.isFinishing());
        next(LoginActivity.class);
    }

    /**
     * Takes the oldest intent the application started that no earlier call has taken, and asserts
     * its target class. A null intent compares as a null class name, so the failure names the
     * expected class instead of throwing a NullPointerException.
     */
    private Intent next(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
