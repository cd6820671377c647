package com.bririvia.wutopon.easemob.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.bririvia.organization.OrgScreens;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.Activity.MainActivity;
import com.bririvia.wutopon.parent.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The chat screen with the institution's teacher, as a signed-in parent uses it. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private BackendSession backend;
    private Application app;
    private String teacher;

    @Before
    public void signInToTheChat() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        BackendSession.freshChat();
        String ticket = backend.ticket("13900000001", "teacher01");
        teacher = JsonParser.parseString(backend.call("GET", "/user/info", null, ticket))
                .getAsJsonObject().get("ring_id").getAsString();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aSentTextShowsInTheListAndLandsInTheTeachersConversation() throws Exception {
        ChatActivity chat = openChat("13800139200");

        send(chat, "明天几点到校？");
        AppLauncher.settle(chat);

        assertTrue(AppLauncher.screen(chat), AppLauncher.screen(chat).contains("明天几点到校？"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        List<EMMessage> sent = EMChatManager.getInstance().getConversation(teacher).getAllMessages();
        assertEquals(1, sent.size());
        assertEquals("明天几点到校？", ((TextMessageBody) sent.get(0).getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.get(0).status);
    }

    @Test
    public void aPlacePickedOnTheMapIsSentAsALocation() throws Exception {
        ChatActivity chat = openChat("13800139201");

        chat.findViewById(R.id.btn_location).performClick();
        Activity map = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        assertTrue(map instanceof IM_BaiduMapActivity);
        AppLauncher.settle(map);
        assertFalse(((IM_BaiduMapActivity) map).progressDialog.isShowing());
        ListView places = (ListView) map.findViewById(R.id.main_pois);
        assertTrue(places.getAdapter().getCount() > 0);
        places.performItemClick(places.getAdapter().getView(1, null, places), 1, 1);
        AppLauncher.settle(chat);

        assertTrue(map.isFinishing());
        List<EMMessage> sent = EMChatManager.getInstance().getConversation(teacher).getAllMessages();
        assertEquals(EMMessage.Type.LOCATION, sent.get(sent.size() - 1).getType());
        LocationMessageBody body = (LocationMessageBody) sent.get(sent.size() - 1).getBody();
        assertTrue(AppLauncher.screen(chat), AppLauncher.screen(chat).contains(body.getAddress()));
    }

    @Test
    public void olderMessagesComeInAPageAtATimeWhenPulledUntilNoneAreLeft() throws Exception {
        ChatActivity chat = openChat("13800139202");
        for (int i = 1; i <= 25; i++) {
            send(chat, "消息" + i);
        }
        AppLauncher.settle(chat);
        chat.finish();
        chat = chatWithTeacher();
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        assertEquals(20, list.getAdapter().getCount());

        pull(chat);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals(chat.adapter.getItem(0).msgId, EMChatManager.getInstance().getConversation(teacher)
                .getAllMessages().get(0).getMsgId());

        pull(chat);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.no_more_messages), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTextSentBeforeTheChatIsConnectedShowsAsFailed() {
        ChatActivity.launch(app, teacher, "王老师", null);
        ChatActivity chat = (ChatActivity) AppLauncher.start(shadowOf(app).getNextStartedActivity());

        send(chat, "在吗");

        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_status).getVisibility());
        assertEquals(EMMessage.Status.FAIL, EMChatManager.getInstance().getConversation(teacher).getAllMessages().get(0).status);
    }

    @Test
    public void aSentPictureOpensFullSizeAndASentFileOpensInAnotherApp() throws Exception {
        ChatActivity chat = openChat("13800139203");
        File picture = new File(app.getCacheDir(), "class.png");
        new FileOutputStream(picture).close();
        File notice = new File(app.getCacheDir(), "notice.pdf");
        new FileOutputStream(notice).close();

        pick(chat, R.id.btn_picture, picture);
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.msg_bubble).performClick();
        Activity big = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        assertTrue(big instanceof ShowBigImage);
        assertEquals(picture.getAbsolutePath(), ((ShowBigImage) big).localFilePath);

        pick(chat, R.id.btn_file, notice);
        list.getAdapter().getView(1, null, list).findViewById(R.id.msg_bubble).performClick();
        Activity viewer = AppLauncher.start(OrgScreens.parcelled(shadowOf(app).getNextStartedActivity()));
        AppLauncher.settle(viewer);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.fromFile(notice), opened.getData());
        assertTrue(viewer.isFinishing());
    }

    private void pick(ChatActivity chat, int button, File file) {
        chat.findViewById(button).performClick();
        shadowOf(chat).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        AppLauncher.settle(chat);
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    private static void pull(ChatActivity chat) {
        chat.swipeRefreshLayout.setRefreshing(true);
        new ChatRefreshListener(chat).onRefresh();
        AppLauncher.settle(chat);
    }

    private ChatActivity openChat(String phone) throws Exception {
        backend.register(phone, "secret88");
        backend.signIn(app, phone, "secret88");
        AppLauncher.settle(AppLauncher.start(new Intent(app, MainActivity.class)));
        assertTrue(EMChatManager.getInstance().isConnected());
        shadowOf(app).clearNextStartedActivities();
        return chatWithTeacher();
    }

    private ChatActivity chatWithTeacher() {
        ChatActivity.launch(app, teacher, "王老师", null);
        ChatActivity chat = (ChatActivity) AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(chat);
        return chat;
    }
}
