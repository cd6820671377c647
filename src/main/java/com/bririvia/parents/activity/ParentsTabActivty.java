/*
 * The parent's home screen: four fragments in a ViewPager that cannot be swiped, driven by a
 * bottom RadioGroup. TabCheckedListener turns a checked tab into a page, and TabPageChangeListener
 * turns a page back into a checked tab. tabIds keeps both sides on the same index order. The
 * message tab shows an unread badge. It is refreshed in onResume and, while the IM listener is
 * registered between onResume and onStop, whenever message events arrive. onCreate also starts a
 * version check and may open the settings screen, and back needs two presses within two seconds to
 * exit.
 */
package com.bririvia.parents.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.appcommonlib.util.device.DeviceUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.UserInfo;
import com.bririvia.net.common.VersionRepository;
import com.bririvia.organization.activity.OrgMeSettingActivity;
import com.bririvia.parents.fragment.ChildFragment;
import com.bririvia.parents.fragment.ColleagueOrParentsFragment;
import com.bririvia.parents.fragment.LookFragment;
import com.bririvia.parents.fragment.ParentsMeFragment;
import com.bririvia.wutopon.ActivityStack;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.easemob.new_eventbus.IMNotifierEvent;
import com.bririvia.wutopon.easemob.new_listener.IMEventListener;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.BaseViewPager;
import com.bririvia.wutopon.widget.CornerMarkRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * description：家长端首页MAIN
 */
public class ParentsTabActivty extends BaseActivity {
    /**
     * Order matters: a tab's index here is its ViewPager page, so this must match the fragment
     * order in TabPagerAdapter (child, message, discovery, me).
     */
    private static final int[] tabIds = {R.id.parents_tab_home_child, R.id.parents_tab_home_msg,
            R.id.parents_tab_home_discovery, R.id.parents_tab_home_me};

    /**
     * The badge is drawn on the message tab button itself, looked up by the same id used in
     * tabIds.
     */
    private CornerMarkRadioButton msgMarkButton;
    private RadioGroup tabRadioGroup;
    private BaseViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    /**
     * One instance is created in onCreate, so the same object is registered in onResume and
     * unregistered in onStop.
     */
    private TabImEventListener imEventListener;

    private void initViews() {
        tabRadioGroup = (RadioGroup) findViewById(R.id.parents_tab_main_bottom_tab);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (BaseViewPager) findViewById(R.id.tab_main_viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps all four pages alive, so switching tabs never destroys and rebuilds a fragment.
        viewPager.setOffscreenPageLimit(tabIds.length);
        // Swiping is off, so pages change only through the bottom radio group.
        viewPager.setScrollable(false);
        // The two listeners call each other without looping. RadioGroup.check returns early for
        // the id that is already checked, and setCurrentItem does not select a page that is
        // already current.
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
        // The listener is installed before the first check, so checking the first tab also moves
        // the pager to page 0.
        initTabListener();
        // The children tab is the starting tab.
        tabRadioGroup.check(tabIds[0]);
        // The unread badge sits on the message tab.
        msgMarkButton = (CornerMarkRadioButton) findViewById(R.id.parents_tab_home_msg);
    }

    private void initTabListener() {
        if (tabRadioGroup == null) {
            // When the radio group is missing, only a log line is written and the tabs stay
            // unlinked from the pager.
            Logger.error("ParentsTabActivty.java", "*** initTab() mTabRadioGroup == null ***");
        } else {
            tabRadioGroup.setOnCheckedChangeListener(new TabCheckedListener());
        }
    }

    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Finds the tab's index, e.g. the discovery id matches i = 2 and shows page 2. An id
            // not in tabIds leaves the page unchanged.
            for (int i = 0; i < tabIds.length; i++) {
                if (checkedId == tabIds[i]) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Logger.debug("ParentsTabActivty.java", "onPageScrolled:" + position);
        }

        @Override
        public void onPageSelected(int position) {
            Logger.debug("ParentsTabActivty.java", "onPageSelected:" + position);
            // Works only because tabIds and the fragment list both have four entries in the same
            // order.
            tabRadioGroup.check(tabIds[position]);
            // Any page change also hides the soft keyboard.
            DeviceUtil.hideSoftInput(mActivity);
        }
    }

    private void checkVersion() {
        VersionCheckSubscriber versionSubscriber = new VersionCheckSubscriber(this);
        new VersionRepository().load(versionSubscriber);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Built once in the constructor. FragmentPagerAdapter calls getItem only when the
         * FragmentManager holds no fragment for that page, so after a system restore the shown
         * page may be a restored instance rather than one from this list.
         */
        private List<Fragment> fragments = new ArrayList<Fragment>(4);
        /**
         * The page on screen when it is the message tab, else null; set by setPrimaryItem.
         */
        ColleagueOrParentsFragment currentFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // The first two fragments are created with a reference to this activity.
            fragments.add(ChildFragment.newInstance(ParentsTabActivty.this));
            fragments.add(ColleagueOrParentsFragment.newInstance(ParentsTabActivty.this));
            fragments.add(new LookFragment());
            fragments.add(new ParentsMeFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Set only while the message page is primary, e.g. showing page 1 sets it and showing
            // page 0 clears it to null.
            currentFragment = object instanceof ColleagueOrParentsFragment ? (ColleagueOrParentsFragment) object : null;
        }
    }

    public void updateUnreadBadge() {
        if (msgMarkButton != null) {
            int count = IMHelpUtils.getInstance().getUnreadMsgCountTotal();
            // A count of zero or less clears the badge text rather than showing "0".
            if (count > 0) {
                // Shows the total unread count as text, e.g. 7 becomes "7".
                msgMarkButton.setMarkText(String.valueOf(count));
            } else {
                msgMarkButton.setMarkText("");
            }
        }
    }

    class TabImEventListener implements IMEventListener {

        final ParentsTabActivty activity = ParentsTabActivty.this;

        private void refreshOnUiThread() {
            // IM events may arrive off the main thread, so the refresh is posted to the UI thread.
            activity.runOnUiThread(new TabRefreshRunnable(this));
        }

        @Override
        public void onEvent(final IMNotifierEvent event) {
            // Only these three event types refresh the badge; all others are ignored.
            switch (event.getEvent()) {
                case EventNewMessage:
                case EventOfflineMessage:
                case EventConversationListChanged:
                    refreshOnUiThread();
                    break;
            }
        }
    }

    /**
     * Starts at 0, so the first press always fails the two-second check and shows the toast.
     */
    private long lastBackPressTime = 0;

    private void handleBackPress() {
        // Two back presses within 2000 ms close the activity.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Closes through ActivityStack rather than by calling finish directly.
            ActivityStack.getInstance().finishActivity(mActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parents_tab_main_layout);

        imEventListener = new TabImEventListener();
        // The common title bar is hidden on this screen.
        getTitleView().setVisibility(View.GONE);
        // 只有当user name空或等于登录账号时打开设置页面；系统恢复时不再打开。
        if (savedInstanceState == null &&
                (UserInfo.getInstance(this) == null ||
                        TextUtils.isEmpty(UserInfo.getInstance(this).user_name) ||
                        UserInfo.getInstance(this).user_name.equals(BaseInfo.getLoginAccount(this)))) {
            // A null UserInfo opens settings too; the || checks stop early, so user_name is read
            // only after an instance was returned.
            OrgMeSettingActivity.launch(this);
        }
        // Runs after setContentView, which it needs for its findViewById lookups.
        initViews();
        checkVersion();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on ACTION_DOWN and true is returned, so the default back handling never
        // runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed here because messages that arrive between onStop and onResume produce no
        // events for this listener.
        updateUnreadBadge();
        IMHelpUtils.getInstance().registerEventListener(imEventListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("ParentsTabActivty.java", "**** onStop() ****");
        // Paired with the registration in onResume; while stopped, IM events do not update the
        // badge.
        IMHelpUtils.getInstance().unregisterEventListener(imEventListener);
    }
}
