package com.bririvia.organization.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.AppLauncher;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Behaviour feedback as the institution's teacher sends it: to chosen children, listed, published. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    private BackendSession backend;
    private Application app;
    private String ticket;

    @Before
    public void signInAsTeacher() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        ticket = backend.ticket("13900000001", "teacher01");
        backend.signIn(app, "13900000001", "teacher01");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void child(String name) throws Exception {
        backend.call("POST", "/roster/addorUpdate", "{\"user_name\":\"" + name + "\",\"cm_id\":1,\"tg_zt\":\"ZT\",\"year\":\"2024\","
                + "\"tg_type\":[{\"id\":1,\"name\":\"小班\"}]}", ticket);
    }

    @Test
    public void aFeedbackSentToAChosenChildIsListedAndPublished() throws Exception {
        child("小明");
        child("小红");
        FeedbackMgrActivity.start(host());
        Activity mgr = next();
        mgr.findViewById(R.id.fb_mgr_add_btn).performClick();
        FeedbackAddActivity add = (FeedbackAddActivity) next();
        ((EditText) add.findViewById(R.id.send_layout_messageET)).setText("今天午睡很好");

        add.findViewById(R.id.fb_add_to_who_layout).performClick();
        Intent choose = shadowOf(app).getNextStartedActivity();
        Activity choice = AppLauncher.start(parcelled(choose));
        AppLauncher.settle(choice);
        System.out.println(AppLauncher.screen(choice));
        View row = choice.getWindow().getDecorView().findViewWithTag(0);
        row.performClick();
        choice.findViewById(R.id.save_btn).performClick();
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, parcelled(shadowOf(choice).getResultIntent()));
        System.out.println(AppLauncher.screen(add));

        add.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(add);
        System.out.println(ShadowToast.getTextOfLatestToast());
        Activity publish = next();
        System.out.println(AppLauncher.screen(publish));
        publish.findViewById(R.id.org_feedback_public_btn).performClick();
        AppLauncher.settle(publish);
        assertEquals(app.getString(R.string.org_feed_back_public_finish_str), ShadowToast.getTextOfLatestToast());

        FeedbackMgrActivity.start(host());
        String list = AppLauncher.screen(next());
        assertTrue(list, list.contains("计划反馈：1个孩子"));
        System.out.println(list);
        assertTrue(list, list.contains("今天午睡很好"));
    }

    @Test
    public void eachChildIsAppraisedOnTheTemplatesIndexesUntilAllAreFedBack() throws Exception {
        child("小刚");
        child("小丽");
        JsonArray rosters = JsonParser.parseString(backend.call("POST", "/roster/lisForPage", "{\"cm_id\":1}", ticket)).getAsJsonArray();
        JsonObject sent = JsonParser.parseString(backend.call("POST", "/wtFeedback/add", "{\"content\":\"本周表现\",\"type\":\"5\","
                + "\"template_id\":\"1\",\"roster_list\":" + rosters + "}", ticket)).getAsJsonObject();
        FeedBackDetail detail = new FeedBackDetail();
        detail.id = sent.get("id").getAsInt();
        detail.template_id = "1";
        FeedbackAppraiseActivity.start(host(), detail, true);
        FeedbackAppraiseActivity appraise = (FeedbackAppraiseActivity) next();
        System.out.println(AppLauncher.screen(appraise));

        appraise.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(appraise);
        assertEquals("请完成所有孩子的反馈指标", ShadowToast.getTextOfLatestToast());

        View firstChild = appraise.getSupportFragmentManager().getFragments().get(0).getView();
        firstChild.findViewById(R.id.org_fb_appraise_arrows).performClick();
        Intent subIndexes = shadowOf(app).getNextStartedActivity();
        Activity second = AppLauncher.start(parcelled(subIndexes));
        AppLauncher.settle(second);
        System.out.println(AppLauncher.screen(second));
        // rate both sub-indexes
        ViewGroup rows = (ViewGroup) second.findViewById(R.id.fb_appraise_second_fragment_SwipeRecyclerView);
        for (View radio : all(rows, R.id.fb_appraise_item_radio_01)) radio.performClick();
        second.findViewById(R.id.complete_btn).performClick();
        shadowOf(appraise).receiveResult(subIndexes, Activity.RESULT_OK, parcelled(shadowOf(second).getResultIntent()));
        firstChild.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(appraise);
        appraise.findViewById(R.id.next_btn).performClick();
        AppLauncher.settle(appraise);
        System.out.println(ShadowToast.getTextOfLatestToast());
        assertEquals(FeedBackPublicActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        FeedbackAppraiseActivity.start(host(), detail, false);
        Activity review = next();
        String screen = AppLauncher.screen(review);
        System.out.println(screen);
    }

    private static List<View> all(View v, int id) {
        List<View> found = new ArrayList<>();
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), id));
        return found;
    }

    /** The intent as Android hands it over: through a parcel, extras copied. */
    static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Activity next() {
        Activity a = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(a);
        return a;
    }
}
