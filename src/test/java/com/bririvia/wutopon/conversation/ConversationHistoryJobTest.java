package com.bririvia.wutopon.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bririvia.parents.activity.ParentsTabActivty;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.Activity.MainActivity;
import com.bririvia.wutopon.easemob.activity.ChatActivity;
import com.bririvia.wutopon.parent.R;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversation list tab of the parents' home. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHistoryJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        EMChatManager.getInstance().logout();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aChatShowsInTheMessagesTabAndItsRowReopensIt() throws Exception {
        String teacher = JsonParser.parseString(backend.call("GET", "/user/info", null,
                backend.ticket("13900000001", "teacher01"))).getAsJsonObject().get("ring_id").getAsString();
        backend.register("13800139300", "secret88");
        backend.signIn(app, "13800139300", "secret88");
        AppLauncher.settle(AppLauncher.start(new Intent(app, MainActivity.class)));
        Activity home = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        assertTrue(home instanceof ParentsTabActivty);
        shadowOf(app).clearNextStartedActivities();

        ChatActivity.launch(home, teacher, "王老师", null);
        Activity chat = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("请假一天");
        chat.findViewById(R.id.btn_send).performClick();
        chat.finish();
        home.findViewById(R.id.parents_tab_home_msg).performClick();
        AppLauncher.settle(home);

        String screen = AppLauncher.screen(home);
        assertTrue(screen, screen.contains("王老师") && screen.contains("请假一天"));
        ListView rows = (ListView) home.findViewById(R.id.conversation_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(teacher, opened.getStringExtra("toUser"));
    }
}
