/*
 * Drives the teacher's feedback screens end to end under Robolectric, against a BackendSession
 * that each test creates fresh and stops afterwards. The teacher's ticket seeds children and
 * feedback through direct backend calls, while the app itself is signed in separately so its
 * screens load as that teacher. Each test opens a screen with a static start method on host(),
 * takes the activity the app launched through next(app), clicks views, and checks toasts and
 * screen text. Screens that return a result are started by hand from the recorded intent, and
 * their result intent is handed back with receiveResult, because Robolectric does not run the
 * launched activity on its own.
 */
package com.bririvia.organization.feedback.activity;

import static com.bririvia.organization.OrgScreens.host;
import static com.bririvia.organization.OrgScreens.next;
import static com.bririvia.organization.OrgScreens.parcelled;
import static com.bririvia.organization.OrgScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Behaviour feedback as the institution's teacher gives it: sent to chosen children, listed, appraised, published. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    private BackendSession backend;
    private Application app;
    /**
     * Ticket used only for seeding data through backend.call and addChild, not by the app.
     */
    private String ticket;

    /**
     * Both the ticket and the app sign-in must exist before a test opens any screen; every test
     * relies on this order.
     */
    @Before
    public void signInAsTeacher() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        ticket = backend.ticket("13900000001", "teacher01");
        backend.signIn(app, "13900000001", "teacher01");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The extra JSON fragment is appended to the child record as given; the roster id that
     * addChild returns is dropped here.
     */
    private void child(String name) throws Exception {
        backend.addChild(ticket, name, "\"tg_zt\":\"ZT\",\"year\":\"2024\"");
    }

    @Test
    public void aFeedbackSentToAChosenChildIsListedAndPublished() throws Exception {
        // Two children exist but only one is chosen below, which is why the list later reads one
        // planned child.
        child("小明");
        child("小红");
        FeedbackMgrActivity.start(host());
        Activity mgr = next(app);
        mgr.findViewById(R.id.fb_mgr_add_btn).performClick();
        FeedbackAddActivity add = (FeedbackAddActivity) next(app);
        // Clicking next with empty content must be refused with a toast before anything else
        // happens.
        add.findViewById(R.id.next_btn).performClick();
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.send_layout_messageET)).setText("今天午睡很好");

        add.findViewById(R.id.fb_add_to_who_layout).performClick();
        // The recipient chooser is only recorded as an intent, so the test starts it itself and
        // later returns its result to the add screen.
        Intent choose = shadowOf(app).getNextStartedActivity();
        Activity choice = AppLauncher.start(parcelled(choose));
        AppLauncher.settle(choice);
        // Clicks the view whose tag equals the autoboxed Integer 0, so exactly one entry is
        // selected.
        choice.getWindow().getDecorView().findViewWithTag(0).performClick();
        choice.findViewById(R.id.save_btn).performClick();
        // Passing the original request intent lets the add screen match this result to the request
        // it made.
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, parcelled(shadowOf(choice).getResultIntent()));
        assertTrue(AppLauncher.screen(add).contains(app.getString(R.string.org_feed_back_part_str)));

        // With content and a recipient set, next now leads on to the publish screen instead of a
        // toast.
        add.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(add);
        Activity publish = next(app);
        publish.findViewById(R.id.org_feedback_public_btn).performClick();
        AppLauncher.settle(publish);
        assertEquals(app.getString(R.string.org_feed_back_public_finish_str), ShadowToast.getTextOfLatestToast());

        // The manager is opened again so that its list is loaded after publishing rather than
        // reused.
        FeedbackMgrActivity.start(host());
        Activity mgrList = next(app);
        String list = AppLauncher.screen(mgrList);
        assertTrue(list, list.contains("今天午睡很好") && list.contains("已发布") && list.contains("计划反馈：1个孩子"));
        tap(mgrList, "今天午睡很好");
        // Opens the feedback's details and takes the first row shown in its recycler, which the
        // assertion treats as the header.
        View top = ((SwipeRecyclerView) next(app).findViewById(R.id.fb_detail_layout_SwipeRecyclerView)).getRecyclerView().getChildAt(0);
        assertEquals("the details header takes the list's width", ((View) top.getParent()).getWidth(), top.getWidth());
    }

    @Test
    public void eachChildIsAppraisedOnTheTemplatesIndexesUntilAllAreFedBack() throws Exception {
        child("小刚");
        child("小丽");
        // The feedback is created directly with template 1; only its id and template id are copied
        // into the detail the appraise screen needs.
        JsonObject sent = JsonParser.parseString(backend.call("POST", "/wtFeedback/add",
                "{\"content\":\"本周表现\",\"type\":\"4\",\"template_id\":\"1\"}", ticket)).getAsJsonObject();
        FeedBackDetail detail = new FeedBackDetail();
        detail.id = sent.get("id").getAsInt();
        detail.template_id = "1";
        // Opened with the flag true here; the same detail is opened again with false at the end to
        // read back what was stored.
        FeedbackAppraiseActivity.start(host(), detail, true);
        FeedbackAppraiseActivity appraise = (FeedbackAppraiseActivity) next(app);

        // No child has indexes filled in yet, so next is refused with a toast.
        appraise.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(appraise);
        assertEquals("请完成所有孩子的反馈指标", ShadowToast.getTextOfLatestToast());

        // The first fragment is the first child's page; its arrow opens that child's sub-index
        // screen.
        View firstChild = appraise.getSupportFragmentManager().getFragments().get(0).getView();
        firstChild.findViewById(R.id.org_fb_appraise_arrows).performClick();
        Intent subIndexes = shadowOf(app).getNextStartedActivity();
        Activity second = AppLauncher.start(parcelled(subIndexes));
        AppLauncher.settle(second);
        String rows = AppLauncher.screen(second);
        assertTrue(rows, rows.contains("按时进餐") && rows.contains("午睡"));
        // Ticks the first radio option in every row of the sub-index list, so every index gets a
        // value.
        checkAll(second.findViewById(R.id.fb_appraise_second_fragment_SwipeRecyclerView), R.id.fb_appraise_item_radio_01);
        second.findViewById(R.id.complete_btn).performClick();
        shadowOf(appraise).receiveResult(subIndexes, Activity.RESULT_OK, parcelled(shadowOf(second).getResultIntent()));
        // The child's own next button comes before the screen's next button; only then does
        // publishing start.
        firstChild.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(appraise);
        appraise.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(appraise);
        assertEquals(FeedBackPublicActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        FeedbackAppraiseActivity.start(host(), detail, false);
        String review = AppLauncher.screen(next(app));
        // In the second mode the first child's stored choice is expected to show as a checked
        // option under its index group.
        assertTrue(review, review.contains("生活习惯\n[image button] org_fb_appraise_arrows\n[x] 好"));
    }

    @Test
    public void anUnpublishedFeedbackOpensForEditingAndIsSavedInPlace() throws Exception {
        // An unpublished draft with no template, created directly so the list opens it for
        // editing.
        backend.call("POST", "/wtFeedback/add", "{\"content\":\"初稿\",\"type\":\"4\"}", ticket);
        FeedbackMgrActivity.start(host());
        tap(next(app), "初稿");
        FeedbackAddActivity edit = (FeedbackAddActivity) next(app);
        EditText content = (EditText) edit.findViewById(R.id.send_layout_messageET);
        assertEquals("初稿", content.getText().toString());

        content.setText("定稿");
        edit.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(edit);

        assertEquals(FeedBackPublicActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        FeedbackMgrActivity.start(host());
        String list = AppLauncher.screen(next(app));
        // The new text is present and the old one gone, so the save replaced the draft rather than
        // adding a second entry.
        assertTrue(list, list.contains("定稿") && !list.contains("初稿"));
    }

    /** Clicks every view with this id under the given one. */
    private static void checkAll(View v, int id) {
        // Depth-first: the parent is clicked before its children; a view that is not a ViewGroup
        // is checked against the id only.
        if (v.getId() == id) v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) checkAll(((ViewGroup) v).getChildAt(i), id);
    }
}
