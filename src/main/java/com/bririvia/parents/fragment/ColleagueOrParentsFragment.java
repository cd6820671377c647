/*
 * Two-tab contacts screen: a radio group kept in step with a swipeable pager that holds a
 * conversation-history page and a parents-contact page. Checking a radio button moves the pager,
 * and swiping the pager checks the matching button; the index in tabIds is the page position in
 * both directions. refresh reloads only the conversation page, and only once the adapter exists.
 */
package com.bririvia.parents.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.conversation.ConversationHistoryFragment;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class ColleagueOrParentsFragment extends Fragment {

    /**
     * The order must match the order in which ContactPagerAdapter adds its pages, because the same
     * index maps button ids to page positions and back.
     */
    private static final int[] tabIds = {
            R.id.parents_tab_contact_switch_colleague,
            R.id.parents_tab_contact_switch_parents};
    private RadioGroup switchGroup;
    private BaseViewPager viewPager;
    private ContactPagerAdapter pagerAdapter;
    private Activity activity;

    public static ColleagueOrParentsFragment newInstance(Activity activity) {
        ColleagueOrParentsFragment fragment = new ColleagueOrParentsFragment();
        fragment.setActivity(activity);

        return fragment;
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        refreshContacts();
    }

    /**
     * Does nothing before onCreateView, because pagerAdapter is still null. The parents page is
     * not reloaded here.
     */
    public void refreshContacts() {
        if (pagerAdapter != null && pagerAdapter.colleagueFragment != null) {
            pagerAdapter.colleagueFragment.reloadConversations();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parents_tab_msg_contact_layout, null);
        switchGroup = (RadioGroup) view.findViewById(R.id.parents_tab_contact_switch_RadioGroup);
        // Uses the child fragment manager so both pages belong to this fragment's lifecycle.
        pagerAdapter = new ContactPagerAdapter(getChildFragmentManager());
        viewPager = (BaseViewPager) view.findViewById(R.id.parents_tab_contact_viewPager);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps both pages alive while the other is shown.
        viewPager.setOffscreenPageLimit(tabIds.length);
        viewPager.setScrollable(true);
        viewPager.addOnPageChangeListener(new ContactPageChangeListener());

        // The listener is attached before the first check, so checking tab 0 also selects page 0.
        switchGroup.setOnCheckedChangeListener(new ContactCheckedChangeListener());
        switchGroup.check(tabIds[0]);

        return view;
    }

    private class ContactPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds exactly two pages, conversation first and parents second.
         */
        private List<Fragment> fragments = new ArrayList<>(4);
        private ConversationHistoryFragment colleagueFragment;
        private ParentsContactFragment parentsFragment;

        public ContactPagerAdapter(FragmentManager fm) {
            super(fm);
            colleagueFragment = new ConversationHistoryFragment();
            colleagueFragment.markDirty();
            parentsFragment = new ParentsContactFragment();

            fragments.add(colleagueFragment);
            fragments.add(parentsFragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * After recreation, FragmentPagerAdapter can reuse a fragment already in the manager
         * instead of calling getItem. Reassigning colleagueFragment to the instance actually shown
         * keeps refreshContacts pointed at the live page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof ConversationHistoryFragment) {
                colleagueFragment = (ConversationHistoryFragment) item;
            }
            return item;
        }
    }

    private class ContactPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            Logger.debug("ColleagueOrParentsFragment.java", "onPageScrollStateChanged, state:" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Logger.debug("ColleagueOrParentsFragment.java", "onPageScrolled:" + position);
        }

        @Override
        public void onPageSelected(int position) {
            Logger.debug("ColleagueOrParentsFragment.java", "onPageSelected:" + position);
            // This check leads to setCurrentItem on the page that is already current, so no
            // further page event follows. Checking an already-checked button fires nothing, which
            // prevents a loop.
            switchGroup.check(tabIds[position]);
        }
    }

    private class ContactCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A linear search turns the checked id into a page position; an id not in tabIds
            // leaves the pager unchanged.
            for (int i = 0; i < tabIds.length; i++) {
                if (checkedId == tabIds[i]) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }
}
