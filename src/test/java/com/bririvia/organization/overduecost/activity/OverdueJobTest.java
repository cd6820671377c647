package com.bririvia.organization.overduecost.activity;

import static com.bririvia.organization.OrgScreens.choose;
import static com.bririvia.organization.OrgScreens.confirm;
import static com.bririvia.organization.OrgScreens.host;
import static com.bririvia.organization.OrgScreens.longPress;
import static com.bririvia.organization.OrgScreens.parcelled;
import static com.bririvia.organization.OrgScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvia.organization.OrgScreens;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Fee expiry as the institution's teacher keeps it: payments per child, the overdue list, reminders. */
@RunWith(RobolectricTestRunner.class)
public class OverdueJobTest {
    private BackendSession backend;
    private Application app;
    private String ticket;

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

    /** Adds a child of the institution; returns its roster id. */
    private String child(String name) throws Exception {
        return backend.addChild(ticket, name, "\"tg_zt\":\"ZT\",\"year\":\"2024\"");
    }

    private void expiry(String rosterId, String startDate, String expireDate) throws Exception {
        backend.call("POST", "/expireManagement/add", "{\"start_date\":\"" + startDate + "\",\"expire_date\":\"" + expireDate
                + "\",\"fee\":\"300\",\"roster_id\":\"" + rosterId + "\"}", ticket);
    }

    @Test
    public void anExpiryAddedForAChildListsItAsOverdueAndItsReminderIsSent() throws Exception {
        child("小东");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        String today = day.format(Calendar.getInstance().getTime());
        expiry(child("小西"), "", today);
        OverdueActivity.start(host());
        Activity overdue = OrgScreens.next(app);
        String list = AppLauncher.screen(overdue);
        assertTrue(list, list.contains("未逾期学员\n小西\n到期时间：" + today) && list.contains("无维护记录学员\n小东\n暂无缴费记录"));

        tap(overdue, "小东");
        choose(overdue, 0);
        Activity pay = OrgScreens.next(app);
        pay.findViewById(R.id.org_pay_cost_detail_add_btn).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        Activity edit = AppLauncher.start(parcelled(add));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        pick(edit, lastMonth);
        edit.findViewById(R.id.start_time_btn).performClick();
        pick(edit, Calendar.getInstance());
        assertEquals("到期时间不能够小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) edit.findViewById(R.id.start_time_btn)).getText().toString());
        ((EditText) edit.findViewById(R.id.pay_cost_et)).setText("300");
        edit.findViewById(R.id.title_complete_btn).performClick();
        AppLauncher.settle(edit);
        assertEquals("添加缴费金额成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(pay).receiveResult(add, Activity.RESULT_OK, null);
        AppLauncher.settle(pay);
        String expired = "到期时间：" + day.format(lastMonth.getTime());
        assertTrue(AppLauncher.screen(pay).contains(expired));

        OverdueActivity.start(host());
        overdue = OrgScreens.next(app);
        list = AppLauncher.screen(overdue);
        assertTrue(list, list.contains("\n逾期学员\n小东\n" + expired) && list.contains("未逾期学员\n小西"));
        tap(overdue, "小东");
        choose(overdue, 1);
        assertEquals("提醒已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChildsPaymentsAreListedAndOneIsDeleted() throws Exception {
        String id = child("小南");
        expiry(id, "2025-01-01", "2025-06-30");
        expiry(id, "2025-07-01", "2025-12-31");
        OverdueActivity.start(host());
        Activity overdue = OrgScreens.next(app);
        tap(overdue, "小南");
        choose(overdue, 0);
        Activity pay = OrgScreens.next(app);
        String payments = AppLauncher.screen(pay);
        assertTrue(payments, payments.contains("到期时间：2025-06-30") && payments.contains("到期时间：2025-12-31"));

        longPress(pay, "到期时间：2025-06-30");
        confirm(pay);

        assertEquals(app.getString(R.string.org_del_pay_suc_str), ShadowToast.getTextOfLatestToast());
        payments = AppLauncher.screen(pay);
        assertFalse(payments, payments.contains("2025-06-30"));
        assertTrue(payments, payments.contains("到期时间：2025-12-31"));
        assertFalse(backend.call("POST", "/expireManagement/listByRosterId", "{\"roster_id\":" + id + "}", ticket).contains("2025-06-30"));
    }

    @Test
    public void aDeadlineChosenOnTheListLeavesOutTheFeesThatRunLonger() throws Exception {
        Calendar fifth = Calendar.getInstance();
        fifth.add(Calendar.MONTH, 1);
        fifth.set(Calendar.DAY_OF_MONTH, 5);
        String month = new SimpleDateFormat("yyyy-MM-", Locale.ROOT).format(fifth.getTime());
        expiry(child("小南"), "", month + "03");
        expiry(child("小北"), "", month + "20");
        OverdueActivity.start(host());
        Activity overdue = OrgScreens.next(app);

        tap(overdue, ((TextView) overdue.findViewById(R.id.top_overdue_time_tv)).getText().toString());
        pick(overdue, fifth);
        String list = AppLauncher.screen(overdue);
        assertTrue(list, list.contains("小南") && !list.contains("小北"));
    }

    @Test
    public void aStartDateAfterTheExpiryLeftWithBackIsRefusedOnce() {
        Activity edit = AppLauncher.start(new Intent(app, OverdueEditActviity.class));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        pick(edit, lastMonth);
        edit.findViewById(R.id.start_time_btn).performClick();
        Dialog startDate = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        startDate.onBackPressed();
        AppLauncher.settle(edit);

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("到期时间不能够小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) edit.findViewById(R.id.start_time_btn)).getText().toString());
    }

    /** Sets the date picker of the dialog shown last and confirms it. */
    private static void pick(Activity activity, Calendar date) {
        DatePicker picker = (DatePicker) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        confirm(activity);
    }
}
