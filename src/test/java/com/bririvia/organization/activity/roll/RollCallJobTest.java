package com.bririvia.organization.activity.roll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

/** A teacher's roll call: created on its preset name and a picked date, a child marked present, its sign deleted and corrected. */
@RunWith(RobolectricTestRunner.class)
public class RollCallJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void signInAsTheTeacher() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        backend.call("POST", "/roster/addorUpdate", "{\"user_name\":\"小明\",\"year\":\"2021\",\"cm_id\":\"1\"}",
                backend.ticket("13900000001", "teacher01"));
        backend.signIn(app, "13900000001", "teacher01");
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aRollCallMarksAChildPresentItsSignIsCorrectedAndDeletedAndTheBookListsIt() {
        Activity book = AppLauncher.start(new Intent(app, OrgRollBookActivity.class));
        AppLauncher.settle(book);
        book.findViewById(R.id.title_right_add).performClick();
        Activity add = next(OrgRollAddActivity.class);
        add.findViewById(R.id.org_roll_add_time_layout).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 8, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle(add);
        add.findViewById(R.id.tab_roll_book_start_btn).performClick();
        AppLauncher.settle(add);

        Activity started = next(OrgRollStartActivity.class);
        String screen = AppLauncher.screen(started);
        assertTrue(screen, screen.contains("早晨到校") && screen.contains("已签到 0 / 1 人"));
        row(started, R.id.org_roll_start_SwipeRecyclerView, 0).findViewById(R.id.org_roll_started_item_layout).performClick();
        AppLauncher.settle(started);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppLauncher.screen(started).contains("已签到 1 / 1 人"));

        started.findViewById(R.id.ok_RV_layout).performClick();
        Activity details = next(OrgRollDetailsActivity.class);
        assertTrue(AppLauncher.screen(details).contains("小明"));
        details.findViewById(R.id.title_right_btn).performClick();
        AppLauncher.settle(details);
        row(details, R.id.org_roll_details_SwipeRecyclerView, 0).findViewById(R.id.org_roll_details_item_function_cb).performClick();
        details.findViewById(R.id.title_right_btn).performClick();
        AppLauncher.settle(details);
        assertEquals("提交误点成功", ShadowToast.getTextOfLatestToast());

        row(details, R.id.org_roll_details_SwipeRecyclerView, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppLauncher.settle(details);
        assertEquals("删除签到成功", ShadowToast.getTextOfLatestToast());
        screen = AppLauncher.screen(details);
        assertTrue(screen, screen.contains("[x] \n") && screen.contains("更正") && !screen.contains("签到\n"));

        book = AppLauncher.start(new Intent(app, OrgRollBookActivity.class));
        AppLauncher.settle(book);
        screen = AppLauncher.screen(book);
        assertTrue(screen, screen.contains("早晨到校") && screen.contains("2026-09-01") && screen.contains("1\n/\n1人"));
        row(book, R.id.tab_roll_book_SwipeRecyclerView, 0).performClick();
        next(OrgRollDetailsActivity.class);
    }

    @Test
    public void aUserWithoutAnInstitutionIsToldSoAndTheScreenIsNotLeftBusy() throws Exception {
        backend.register("13800138500", "secret88");
        backend.signIn(app, "13800138500", "secret88");
        Activity add = AppLauncher.start(new Intent(app, OrgRollAddActivity.class));
        add.findViewById(R.id.tab_roll_book_start_btn).performClick();
        AppLauncher.settle(add);

        assertEquals(app.getString(R.string.stop_user_str), ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, add.findViewById(R.id.base_progress).getVisibility());
    }

    private Activity next(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity shown = AppLauncher.start(intent);
        AppLauncher.settle(shown);
        return shown;
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView rv = ((SwipeRecyclerView) a.findViewById(list)).getRecyclerView();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
