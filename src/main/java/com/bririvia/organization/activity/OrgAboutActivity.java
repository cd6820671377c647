/*
 * Shows an about screen with the installed version name and rows for going back, checking for
 * updates and opening three web pages in H5Activity. One AboutClickListener instance serves every
 * row and dispatches on the view id. initViews has to run after setContentView because it looks
 * its views up in that layout.
 */
package com.bririvia.organization.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.appcommonlib.util.device.DeviceUtil;
import com.bririvia.Model.UserInfo;
import com.bririvia.net.common.VersionRepository;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.Activity.H5Activity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

public class OrgAboutActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base title bar is hidden because this layout supplies its own back arrow.
        getTitleView().setVisibility(View.GONE);
        setContentView(R.layout.org_about_layout);
        initViews();
    }

    private void initViews() {

        clickListener = new AboutClickListener();

        backButton = findViewById(R.id.title_left_arrow);
        versionText = (TextView) findViewById(R.id.org_about_version_tv);
        functionLayout = findViewById(R.id.org_about_function_layout);
        helpLayout = findViewById(R.id.org_about_help_layout);
        updateLayout = findViewById(R.id.org_about_update_layout);
        policyText = (TextView) findViewById(R.id.org_about_policy);

        backButton.setOnClickListener(clickListener);
        functionLayout.setOnClickListener(clickListener);
        helpLayout.setOnClickListener(clickListener);
        updateLayout.setOnClickListener(clickListener);
        policyText.setOnClickListener(clickListener);

        /**
         * 获取当前版本号, 本地安装版本号
         */
        String localVersion = DeviceUtil.getVersionName(mActivity);
        // When the version name cannot be read (null or empty), 1.0.0 is shown instead.
        if (TextUtils.isEmpty(localVersion)) {
            versionText.setText("当前版本1.0.0");
        } else {
            versionText.setText("当前版本" + localVersion);
        }

    }


    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OrgAboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The click only starts the repository load; VersionCheckSubscriber receives the outcome.
        VersionCheckSubscriber subscriber = new VersionCheckSubscriber(this);
        new VersionRepository().load(subscriber);
    }


    /**
     * Assigned in initViews, which runs in onCreate before any click can arrive.
     */
    private View backButton, functionLayout, helpLayout, updateLayout;

    private TextView versionText, policyText;

    private AboutClickListener clickListener;

    private class AboutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.title_left_arrow:
                    finish();
                    break;

                case R.id.org_about_update_layout:
                    checkUpdate();
                    break;

                case R.id.org_about_function_layout:
                    // The literal "parent_official" contains "parent", so "parent" is appended to
                    // the function URL every time.
                    H5Activity.start(OrgAboutActivity.this, getString(R.string.org_about_function_title_str),
                            getString(R.string.org_about_function_url_str) + ("parent_official".contains("parent") ? "parent" : "teacher"));
                    break;
                case R.id.org_about_help_layout:
                    // The help URL ends with the stored user's phone, or with the login account
                    // when no UserInfo instance exists.
                    H5Activity.start(OrgAboutActivity.this, getString(R.string.org_about_help_str),
                            getString(R.string.org_about_help_url_str) + ((UserInfo.getInstance(OrgAboutActivity.this) != null) ? UserInfo.getInstance(OrgAboutActivity.this).user_phone : BaseInfo.getLoginAccount(OrgAboutActivity.this)));

                    break;
                case R.id.org_about_policy:

                    // The policy URL comes straight from resources, with nothing appended.
                    H5Activity.start(OrgAboutActivity.this, getString(R.string.org_about_policy),
                            getString(R.string.org_about_policy_url_str));

                    break;

                default:
                    break;
            }

        }
    }

}
