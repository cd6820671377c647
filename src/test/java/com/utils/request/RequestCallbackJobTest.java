package com.utils.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bririvia.organization.feedback.activity.FeedbackDetailActivity;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback detail screen hands a callback of com.utils.callback to an api declared with com.utils.rx and run by
 * com.utils.request: the answer reaches the screen as the model, a refusal as the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbackJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void signInAsTheTeacher() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "13900000001", "teacher01");
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aFeedbackShowsItsContentAndAMissingOneTheServersMessage() throws Exception {
        String added = backend.call("POST", "/wtFeedback/add", "{\"content\":\"今天午睡很安静\",\"roster_list\":[]}",
                backend.ticket("13900000001", "teacher01"));
        String id = JsonParser.parseString(added).getAsJsonObject().get("id").getAsString();

        Activity shown = detail(id);
        assertTrue(AppLauncher.screen(shown), AppLauncher.screen(shown).contains("今天午睡很安静"));

        detail("987654");
        assertEquals("内容不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    private Activity detail(String eliteId) {
        Activity shown = AppLauncher.start(new Intent(app, FeedbackDetailActivity.class).putExtra("eliteId", eliteId)
                .putExtra("isOrg", true));
        AppLauncher.settle(shown);
        return shown;
    }
}
