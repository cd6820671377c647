package com.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bririvia.Model.UserBean;
import com.bririvia.organization.statisticalForm.main.StatisticalFormActivity;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.Activity.LoginActivity;
import com.bririvia.wutopon.parent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A screen whose request the server refuses for a ticket it no longer knows asks for a new login. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiredJobTest {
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
    public void aStaleTicketShowsTheServersMessageAndItsButtonLogsOut() {
        UserBean stale = new UserBean();
        stale.ticket = "ticket-the-server-forgot";
        UserBean.updateUserBean(app, stale);
        BaseInfo.setLoginStatus(app, true);

        Activity screen = AppLauncher.start(new Intent(app, StatisticalFormActivity.class));
        AppLauncher.settle(screen);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserBean.getInstance(app));
        assertFalse(BaseInfo.getLoginStatus(app));
    }
}
