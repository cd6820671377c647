package com.bririvia.organization.activity.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The institution's roster: a child in school is listed, is marked as left, and the institution's tags grow by one. */
@RunWith(RobolectricTestRunner.class)
public class RosterJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void signInAsTheTeacher() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        backend.call("POST", "/roster/addorUpdate", "{\"user_name\":\"小红\",\"year\":\"2021\",\"cm_id\":\"1\",\"tg_zt\":\"ZT\",\"parent\":[{\"user_name\":\"小红妈妈\","
                        + "\"user_phone\":\"13800138400\",\"user_type_name\":\"妈妈\"}]}",
                backend.ticket("13900000001", "teacher01"));
        backend.signIn(app, "13900000001", "teacher01");
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aListedChildMarkedAsLeftLeavesTheRoster() {
        Activity roster = AppLauncher.start(new Intent(app, OrgRosterActivity.class));
        AppLauncher.settle(roster);
        assertTrue(AppLauncher.screen(roster).contains("小红"));

        roster.findViewById(R.id.org_roster_head_item_leave_layout).performClick();
        Intent toLeave = shadowOf(app).getNextStartedActivity();
        Activity leave = AppLauncher.start(toLeave);
        AppLauncher.settle(leave);
        RecyclerView tiles = (RecyclerView) leave.findViewById(R.id.gird_recycler_view_recyclerView);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toChoice = shadowOf(app).getNextStartedActivity();
        Activity choice = AppLauncher.start(toChoice);
        AppLauncher.settle(choice);
        ((SwipeRecyclerView) choice.findViewById(R.id.tab_roster_leave_SwipeRecyclerView)).getRecyclerView()
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        choice.findViewById(R.id.org_roster_leave_choice_ok_btn).performClick();
        AppLauncher.settle(choice);
        assertEquals(app.getString(R.string.org_roster_leave_update_status_suc_str), ShadowToast.getTextOfLatestToast());

        shadowOf(leave).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        AppLauncher.settle(leave);
        assertTrue(AppLauncher.screen(leave).contains("小红"));
        leave.onBackPressed();
        shadowOf(roster).receiveResult(toLeave, shadowOf(leave).getResultCode(), shadowOf(leave).getResultIntent());
        AppLauncher.settle(roster);
        assertFalse(AppLauncher.screen(roster).contains("小红"));
    }

    @Test
    public void aChildAddedAfterASearchWasClearedIsListed() throws Exception {
        Activity roster = AppLauncher.start(new Intent(app, OrgRosterActivity.class));
        AppLauncher.settle(roster);
        ((EditText) roster.findViewById(R.id.query)).setText("小红");
        AppLauncher.settle(roster);
        roster.findViewById(R.id.search_clear).performClick();
        AppLauncher.settle(roster);

        roster.findViewById(R.id.title_right_add).performClick();
        Intent toAdd = shadowOf(app).getNextStartedActivity();
        backend.call("POST", "/roster/addorUpdate", "{\"user_name\":\"小刚\",\"year\":\"2021\",\"cm_id\":\"1\",\"tg_zt\":\"ZT\"}",
                UserBean.getInstance(app).ticket);
        shadowOf(roster).receiveResult(toAdd, Activity.RESULT_OK, null);
        AppLauncher.settle(roster);

        String screen = AppLauncher.screen(roster);
        assertTrue(screen, screen.contains("小红") && screen.contains("小刚"));
    }

    @Test
    public void aListedChildOpensItsRecordWithItsParent() {
        Activity roster = AppLauncher.start(new Intent(app, OrgRosterActivity.class));
        AppLauncher.settle(roster);
        ((SwipeRecyclerView) roster.findViewById(R.id.tab_roster_SwipeRecyclerView)).getRecyclerView()
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity record = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(record);

        String screen = AppLauncher.screen(record);
        assertTrue(screen, screen.contains("小红\n") && screen.contains("小红妈妈") && screen.contains("13800138400"));
    }

    @Test
    public void aTagAddedInTheDialogIsListed() {
        Activity tags = AppLauncher.start(new Intent(app, OrgRosterTagActivity.class));
        AppLauncher.settle(tags);
        assertTrue(AppLauncher.screen(tags).contains("午托"));

        tags.findViewById(R.id.title_right_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("延时班");
        dialog.findViewById(R.id.btn_positive).performClick();
        AppLauncher.settle(tags);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String screen = AppLauncher.screen(tags);
        assertTrue(screen, screen.contains("午托") && screen.contains("延时班"));
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
