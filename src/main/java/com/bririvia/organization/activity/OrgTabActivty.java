package com.bririvia.organization.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.device.DeviceUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.OrgInfo;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.net.common.VersionRepository;
import com.bririvia.roster.AddOrUpdateServiceImpl;
import com.bririvia.organization.contact.AppFragment;
import com.bririvia.organization.contact.ContactFragment;
import com.bririvia.organization.contact.MeFragment;
import com.bririvia.wutopon.ActivityStack;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.conversation.ConversationHistoryFragment;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.easemob.new_eventbus.IMNotifierEvent;
import com.bririvia.wutopon.easemob.new_listener.IMEventListener;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.BaseViewPager;
import com.bririvia.wutopon.widget.CornerMarkRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * description：首页MAIN
 */
public class OrgTabActivty extends BaseActivity {
    /**
     * Order matters: a tab's index here is its ViewPager page, so this must match the fragment
     * order in TabPagerAdapter (conversation, contact, app, me).
     */
    private static final int[] tabIds = {R.id.org_tab_home_main, R.id.org_tab_home_contact,
            R.id.org_tab_home_app, R.id.org_tab_home_me};

    /**
     * Created by TabPagerAdapter's constructor, so it stays null until initViews runs;
     * onActivityResult relies on that having happened.
     */
    private ContactFragment contactFragment;
    private MeFragment meFragment;
    private CornerMarkRadioButton homeMarkButton;
    private boolean exitFlag = false;
    private RadioGroup tabRadioGroup;
    private BaseViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    private ImEventListener imEventListener;

    //================================== QRCODE ===================================
    private void handleQrCode(String qrStr) {
        // Empty input, a wrong prefix and a missing org_id all give the same "not an org code"
        // toast.
        if (TextUtils.isEmpty(qrStr)) {
            ToastUtil.showRes(this, R.string.org_qr_code_no_org_str);
            return;
        }
        // Only strings that begin with the org QR prefix resource are parsed; anything else is
        // rejected before any network call.
        if (!qrStr.startsWith(getString(R.string.org_qr_code_str))) {
            ToastUtil.showRes(this, R.string.org_qr_code_no_org_str);
            return;
        }
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // Without this, UrlQuerySanitizer drops every parameter that has not been registered, and
        // org_id would always come back empty.
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(qrStr);
        Logger.log("老师端：qrStr=" + qrStr);
        String orgId = sanitizer.getValue("org_id");
        if (TextUtils.isEmpty(orgId)) {
            ToastUtil.showRes(this, R.string.org_qr_code_no_org_str);
        } else {
            OrgTabApplyCallback applyCallback = new OrgTabApplyCallback(this);
            new AddOrUpdateServiceImpl().addOrUpdate(orgId, BaseInfo.getLoginAccount(this), applyCallback);
        }
    }

    //================================== SELECT TITLE DIALOG ===================================
    Dialog orgTitleDialog;

    private void showOrgTitleDialog() {
        OrgTabQrClickListener titleListener = new OrgTabQrClickListener(this);
        // This only builds the dialog; showOrgTitleDialogIfHidden shows it. It is passed false, so
        // it presumably cannot be dismissed without choosing.
        orgTitleDialog = DialogUtils.createSingleChoiceDialog(this, "",
                getResources().getStringArray(R.array.org_title_list_str), titleListener, null, false);
    }

    /**
     * Guards against showing the dialog twice and against calling this before showOrgTitleDialog
     * has built it.
     */
    private void showOrgTitleDialogIfHidden() {
        if (orgTitleDialog != null && !orgTitleDialog.isShowing()) {
            orgTitleDialog.show();
        }
    }

    private void initViews() {
        tabRadioGroup = (RadioGroup) findViewById(R.id.org_tab_main_bottom_tab);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (BaseViewPager) findViewById(R.id.tab_main_viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps all four pages alive, so switching tabs never destroys and rebuilds a fragment.
        viewPager.setOffscreenPageLimit(tabIds.length);
        // Swiping is off, so pages change only through the bottom radio group.
        viewPager.setScrollable(false);
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
        initTabListener();
        // The app tab (index 2) is the starting tab. This must come after initTabListener so the
        // listener moves the pager and hides the status bar.
        tabRadioGroup.check(tabIds[2]);
        // The unread badge sits on the conversation tab; updateUnreadMarks skips its work while
        // this is null.
        homeMarkButton = (CornerMarkRadioButton) findViewById(R.id.org_tab_home_main);
    }

    private void initTabListener() {
        if (tabRadioGroup == null) {
            Logger.error("ParentsTabActivty.java", "*** initTab() mTabRadioGroup == null ***");
        } else {
            tabRadioGroup.setOnCheckedChangeListener(new TabCheckedListener());
        }
    }

    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ids not in tabIds are ignored. The app tab (index 2) is the only one drawn without
            // the status bar strip.
            for (int i = 0; i < tabIds.length; i++) {
                if (checkedId == tabIds[i]) {
                    viewPager.setCurrentItem(i);
                    if (i == 2) {
                        findViewById(R.id.tab_main_status_bar).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.tab_main_status_bar).setVisibility(View.VISIBLE);
                    }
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
            // Keeps the radio group in step with the pager. Checking an already checked id does
            // not fire onCheckedChanged again, so the two listeners do not loop.
            tabRadioGroup.check(tabIds[position]);
            DeviceUtil.hideSoftInput(mActivity);
        }
    }

    //========================================================================
    private void loadOrgData() {
        OrgTabVersionSubscriber versionSubscriber = new OrgTabVersionSubscriber(this);
        new VersionRepository().load(versionSubscriber);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Index order is the tab order that tabIds relies on. The fragments are built once, when
         * the adapter is created.
         */
        private List<Fragment> fragments = new ArrayList<Fragment>(4);
        ConversationHistoryFragment conversationFragment;
        private AppFragment appFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            conversationFragment = new ConversationHistoryFragment();
            // This sets the activity's fields too, so onActivityResult can reach the contact and
            // me fragments directly.
            contactFragment = new ContactFragment();
            appFragment = new AppFragment();
            meFragment = new MeFragment();
            fragments.add(conversationFragment);
            fragments.add(contactFragment);
            fragments.add(appFragment);
            fragments.add(meFragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    public void updateUnreadMarks() {
        if (homeMarkButton != null) {
            int count = IMHelpUtils.getInstance().getUnreadMsgCountTotal();
            // A count of zero or less clears the badge text rather than showing "0".
            if (count > 0) {
                homeMarkButton.setMarkText(String.valueOf(count));
            } else {
                homeMarkButton.setMarkText("");
            }
        }
    }

    class ImEventListener implements IMEventListener {

        final OrgTabActivty activity = OrgTabActivty.this;

        private ImEventListener() {
        }

        private void refreshOnUiThread() {
            // IM events may arrive off the main thread, so the badge refresh is posted to the UI
            // thread.
            OrgTabActivty.this.runOnUiThread(new OrgTabRefreshRunnable(this));
        }

        @Override
        public void onEvent(final IMNotifierEvent event) {
            // Other event types are ignored; all three listed types trigger the same refresh.
            switch (event.getEvent()) {
                case EventNewMessage:
                    refreshOnUiThread();
                    break;
                case EventOfflineMessage:
                    refreshOnUiThread();
                    break;
                case EventConversationListChanged:
                    refreshOnUiThread();
                    break;
            }
        }
    }

    public void handleBackPress() {
        // Two back presses within 2000 ms close the activity. The first press only shows a toast
        // and starts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityStack.getInstance().finishActivity(mActivity);
        }
    }

    private long lastBackPressTime = 0;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode==" + requestCode + "  resultCode==" + resultCode);
        // contactFragment and meFragment are non-null here only because initViews runs in onCreate
        // before any result can arrive.
        if (requestCode == 4097) {
            contactFragment.reloadColleagues();
        } else if (requestCode == 4098) {
            contactFragment.reloadParents();
        } else if (requestCode == 80) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // 80 is the QR scan result; the scanned text comes in the "result" extra.
                    handleQrCode(bundle.getString("result"));
                }
            }
        } else if (requestCode == 4100) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A missing "orgInfo" extra yields null, which is passed on unchanged.
                    OrgInfo org = (OrgInfo) bundle.get("orgInfo");
                    // update org info in mine page.
                    meFragment.updateCurrentOrg(org);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_tab_main_layout);

        imEventListener = new ImEventListener();
        getTitleView().setVisibility(View.GONE);
        UserBean userBean = UserBean.getInstance(this);
        // 机构 38 需要弹出 title 列表选择框
        if (userBean != null && userBean.institution_id == 38) {
            showOrgTitleDialog();
            showOrgTitleDialogIfHidden();
        }
        // It skips this on recreation (savedInstanceState non-null), so the settings page is not
        // opened again after the system restores the activity.
        if (savedInstanceState == null &&
                (UserInfo.getInstance(this) == null ||
                        TextUtils.isEmpty(UserInfo.getInstance(this).user_name) ||
                        UserInfo.getInstance(this).user_name.equals(BaseInfo.getLoginAccount(this)))) {
            // 当系统重启store时，不再打开设置页面。
            // 只有当user name空或等于登录账号时打开。
            OrgMeSettingActivity.launch(this);
        }
        // Must run before loadOrgData and before any onActivityResult, because it creates the
        // fragments.
        initViews();
        loadOrgData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPress();
        }
        // Every key is consumed, not only back, so no key reaches the default handling.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUnreadMarks();
        // Registered in onResume but unregistered in onStop, so a resume without a stop between
        // them registers the same listener again.
        IMHelpUtils.getInstance().registerEventListener(imEventListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("ParentsTabActivty.java", "**** onStop() ****");
        IMHelpUtils.getInstance().unregisterEventListener(imEventListener);
    }
}
