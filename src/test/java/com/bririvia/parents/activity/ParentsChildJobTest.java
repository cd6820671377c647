/*
 * Follows a parent through finding and following a child that a teacher entered with the parent's
 * phone number, then checks the child's home, contacts, profile and roll calls. All data is seeded
 * first through the teacher's ticket; only then is the app signed in as the parent. The parent
 * home is started directly as an intent, and each screen it opens is taken from the recorded
 * intents and started by the test. The backend is stopped after the test.
 */
package com.bririvia.parents.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** A parent finds the child the institution entered with their phone number, follows it, and opens its records and teacher. */
@RunWith(RobolectricTestRunner.class)
public class ParentsChildJobTest {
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
    public void aParentFollowsTheChildEnteredWithTheirPhoneAndSeesItsProfileAndRollCalls() throws Exception {
        backend.register("13800138101", "secret88");
        String teacher = backend.ticket("13900000001", "teacher01");
        // The parent entry's phone matches the account registered above, which is what lets the
        // parent find this child.
        backend.call("POST", "/roster/addorUpdate", "{\"user_name\":\"李小明\",\"user_sex\":\"male\",\"year\":\"2024\","
                + "\"grade\":\"向日葵班\",\"parent\":[{\"user_phone\":\"13800138101\",\"user_name\":\"李爸爸\"}]}", teacher);
        // The backend is fresh, so the first roster entry is the child just added.
        String childId = JsonParser.parseString(backend.call("POST", "/roster/lisForPage", "{}", teacher))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        String callId = JsonParser.parseString(backend.call("POST", "/call/add", "{\"call_name\":\"早上签到\"}", teacher))
                .getAsJsonObject().get("call_id").getAsString();
        backend.call("POST", "/call/child", "{\"call_id\":" + callId + ",\"child_id\":\"" + childId + "\"}", teacher);
        backend.call("POST", "/eliteService/add", "{\"content\":\"今天学习了折纸\"}", teacher);
        // Sign-in happens only after seeding, so the app acts as the parent and not the teacher.
        backend.signIn(app, "13800138101", "secret88");
        Activity home = AppLauncher.start(new Intent(app, ParentsTabActivty.class));
        AppLauncher.settle(home);
        assertTrue(AppLauncher.screen(home).contains("还没有关注孩子哦!"));
        // Clears starts recorded while the home loaded, so the next recorded intent is the one the
        // add button launches.
        shadowOf(app).clearNextStartedActivities();

        home.findViewById(R.id.title_right_add).performClick();
        Activity find = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(find);
        ((RecyclerView) find.findViewById(R.id.parents_add_child_recyclerView)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppLauncher.settle(find);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());

        // A new home instance is started so it loads with the followed child.
        Activity back = AppLauncher.start(new Intent(app, ParentsTabActivty.class));
        AppLauncher.settle(back);
        String children = AppLauncher.screen(back);
        assertTrue(children, children.contains("李小明") && children.contains("阳光幼儿园") && children.contains("早上签到")
                && children.contains("今天学习了折纸"));
        // No expiry record was added for this child, so no expiry notice is expected.
        assertFalse("no expiry entered, none shown", children.contains("服务到期"));
        back.findViewById(R.id.parents_tab_home_msg).performClick();
        // From the message tab, switching the contact list is expected to show the child's teacher
        // as a contact.
        back.findViewById(R.id.parents_tab_contact_switch_parents).performClick();
        AppLauncher.settle(back);
        assertEquals("the child's teacher is a contact now", "王老师",
                ((TextView) back.findViewById(R.id.parents_contact_item_name_tv)).getText().toString());
        // Returns to the child tab, whose more buttons the next steps click.
        back.findViewById(R.id.parents_tab_home_child).performClick();

        back.findViewById(R.id.child_attribute_more_btn).performClick();
        Activity profile = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(profile);
        String shown = AppLauncher.screen(profile);
        assertTrue(shown, shown.contains("李小明") && shown.contains("向日葵班"));

        back.findViewById(R.id.roll_more_btn).performClick();
        Activity rolls = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(rolls);
        String calls = AppLauncher.screen(rolls);
        // The roll call seeded above must be listed, and the empty-state text must not show.
        assertTrue(calls, calls.contains("早上签到") && !calls.contains("还没有点名记录"));
    }
}
