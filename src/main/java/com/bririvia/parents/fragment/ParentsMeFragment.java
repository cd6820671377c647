/*
 * "Me" tab showing the user's name and avatar, with three entries leading to other screens. A
 * single listener opens a screen according to the clicked view id. refreshUserInfo runs on every
 * onResume, so changes made in those screens show on return. The name falls back to the login
 * account when empty, and the avatar is loaded only when its URL is not empty.
 */
package com.bririvia.parents.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.bririvia.Model.UserInfo;
import com.bririvia.organization.activity.OrgAboutActivity;
import com.bririvia.organization.activity.OrgMeSettingActivity;
import com.bririvia.wutopon.Activity.SystemSettingActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

public class ParentsMeFragment extends Fragment {

    private ImageView avatar;
    private TextView nameText;
    private View aboutLayout;
    private View settingLayout;
    private MeClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onCreateView attaches it to the views.
        clickListener = new MeClickListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parents_tab_me_layout, null);
        avatar = (ImageView) view.findViewById(R.id.parents_mine_avatar_iv);
        nameText = (TextView) view.findViewById(R.id.parents_mine_name_tv);
        aboutLayout = view.findViewById(R.id.parents_mine_about_layout);
        settingLayout = view.findViewById(R.id.org_mine_system_setting_layout);

        avatar.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        settingLayout.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    private class MeClickListener implements View.OnClickListener {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.parents_mine_avatar_iv:
                    OrgMeSettingActivity.launch(getActivity());
                    break;
                case R.id.parents_mine_about_layout:
                    OrgAboutActivity.launch(getActivity());
                    break;
                case R.id.org_mine_system_setting_layout:
                    SystemSettingActivity.start(getActivity());
                    break;
            }
        }
    }

    /**
     * A null UserInfo instance or an empty user_name shows the login account instead.
     */
    private void refreshUserInfo() {
        String name = "";
        if (UserInfo.getInstance(getActivity()) != null) {
            name = UserInfo.getInstance(getActivity()).user_name;
        }

        if (StringUtil.isNotEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setText(BaseInfo.getLoginAccount(getActivity()));
        }

        String avatarUrl = "";
        if (UserInfo.getInstance(getActivity()) != null) {
            avatarUrl = UserInfo.getInstance(getActivity()).user_img;
        }

        // An empty avatar URL leaves the image currently shown unchanged.
        if (StringUtil.isNotEmpty(avatarUrl)) {
            ImageLoaderUtil.displayImage3(getActivity(), avatarUrl, avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        }
    }
}
