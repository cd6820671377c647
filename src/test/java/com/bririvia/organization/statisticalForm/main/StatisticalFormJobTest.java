/*
 * Checks the monthly roll-call report built from a day's sign-ins, with children placed in class
 * types and a roll call seeded through the teacher's ticket. The report list must show the current
 * month with its total, and opening that month lists the signed-in children one type tab at a
 * time. A fresh backend per test keeps the counts exact.
 */
package com.bririvia.organization.statisticalForm.main;

import static com.bririvia.organization.OrgScreens.host;
import static com.bririvia.organization.OrgScreens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bririvia.organization.OrgScreens;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The roll-call statistics: a month's report from the day's sign-ins, and the children counted under each type. */
@RunWith(RobolectricTestRunner.class)
public class StatisticalFormJobTest {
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

    /** Adds a child of the institution in a class type; returns its roster id. */
    private String child(String name, int type, String typeName) throws Exception {
        // The type id and name go into the child's tg_type array, which is how the report groups
        // children.
        return backend.addChild(ticket, name, "\"tg_zt\":\"ZT\",\"year\":\"2024\","
                + "\"tg_type\":[{\"id\":" + type + ",\"name\":\"" + typeName + "\"}]");
    }

    @Test
    public void aMonthsReportCountsTheSignInsByTypeAndListsTheChildrenOfEach() throws Exception {
        String small = child("小雨", 1, "小班");
        String middle = child("小雪", 2, "中班");
        child("小风", 1, "小班");
        String call = JsonParser.parseString(backend.call("POST", "/call/add", "{\"call_name\":\"早点名\",\"org_id\":1,\"teacher_id\":1}", ticket))
                .getAsJsonObject().get("call_id").getAsString();
        // Only two of the three children are signed in, their ids joined by a comma; the third
        // child of type 1 is never counted.
        backend.call("POST", "/call/child", "{\"call_id\":\"" + call + "\",\"child_id\":\"" + small + "," + middle + "\"}", ticket);
        Calendar now = Calendar.getInstance();
        // Calendar months start at zero, so one is added: month index 2 is shown as 3.
        String month = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";

        StatisticalFormActivity.launch(host());
        Activity reports = OrgScreens.next(app);
        String screen = AppLauncher.screen(reports);
        // Two sign-ins give a total of two across all types.
        assertTrue(screen, screen.contains(month) && screen.contains("总计：2人次"));

        tap(reports, month);
        Activity sectors = OrgScreens.next(app);
        screen = AppLauncher.screen(sectors);
        // The first tab shows type 1 and lists only its signed-in child, so both the type 2 child
        // and the unsigned type 1 child are absent.
        assertTrue(screen, screen.contains("小雨") && screen.contains("1次"));
        assertFalse(screen, screen.contains("小雪") || screen.contains("小风"));

        // Switching to the type 2 tab by its name lists that type's child instead.
        tap(sectors, "中班");
        screen = AppLauncher.screen(sectors);
        assertTrue(screen, screen.contains("小雪"));
        assertFalse(screen, screen.contains("小雨"));
    }
}
