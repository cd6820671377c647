/*
 * Removes contacts through the institution's tab screen as its admin. Each test first builds the
 * relation on the backend. A workmate comes from filing a join request and setting its state; a
 * parent comes from adding a roster child with that parent and linking the parent's account to it.
 * The test then signs in, opens the contacts tab and works its pager, whose first page lists
 * workmates and second lists parents. A row is opened by matching its phone in the rendered text,
 * deleted through the more menu and its confirmation, and the backend list is read again.
 */
package com.bririvia.organization.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.organization.activity.OrgTabActivty;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The admin finds a workmate, or a child's parent, in the institution's contacts and removes them from it. */
@RunWith(RobolectricTestRunner.class)
public class OrgContactsJobTest {
    private BackendSession backend;
    private Application app;
    private String admin;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
        // One admin ticket serves every backend call in a test.
        admin = backend.ticket("13900000001", "teacher01");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theAdminRemovesAWorkmateFoundInTheContacts() throws Exception {
        backend.register("13800138300", "secret88");
        backend.call("POST", "/userAndInstituioService/addorUpdate", "{\"phone\":\"13800138300\",\"cm_institution_id\":1}",
                backend.ticket("13800138300", "secret88"));
        String applies = backend.call("POST", "/userAndInstituioService/listForPage", "{}", admin);
        // Takes the id of the first pending request, the one just filed.
        int id = JsonParser.parseString(applies).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        // Setting the state on the backend makes the applicant a workmate before the screen opens,
        // as the first assertion checks.
        backend.call("POST", "/userAndInstituioService/updateState/id/" + id + "/state/2", "{}", admin);

        ViewGroup pages = contacts();
        String screen = describe(pages.getChildAt(0));
        assertTrue(screen, screen.contains("王老师") && screen.contains("13800138300"));
        Activity tabs = (Activity) pages.getContext();
        EditText search = (EditText) tabs.findViewById(R.id.query);
        // Typing a query and then clearing it leaves the search empty again, and the final check
        // depends on that.
        search.setText("王");
        AppLauncher.settle(tabs);
        search.setText("");
        AppLauncher.settle(tabs);
        Activity info = open(pages.getChildAt(0), "13800138300");
        // The toast is the delete-workmate string followed directly by the success string.
        assertEquals(app.getString(R.string.user_info_del_workmate_str) + app.getString(R.string.user_info_del_suc_str), delete(info));
        assertFalse(backend.call("POST", "/contact/workmate/list", "{}", admin).contains("13800138300"));
        // The info screen was started on its own, so its RESULT_OK is delivered by hand, keyed by
        // the intent that opened it.
        shadowOf(tabs).receiveResult(info.getIntent(), Activity.RESULT_OK, null);
        AppLauncher.settle(tabs);
        assertFalse("the list reloads once the search is cleared", describe(pages.getChildAt(0)).contains("13800138300"));
    }

    @Test
    public void theAdminRemovesAChildsParentFoundInTheContacts() throws Exception {
        backend.register("13800138500", "secret88");
        String parent = backend.ticket("13800138500", "secret88");
        backend.call("POST", "/roster/addorUpdate", "{\"user_name\":\"小兰\",\"year\":\"2021\",\"cm_id\":\"1\",\"tg_zt\":\"ZT\","
                + "\"parent\":[{\"user_name\":\"小兰爸爸\",\"user_phone\":\"13800138500\",\"user_type_name\":\"爸爸\"}]}", admin);
        String roster = JsonParser.parseString(backend.call("POST", "/roster/lisForPage", "{}", admin)).getAsJsonArray()
                .get(0).getAsJsonObject().get("id").getAsString();
        String user = JsonParser.parseString(backend.call("GET", "/user/info", null, parent)).getAsJsonObject().get("user_id").getAsString();
        // The parent's own ticket links their account to the child, which puts them in the admin's
        // parent list.
        backend.call("POST", "/child/add", "{\"roster_id\":" + roster + ",\"user_id\":" + user + "}", parent);

        ViewGroup pages = contacts();
        // The parents switch sits outside the pager, so it is found from the root view.
        pages.getRootView().findViewById(R.id.org_tab_contact_switch_parents).performClick();
        String screen = describe(pages.getChildAt(1));
        // A parent is listed as the child's name, a hyphen, and the relation.
        assertTrue(screen, screen.contains("13800138500") && screen.contains("小兰-爸爸"));
        Activity info = open(pages.getChildAt(1), "13800138500");
        assertTrue(AppLauncher.screen(info).contains("小兰爸爸"));
        assertEquals(app.getString(R.string.user_info_del_parent_str) + app.getString(R.string.user_info_del_suc_str), delete(info));
        assertFalse(backend.call("POST", "/contact/parent/list", "{}", admin).contains("13800138500"));
    }

    /** The institution's tab screen on its contacts tab: its pager, with the workmates page and then the parents page. */
    private ViewGroup contacts() {
        backend.signIn(app, "13900000001", "teacher01");
        Activity tabs = AppLauncher.start(new Intent(app, OrgTabActivty.class));
        AppLauncher.settle(tabs);
        // Drains the launches from sign-in and the tab screen, so open's read returns only the
        // info screen.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        tabs.findViewById(R.id.org_tab_home_contact).performClick();
        AppLauncher.settle(tabs);
        return (ViewGroup) tabs.findViewById(R.id.org_tab_contact_viewPager);
    }

    /**
     * Clicks every row that is attached as a RecyclerView child and contains the phone, then
     * starts the next launch in the queue. Only attached rows are searched, so the target must be
     * laid out.
     */
    private Activity open(View page, String phone) {
        RecyclerView list = ((SwipeRecyclerView) page.findViewById(R.id.tab_colleague_parents_SwipeRecyclerView)).getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++)
            if (describe(list.getChildAt(i)).contains(phone)) list.getChildAt(i).performClick();
        return AppLauncher.start(shadowOf(app).getNextStartedActivity());
    }

    /** More, the delete option, its confirmation: the toast shown. */
    private String delete(Activity info) {
        info.findViewById(R.id.user_info_more_id).performClick();
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The adapter's own view for item 0, the delete option, is passed, so a listener that
        // reads the clicked view gets a real one.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppLauncher.settle(info);
        // A successful delete finishes the info screen.
        assertTrue(info.isFinishing());
        // String.valueOf turns a missing toast into the text "null", so the equality check reports
        // it as a mismatch.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Joins the text of every TextView under the view, depth-first, one per line. A row with a
     * name view and a phone view gives the name, a newline, the phone and a newline; a TextView's
     * own text comes before its children's.
     */
    private static String describe(View row) {
        StringBuilder out = new StringBuilder(row instanceof TextView ? ((TextView) row).getText() + "\n" : "");
        if (row instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) out.append(describe(((ViewGroup) row).getChildAt(i)));
        return out.toString();
    }
}
