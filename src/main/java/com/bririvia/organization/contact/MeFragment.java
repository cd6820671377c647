/*
 * Shows the personal page: the user's name and avatar, links to profile settings, about and system
 * settings, and the organization switcher. onCreate builds the click listener before onCreateView
 * attaches it. onCreateView starts loadOrgs, whose OrgListCallback fills orgInfos and hands the
 * list to currentOrgItem. updateCurrentOrg later reorders that same list when the user switches
 * organization, and onResume rereads the cached user info each time the page returns.
 */
package com.bririvia.organization.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.bririvia.Model.OrgInfo;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.org.OrgListLoaderImpl;
import com.bririvia.organization.activity.OrgAboutActivity;
import com.bririvia.organization.activity.OrgMeSettingActivity;
import com.bririvia.organization.widget.OrgCurrentOrgItem;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.Activity.SystemSettingActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment {

    private ImageView avatarView;
    private TextView nameView;
    private View aboutLayout;
    private View systemSettingLayout;
    OrgCurrentOrgItem currentOrgItem;
    private MeClickListener clickListener;
    /**
     * Shared with OrgListCallback, which fills it, and with updateCurrentOrg, which reorders it.
     * The current organization is kept at index 0.
     */
    ArrayList<OrgInfo> orgInfos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickListener = new MeClickListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.org_tab_me_layout, null);
        avatarView = (ImageView) view.findViewById(R.id.org_mine_avatar_iv);
        nameView = (TextView) view.findViewById(R.id.org_mine_name_tv);
        aboutLayout = view.findViewById(R.id.org_mine_about_layout);
        currentOrgItem = (OrgCurrentOrgItem) view.findViewById(R.id.org_current_org_item);
        systemSettingLayout = view.findViewById(R.id.org_mine_system_setting_layout);
        avatarView.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        systemSettingLayout.setOnClickListener(clickListener);
        loadOrgs();
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than once in onCreateView shows name or avatar changes made in
        // the settings screen when the user comes back.
        updateUserInfo();
    }

    private class MeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.org_mine_avatar_iv:
                    OrgMeSettingActivity.launch(getActivity());
                    break;
                case R.id.org_mine_about_layout:
                    OrgAboutActivity.launch(getActivity());
                    break;
                case R.id.org_mine_system_setting_layout:
                    SystemSettingActivity.start(getActivity());
                    break;
            }
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Uses the user name when it is set and otherwise falls back to the login account.
        String nickName = UserInfo.getInstance(getActivity()) != null ? UserInfo.getInstance(getActivity()).user_name : "";
        if (StringUtil.isNotEmpty(nickName))
            nameView.setText(nickName);
        else
            nameView.setText(BaseInfo.getLoginAccount(getActivity()));
        String avatarUrl = UserInfo.getInstance(getActivity()) != null ? UserInfo.getInstance(getActivity()).user_img : "";
        // An empty avatar URL leaves the image view as it is. The default avatar drawable serves
        // as the placeholder and failure image while loading.
        if (StringUtil.isNotEmpty(avatarUrl)) {
            ImageLoaderUtil.displayImage3(getActivity(), avatarUrl, avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
        }
    }

    /**
     * 加载当前用户加入的组织
     */
    public void loadOrgs() {
        OrgListCallback callback = new OrgListCallback(this);
        UserInfo userInfo = UserInfo.getInstance(getActivity());
        // Without cached user info no request is made and orgInfos stays empty, which also makes
        // updateCurrentOrg do nothing.
        if (userInfo != null) {
            new OrgListLoaderImpl().loadOrgList(userInfo.user_id + "", callback);
        }
    }

    /**
     * 更新切换到的当前组织
     *
     * @param orgInfo
     */
    public void updateCurrentOrg(OrgInfo orgInfo) {
        UserBean userBean = UserBean.getInstance(getActivity());
        // Does nothing until the list has loaded at least one organization; the new current one
        // is moved to index 0.
        if (orgInfo != null && orgInfos != null && orgInfos.size() > 0 && userBean != null) {
            // Removing the new one from its old position, found by org_id, keeps the previous
            // current organization in the list and leaves no duplicate.
            for (int i = orgInfos.size() - 1; i >= 0; i--) {
                // Iterating from the end lets remove(i) run without shifting entries not yet
                // checked. A null org_id removes nothing.
                if (orgInfo.org_id != null && orgInfo.org_id.equals(orgInfos.get(i).org_id)) {
                    orgInfos.remove(i);
                }
            }
            // With [A, B, C] and C chosen, the loop drops C and this gives [C, A, B]. An
            // organization not yet listed is simply prepended, so [A, B] with D gives [D, A, B].
            orgInfos.add(0, orgInfo);
            currentOrgItem.setOrgInfoList(orgInfos, userBean.institution_id, (BaseActivity) getActivity());
        }
    }
}
