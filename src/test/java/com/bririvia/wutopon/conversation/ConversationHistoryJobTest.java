/*
 * Tests the messages tab of the parents' home, using the chat client as well as the backend;
 * freshChat first clears chat state and listeners left by earlier tests. Each test looks up a
 * teacher account's ring_id, signs in a new parent, and goes through MainActivity to reach the
 * home. It then either sends a message from an opened chat or injects received messages through
 * deliver, and reads the list, unread counts and badge from the views. The second test also logs
 * the chat out and starts Service1, then checks that the chat reconnects and the conversation is
 * still listed.
 */
package com.bririvia.wutopon.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.parents.activity.ParentsTabActivty;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.Activity.MainActivity;
import com.bririvia.wutopon.easemob.activity.ChatActivity;
import com.bririvia.wutopon.easemob.hooliganism.Service1;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CornerMarkRadioButton;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The conversation list tab of the parents' home. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHistoryJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        BackendSession.freshChat();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aChatShowsInTheMessagesTabAndItsRowReopensIt() throws Exception {
        // The teacher account must already exist on the backend. Its ring_id is the chat id that
        // messages go to and come from.
        String teacher = JsonParser.parseString(backend.call("GET", "/user/info", null,
                backend.ticket("13900000001", "teacher01"))).getAsJsonObject().get("ring_id").getAsString();
        backend.register("13800139300", "secret88");
        backend.signIn(app, "13800139300", "secret88");
        // MainActivity finishes and queues the parents' home, which is started next.
        AppLauncher.settle(AppLauncher.start(new Intent(app, MainActivity.class)));
        Activity home = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        assertTrue(home instanceof ParentsTabActivty);
        // Clearing the queue ensures the next getNextStartedActivity returns the chat that the
        // test opens.
        shadowOf(app).clearNextStartedActivities();

        // launch only queues the chat intent, so the chat is started by hand from it.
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
        // Clicking row 0 must queue a ChatActivity whose toUser extra is the teacher's ring_id.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(teacher, opened.getStringExtra("toUser"));
    }

    @Test
    public void aTeachersMessageCountsOnTheBadgeListsItsRowShowsReadInTheOpenChatAndOutlivesAReconnect() throws Exception {
        String teacher = JsonParser.parseString(backend.call("GET", "/user/info", null,
                backend.ticket("13900000001", "teacher01"))).getAsJsonObject().get("ring_id").getAsString();
        backend.register("13800139301", "secret88");
        backend.signIn(app, "13800139301", "secret88");
        AppLauncher.settle(AppLauncher.start(new Intent(app, MainActivity.class)));
        Activity home = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        shadowOf(app).clearNextStartedActivities();

        deliver(teacher, "明天带水彩笔");
        AppLauncher.settle(home);
        // The badge text is a private field of CornerMarkRadioButton, so it is read by reflection.
        // One unread received message must show as "1".
        Field badge = CornerMarkRadioButton.class.getDeclaredField("mCornerMarkStr");
        badge.setAccessible(true);
        assertEquals("1", badge.get(home.findViewById(R.id.parents_tab_home_msg)));
        home.findViewById(R.id.parents_tab_home_msg).performClick();
        AppLauncher.settle(home);
        ListView rows = (ListView) home.findViewById(R.id.conversation_list);
        assertTrue(AppLauncher.screen(home).contains("明天带水彩笔"));
        // The first row's own unread counter must also show 1.
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.unread_msg_number)).getText().toString());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity chat = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(chat);
        // The first message was already read when the chat opened. A message arriving while the
        // chat is open also counts as read, so the total unread count must be 0.
        deliver(teacher, "请准时到校");
        AppLauncher.settle(chat);
        assertTrue(AppLauncher.screen(chat).contains("请准时到校"));
        assertEquals(0, IMHelpUtils.getInstance().getUnreadMsgCountTotal());
        chat.finish();

        // The test drives a reconnect by logging out and running Service1's start command. The
        // service queues an activity, which is started and settled so its work runs.
        EMChatManager.getInstance().logout();
        Robolectric.buildService(Service1.class, new Intent()).create().startCommand(0, 1);
        AppLauncher.settle(AppLauncher.start(shadowOf(app).getNextStartedActivity()));
        assertTrue(EMChatManager.getInstance().isConnected());
        // A new home activity is built so the conversation list is loaded again after the
        // reconnect.
        home = AppLauncher.start(new Intent(app, ParentsTabActivty.class));
        home.findViewById(R.id.parents_tab_home_msg).performClick();
        AppLauncher.settle(home);
        assertTrue(AppLauncher.screen(home).contains("请准时到校"));
    }

    /** A text message from this user to the signed-in one, as the chat server hands it over. */
    private static void deliver(String from, String text) {
        // The message has only a sender and a text body. deliverMessage passes it into the chat
        // client, so the app's listeners receive it as a message from that sender.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().deliverMessage(message);
    }
}
