package com.bririvia.wutopon.friendgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririvia.Model.UserBean;
import com.bririvia.parents.activity.ParentsTabActivty;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The friend circle, opened from the parents' discovery tab: a post written here is listed, praised, and another user's reply to it answered. */
@RunWith(RobolectricTestRunner.class)
public class FriendGroupJobTest {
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
    public void aPostIsListedPraisedAndAnotherUsersReplyAnswered() throws Exception {
        backend.register("13800138301", "secret88");
        backend.signIn(app, "13800138301", "secret88");
        String teacher = backend.ticket("13900000001", "teacher01");
        backend.call("POST", "/eliteService/add", "{\"content\":\"春游的照片\"}", teacher);
        Activity home = AppLauncher.start(new Intent(app, ParentsTabActivty.class));
        AppLauncher.settle(home);
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.parents_tab_home_discovery).performClick();
        home.findViewById(R.id.hd_layout).performClick();
        FriendGroupActivity circle = (FriendGroupActivity) AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(circle);

        FriendGroupAddActivity.start6(circle, 1);
        Intent addIntent = shadowOf(circle).getNextStartedActivityForResult().intent;
        Activity add = AppLauncher.start(addIntent);
        ((EditText) add.findViewById(R.id.send_layout_messageET)).setText("今天的手工课真有趣");
        add.findViewById(R.id.title_send_btn).performClick();
        AppLauncher.settle(add);
        assertTrue(add.isFinishing());
        shadowOf(circle).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppLauncher.settle(circle);
        assertTrue(AppLauncher.screen(circle).contains("今天的手工课真有趣"));

        String id = JsonParser.parseString(backend.call("POST", "/eliteService/list", "{}", teacher))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        backend.call("POST", "/eliteReplyService/add", "{\"user_id\":1,\"elite_id\":" + id + ",\"reply_content\":\"孩子们做得很认真\"}", teacher);

        FriendGroupActivity again = (FriendGroupActivity) AppLauncher.start(new Intent(app, FriendGroupActivity.class));
        AppLauncher.settle(again);
        again.findViewById(R.id.friend_group_item_praise_btn).performClick();
        AppLauncher.settle(again);
        ((ViewGroup) again.findViewById(R.id.friend_group_item_comment_layout)).getChildAt(0).performClick();
        EditText input = (EditText) again.findViewById(R.id.et_sendmessage);
        assertEquals("回复王老师:", input.getText().toString());
        input.append("谢谢老师");
        again.findViewById(R.id.btn_send).performClick();
        AppLauncher.settle(again);

        String shown = AppLauncher.screen(again);
        assertTrue("newest first: " + shown, shown.contains("今天的手工课真有趣") && shown.indexOf("春游的照片") > shown.indexOf("今天的手工课真有趣"));
        assertTrue(shown, shown.contains("[x] 赞") && shown.contains("王老师:孩子们做得很认真")
                && shown.contains("13800138301:回复王老师:谢谢老师"));
        String stored = backend.call("POST", "/eliteService/list", "{}", teacher);
        assertTrue(stored, stored.contains("\"praise_num\":\"1\"") && stored.contains("回复王老师:谢谢老师"));
    }

    @Test
    public void aPostWhoseDeleteFailsStaysListed() throws Exception {
        backend.register("13800138302", "secret88");
        backend.signIn(app, "13800138302", "secret88");
        backend.call("POST", "/eliteService/add", "{\"content\":\"运动会加油\"}", UserBean.getInstance(app).ticket);
        FriendGroupActivity circle = (FriendGroupActivity) AppLauncher.start(new Intent(app, FriendGroupActivity.class));
        AppLauncher.settle(circle);
        assertTrue(AppLauncher.screen(circle).contains("运动会加油"));

        circle.findViewById(R.id.friend_group_item_delete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        backend.stop();
        confirm.findViewById(R.id.btn_positive).performClick();
        AppLauncher.settle(circle);

        assertTrue(AppLauncher.screen(circle).contains("运动会加油"));
    }
}
