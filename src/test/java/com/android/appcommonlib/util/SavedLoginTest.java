/*
 * Simulates a restart by clearing UserBean's cached singleton, so the next getInstance must
 * rebuild the user from what was persisted. The test checks that the ticket survives and that,
 * after a logout, no user is rebuilt.
 */
package com.android.appcommonlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.Activity.SessionManager;
import com.bririvia.wutopon.BackendSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The user a login saves in the preference store outlives the process; so does a logout. */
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
    public void aNewProcessReadsTheSavedTicketUntilALogout() throws Exception {
        backend.register("13800138050", "secret88");
        backend.signIn(app, "13800138050", "secret88");
        String ticket = UserBean.getInstance(app).ticket;

        // Without clearing the cache, getInstance would return the same in-memory object and prove
        // nothing about storage.
        newProcess();
        assertEquals(ticket, UserBean.getInstance(app).ticket);

        SessionManager.getInstance().logout2(app);
        newProcess();
        assertNull(UserBean.getInstance(app));
    }

    private static void newProcess() throws Exception {
        // Reflects on the private static field named mInstance. Renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        Field cached = UserBean.class.getDeclaredField("mInstance");
        cached.setAccessible(true);
        // Setting a static field takes a null target object.
        cached.set(null, null);
    }
}
