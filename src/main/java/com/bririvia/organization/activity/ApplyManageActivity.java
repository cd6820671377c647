/*
 * Hosts two swipeable pages, a TeacherApplyFragment and a RosterFragment, kept in step with a
 * two-button RadioGroup, and offers a single-choice dialog from the title add button. Checking a
 * radio button moves the pager to the matching index, and swiping the pager checks the matching
 * button, so the order of switchIds must match the adapter's fragment order. The "hasParent" extra
 * chooses the starting page. An OK result for request code 4099 tells the roster fragment to mark
 * its selection as applied.
 */
package com.bririvia.organization.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.organization.contact.RosterFragment;
import com.bririvia.organization.contact.TeacherApplyFragment;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class ApplyManageActivity extends BaseActivity {

    /**
     * Set either by onAttachFragment when the fragment manager attaches a RosterFragment, or by
     * the TabPagerAdapter constructor; onActivityResult reads it.
     */
    RosterFragment contactFragment;

    TeacherApplyFragment colleagueFragment;

    /**
     * Index i here is page i in the pager: index 0, the colleague switch, shows the
     * TeacherApplyFragment, and index 1, the parents switch, shows the RosterFragment.
     */
    private static final int[] switchIds = new int[]{R.id.org_tab_contact_switch_colleague, R.id.org_tab_contact_switch_parents};
    private TabPagerAdapter pagerAdapter;
    private BaseViewPager viewPager;
    private RadioGroup switchGroup;

    private ImageView addButton;
    private Dialog selectDialog;

    private boolean hasParent = false;

    /**
     * Passing hasParent as true opens the screen on the second, roster page.
     */
    public static void launch(Context context, boolean hasParent) {
        Intent intent = new Intent(context, ApplyManageActivity.class);
        intent.putExtra("hasParent", hasParent);
        context.startActivity(intent);
    }


    /**
     * Only the title add button is handled; clicks from any other id do nothing.
     */
    private class AddClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_right_add:
                    showOptionsDialog();
                    break;
            }
        }
    }

    /**
     * Builds the dialog once, with an empty title, and hands choices to ShareOptionClickListener.
     * It runs at the end of onCreate, and until then selectDialog is null and showOptionsDialog
     * does nothing.
     */
    private void createOptionsDialog(String[] options) {

        selectDialog = DialogUtils.createSingleChoiceDialog(this,
                "",
                options, new ShareOptionClickListener(this), null, true);

    }

    private void showOptionsDialog() {
        // The isShowing check stops a second tap from showing the dialog again while it is open.
        if (selectDialog != null && !selectDialog.isShowing()) {
            selectDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode==" + requestCode + "  resultCode==" + resultCode);
        // Results with any other request code, or without RESULT_OK, are only logged.
        if (requestCode == 4099 && resultCode == Activity.RESULT_OK) {
            if (contactFragment != null) {
                contactFragment.markSelectedAsApplied();
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A RosterFragment restored during super.onCreate is captured here before the adapter is
        // built, so the field points at the instance actually on screen.
        if (fragment instanceof RosterFragment) {
            contactFragment = (RosterFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_apply_manage_layout);
        // Without the extra, hasParent stays false and the first page is shown.
        if (getIntent() != null && getIntent().getExtras() != null) {
            hasParent = getIntent().getExtras().getBoolean("hasParent");
        }
        this.addButton = (ImageView) findViewById(R.id.title_right_add);
        addButton.setOnClickListener(new AddClickListener());

        switchGroup = (RadioGroup) findViewById(R.id.org_tab_contact_switch_RadioGroup);
        // The adapter is built after super.onCreate, so its constructor sees any RosterFragment
        // that onAttachFragment already captured and reuses it.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        findViewById(R.id.title_left_arrow).setOnClickListener(new ApplyManageFinishListener(this));

        viewPager = (BaseViewPager) findViewById(R.id.org_tab_contact_viewPager);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the number of pages (2), so both fragments stay alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(switchIds.length);
        viewPager.setScrollable(true);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // The listener is set before the initial check, so that check also moves the pager to the
        // start page.
        switchGroup.setOnCheckedChangeListener(new SwitchCheckListener());
        // For example, hasParent true checks switchIds[1]; SwitchCheckListener finds it at index 1
        // and shows the roster page.
        if (hasParent) {
            switchGroup.check(switchIds[1]);
        } else {
            switchGroup.check(switchIds[0]);
        }
        // Dialog options in order: send to colleagues, send to parents, cancel.
        createOptionsDialog(new String[]{getString(R.string.contact_send_colleagues_str),
                getString(R.string.contact_send_parent_str),
                getString(R.string.user_info_del_cancel_str)});
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the radio selection in step with a swipe; position is always 0 or 1 because
            // the adapter holds two pages, so it stays inside switchIds.
            switchGroup.check(switchIds[position]);
        }

    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Only two fragments are added despite the capacity of 4; their order decides which switch
         * shows which page.
         */
        private List<BaseFragment> fragments = new ArrayList<BaseFragment>(4);

        /**
         * Creates the fragments (reusing a RosterFragment already restored and attached) and
         * assigns them to the activity fields so onActivityResult can reach contactFragment.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            if (contactFragment == null) {
                contactFragment = new RosterFragment();
            }
            colleagueFragment = new TeacherApplyFragment();
            fragments.add(colleagueFragment);
            fragments.add(contactFragment);
        }

        /**
         * A position outside 0 to 1 throws IndexOutOfBoundsException.
         */
        public BaseFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return getFragment(arg0);
        }
    }

    private class SwitchCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Linear search maps the checked button id to its page index; an id not in switchIds,
            // such as -1 when the group is cleared, leaves the pager where it is.
            for (int i = 0; i < switchIds.length; i++) {
                if (checkedId == switchIds[i]) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }
}
