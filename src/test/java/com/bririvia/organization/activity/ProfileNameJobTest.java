/*
 * Checks the first-run name prompt for a freshly registered user. Opening the parents' home makes
 * the app launch OrgMeSettingActivity, where the test enters a name and saves. The saved name is
 * then checked four ways: the toast, the screen finishing, the UserInfo singleton, and the
 * backend's user record.
 */
package com.bririvia.organization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bririvia.Model.UserInfo;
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

/** A new user, asked for a name over the parents' home, saves it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNameJobTest {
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
    public void aNewUserSavesTheNameAskedForOverTheHome() throws Exception {
        backend.register("13800138100", "secret88");
        backend.signIn(app, "13800138100", "secret88");
        // Drains the launches made by sign-in, so the next read returns what the home screen
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        AppLauncher.settle(AppLauncher.start(new Intent(app, ParentsTabActivty.class)));

        // The home screen itself launches the setting screen, and its intent is checked by class
        // and then started as is.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(OrgMeSettingActivity.class.getName(), asked.getComponent().getClassName());
        Activity setting = AppLauncher.start(asked);
        EditText name = (EditText) setting.findViewById(R.id.org_about_me_setting_name_tv);
        // No name has been set yet, so the field starts with the phone number registered above.
        assertEquals("13800138100", name.getText().toString());
        name.setText("李妈妈");
        setting.findViewById(R.id.org_about_save_setting_btn).performClick();
        AppLauncher.settle(setting);

        assertEquals(app.getString(R.string.org_me_setting_save_suc_str), ShadowToast.getTextOfLatestToast());
        // A successful save finishes the setting screen.
        assertTrue(setting.isFinishing());
        // The app's local UserInfo must carry the new name, not only the backend.
        assertEquals("李妈妈", UserInfo.getInstance(app).user_name);
        String info = backend.call("GET", "/user/info", null, backend.ticket("13800138100", "secret88"));
        // The check is a contains on a raw JSON fragment, so it relies on the response having no
        // spaces around the colon.
        assertTrue(info, info.contains("\"user_name\":\"李妈妈\""));
    }
}
