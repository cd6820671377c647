/*
 * Runs the app under Robolectric with no backend started, so its network calls fail. The first
 * test follows the launcher chain to the screen left shown and reads it through
 * AppLauncher.screen. The second test stores a user with a ticket and starts MainActivity
 * directly. It checks that MainActivity hands over to the parents' home and schedules a job. It
 * also checks that the home holds its four tab fragments and stays open after each tab is clicked.
 */
package com.bririvia.wutopon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bririvia.Model.UserBean;
import com.bririvia.parents.activity.ParentsTabActivty;
import com.bririvia.parents.fragment.ChildFragment;
import com.bririvia.parents.fragment.ColleagueOrParentsFragment;
import com.bririvia.parents.fragment.LookFragment;
import com.bririvia.parents.fragment.ParentsMeFragment;
import com.bririvia.wutopon.Activity.LoginActivity;
import com.bririvia.wutopon.Activity.MainActivity;
import com.bririvia.wutopon.parent.R;
import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app as Android starts it, with no backend running: its loads fail as the app shows failures. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheLoginScreenAfterTheSplash() {
        Activity shown = AppLauncher.launch(RuntimeEnvironment.getApplication());

        assertTrue(shown instanceof LoginActivity);
        String screen = AppLauncher.screen(shown);
        // Empty fields are listed by their hint in parentheses and clickable texts are prefixed
        // with [button]. These checks therefore match only empty phone and password fields and a
        // clickable login text.
        assertTrue(screen, screen.contains("[field] (请输入手机号)"));
        assertTrue(screen, screen.contains("[field] (请输入密码)"));
        assertTrue(screen, screen.contains("[button] 登录"));
    }

    @Test
    public void mainActivityAfterALoginOpensTheParentsHomeWithItsFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        UserBean bean = new UserBean();
        // Any non-empty ticket will do; MainActivity is started after it is stored, as it would be
        // after a login.
        bean.ticket = "ticket-of-a-login";
        UserBean.updateUserBean(app, bean);

        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("isOnlyLoginIM", false)).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ParentsTabActivty.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // A request under the tag TestJobTag must already be pending once MainActivity has been
        // set up.
        assertFalse(JobManager.instance().getAllJobRequestsForTag("TestJobTag").isEmpty());

        // The home is started from the exact intent MainActivity queued, so it receives that
        // intent's extras.
        ParentsTabActivty home = (ParentsTabActivty) AppLauncher.start(next);
        AppLauncher.settle(home);
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) tabs.add(f.getClass());
        assertTrue(tabs.toString(), tabs.contains(ChildFragment.class) && tabs.contains(ColleagueOrParentsFragment.class)
                && tabs.contains(LookFragment.class) && tabs.contains(ParentsMeFragment.class));
        // Each tab button is clicked and the looper settled before the next click, so each tab's
        // failing loads run in turn. The only requirement is that the home never finishes.
        for (int id : new int[]{R.id.parents_tab_home_child, R.id.parents_tab_home_msg, R.id.parents_tab_home_discovery,
                R.id.parents_tab_home_me}) {
            home.findViewById(id).performClick();
            AppLauncher.settle(home);
        }
        assertTrue(!home.isFinishing());
    }
}
