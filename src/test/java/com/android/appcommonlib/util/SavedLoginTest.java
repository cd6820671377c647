package com.android.appcommonlib.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.Activity.MainActivity;
import com.bririvia.wutopon.Activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** What a login saves in the preference store outlives the process: the user's ticket, and an app start that signs in by itself. */
@RunWith(RobolectricTestRunner.class)
public class SavedLoginTest {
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
    public void aRestartedAppKeepsTheLogin() throws Exception {
        backend.register("13800138050", "secret88");
        backend.signIn(app, "13800138050", "secret88");
        while (shadowOf(app).getNextStartedActivity() != null) { }
        String ticket = UserBean.getInstance(app).ticket;

        Field cached = UserBean.class.getDeclaredField("mInstance");
        cached.setAccessible(true);
        cached.set(null, null);
        assertEquals(ticket, UserBean.getInstance(app).ticket);

        AppLauncher.settle(AppLauncher.start(new Intent(app, SplashActivity.class)));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
