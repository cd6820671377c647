/*
 * Tests login from the login screen the way a user does it: fill both fields, click login and
 * follow what the app opens. A registered account must reach the parents' home and load every tab
 * without an error toast, while a wrong password or an empty field must leave the user on the
 * login screen with a message. follow walks through intermediate activities until the expected
 * type shows.
 */
package com.bririvia.wutopon.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bririvia.organization.activity.OrgMeSettingActivity;
import com.bririvia.parents.activity.ParentsTabActivty;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login from the login screen against the backend stand-in, as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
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
    public void aRegisteredAccountReachesTheParentsHomeWhoseTabsLoad() throws Exception {
        backend.register("13800138000", "secret88");
        LoginActivity login = loginScreen();

        submit(login, "13800138000", "secret88");

        // Walks through every screen the app opens after login until the parents' home appears.
        Activity shown = follow(login, ParentsTabActivty.class);
        // an account whose name is still its phone number is asked for its name on top of the home
        assertEquals(OrgMeSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Clicks each tab in turn and settles after every click, so each tab loads before the
        // next.
        for (int id : new int[]{R.id.parents_tab_home_child, R.id.parents_tab_home_msg, R.id.parents_tab_home_discovery,
                R.id.parents_tab_home_me}) {
            shown.findViewById(id).performClick();
            AppLauncher.settle(shown);
        }
        String screen = AppLauncher.screen(shown);
        assertTrue(screen, screen.contains("13800138000"));
        // Any toast at all counts as a failed load.
        assertNull("no load failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        backend.register("13800138001", "secret88");
        LoginActivity login = loginScreen();

        submit(login, "13800138001", "wrong-pass");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // After a refused login no activity has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = loginScreen();

        // Empty fields are rejected with their own toast each, and nothing is started afterwards.
        submit(login, "", "secret88");
        assertEquals(app.getString(R.string.login_account_empty_tip_str), ShadowToast.getTextOfLatestToast());

        submit(login, "13800138002", "");
        assertEquals(app.getString(R.string.login_password_empty_tip_str), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private LoginActivity loginScreen() {
        return (LoginActivity) AppLauncher.launch(app);
    }

    /**
     * Fills both fields, clicks login and settles so the backend reply and any toast are handled
     * before returning.
     */
    private static void submit(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_account_id)).setText(account);
        ((EditText) login.findViewById(R.id.login_password_id)).setText(password);
        login.findViewById(R.id.login_login_id).performClick();
        AppLauncher.settle(login);
    }

    /** Starts each activity the app opens, as Android would, until one of the given type shows. */
    private Activity follow(Activity from, Class<? extends Activity> type) {
        Activity current = from;
        // Stops once current is of the wanted type or the app started nothing more; the assertion
        // below then fails with the activity it stopped at.
        for (Intent next; !type.isInstance(current) && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            current = AppLauncher.start(next);
            AppLauncher.settle(current);
        }
        assertTrue(String.valueOf(current), type.isInstance(current));
        return current;
    }
}
