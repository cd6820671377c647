/*
 * Hosts the contacts tab: a two-page pager holding the colleague and parent lists, a radio group
 * kept in step with the pager, a search box that filters whichever page is showing, and an add
 * button that opens an invite dialog. onCreate fetches the input method service used by
 * hideKeyboard. onCreateView then builds the pager adapter, which creates both list fragments, and
 * wires the listeners. SearchTextWatcher, SearchClearListener and ShareOptionListener reach back
 * into the package-visible fields viewPager, pagerAdapter, searchInput and clearButton.
 */
package com.bririvia.organization.contact;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.BaseViewPager;
import com.bririvia.wutopon.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ContactFragment extends BaseFragment {

    BaseViewPager viewPager;
    ContactPagerAdapter pagerAdapter;
    private RadioGroup switchGroup;
    private ContactListFragment colleagueFragment;
    private ContactListFragment parentsFragment;
    /**
     * Index i of this array is the radio button for pager page i. This matches the order in which
     * ContactPagerAdapter adds the colleague page and then the parent page.
     */
    private static final int[] switchIds = {R.id.org_tab_contact_switch_colleague, R.id.org_tab_contact_switch_parents};
    private ImageView addButton;
    private InputMethodManager inputMethodManager;
    private Dialog shareDialog;
    EditText searchInput;
    ImageButton clearButton;

    /**
     * 初始化搜索框
     *
     * @param view
     */
    private void initSearch(View view) {
        searchInput = (EditText) view.findViewById(R.id.query);
        String strSearchHint = getResources().getString(R.string.im_search);
        searchInput.setHint(strSearchHint);
        clearButton = (ImageButton) view.findViewById(R.id.search_clear);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        clearButton.setOnClickListener(new SearchClearListener(this));
    }

    /**
     * 创建分享选项Dialog
     */
    private void createShareDialog(String[] items) {
        // Item positions 0, 1 and 2 (colleagues, parents, cancel) are what ShareOptionListener
        // receives as which. It acts on 0 and 1 only.
        shareDialog = DialogUtils.createSingleChoiceDialog(getActivity(), "", items, new ShareOptionListener(this), null, true);
    }

    /**
     * 隐藏软键盘
     */
    final void hideKeyboard() {
        // Does nothing when the window's soft input mode is the hidden state or when no view has
        // focus. The focused view's window token is needed to hide the keyboard.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    class ContactPagerAdapter extends FragmentPagerAdapter {
        private List<ContactListFragment> pages = new ArrayList<>(4);

        public ContactListFragment getFragmentAt(int position) {
            return pages.get(position);
        }

        /**
         * Creates both list fragments, type 1 for colleagues and type 2 for parents. It also
         * stores them in the outer fields used by reloadColleagues and reloadParents, so each
         * onCreateView that builds a new adapter reassigns those fields.
         */
        public ContactPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            colleagueFragment = ContactListFragment.newInstance(getActivity(), 1); // 同事界面
            parentsFragment = ContactListFragment.newInstance(getActivity(), 2); // 家长界面
            pages.add(colleagueFragment);
            pages.add(parentsFragment);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.org_tab_contact_layout, null);
        switchGroup = (RadioGroup) view.findViewById(R.id.org_tab_contact_switch_RadioGroup);
        addButton = (ImageView) view.findViewById(R.id.title_right_add);
        pagerAdapter = new ContactPagerAdapter(getFragmentManager());
        viewPager = (BaseViewPager) view.findViewById(R.id.org_tab_contact_viewPager);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both list pages alive while switching, so their
        // loaded data and adapters stay in place.
        viewPager.setOffscreenPageLimit(switchIds.length);
        viewPager.setScrollable(true);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        switchGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        // Checking the first button selects page 0 through CheckedChangeListener, so the colleague
        // list shows first.
        switchGroup.check(switchIds[0]);
        addButton.setOnClickListener(new AddClickListener());
        initSearch(view); // 初始化搜索框
        createShareDialog(new String[]{getString(R.string.contact_send_colleagues_str),
                getString(R.string.contact_send_parent_str),
                getString(R.string.user_info_del_cancel_str)});
        return view;
    }

    /***
     * 同事、家长页面的切换
     */
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Looks up the checked button's index and shows that page. An id not in switchIds
            // changes nothing.
            for (int i = 0; i < switchIds.length; i++) {
                if (checkedId == switchIds[i]) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            Logger.d("ContactFragment.java", "onPageScrollStateChanged, state:" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {
            Logger.d("ContactFragment.java", "onPageScrolled:" + position);
            // Every scroll callback empties the search box. SearchTextWatcher then refilters the
            // current page with an empty string, so a filter does not carry over to the other
            // page.
            if (searchInput != null)
                searchInput.getText().clear();
        }

        @Override
        public void onPageSelected(int position) {
            Logger.d("ContactFragment.java", "onPageSelected:" + position);
            // Swiping to a page checks its button, the reverse of CheckedChangeListener, so
            // buttons and pages stay matched.
            switchGroup.check(switchIds[position]);
        }
    }

    /**
     * 添加
     */
    private class AddClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_right_add:
                    showShareDialog();
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 显示分享Dialog
     */
    private void showShareDialog() {
        // Skips the call when the dialog was not created or is already open.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * 重新加载同事列表
     */
    public void reloadColleagues() {
        // Both fields stay null until onCreateView has built the pager adapter, so a reload before
        // then is ignored.
        if (colleagueFragment != null)
            colleagueFragment.loadData();
    }

    /**
     * 重新加载家长列表
     */
    public void reloadParents() {
        if (parentsFragment != null)
            parentsFragment.loadData();
    }
}
