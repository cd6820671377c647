/*
 * Lets the signed-in user edit their display name, sex and avatar, and saves them through
 * UserInfoUpdateApiImpl. onCreate fills the form from the stored UserInfo, falling back to the
 * login account, then builds the sex picker and registers a picture-choice callback. The fields
 * sex and avatarUrl hold the current choices. SexSelectListener, PictureSelectCallback and
 * UploadImageRunnable are each given this activity. The save button sends whatever those fields
 * hold at that moment, together with the edited name.
 */
package com.bririvia.organization.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.bririvia.Model.UserInfo;
import com.bririvia.user.api.UserInfoUpdateApiImpl;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChoisePictureLayout;

public class OrgMeSettingActivity extends BasePictureActivity {

    private SettingClickListener clickListener;

    /**
     * Read once in loadUserInfo; the save path calls UserInfo.getInstance again instead of using
     * this field.
     */
    UserInfo userInfo;

    private View backButton;

    ImageView avatarView;

    EditText nameEdit;

    TextView sexText;

    private View sexLayout, saveButton;

    private ChoisePictureLayout pictureLayout;

    //头像url。
    String avatarUrl = "";

    //性别。
    String sex = "other";

    public static void launch(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, OrgMeSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_me_setting_layout);
        clickListener = new SettingClickListener();
        // initViews also loads the stored user, so the form is filled before the sex dialog is
        // built.
        initViews();
        createSexDialog();
    }

    private void initViews() {
        backButton = findViewById(R.id.title_left_arrow);
        avatarView = (ImageView) findViewById(R.id.org_about_me_setting_icon_iv);
        nameEdit = (EditText) findViewById(R.id.org_about_me_setting_name_tv);
        sexText = (TextView) findViewById(R.id.org_about_sex_tv);
        saveButton = findViewById(R.id.org_about_save_setting_btn);
        pictureLayout = (ChoisePictureLayout) findViewById(R.id.org_roster_add_ChoisePictureLayout);
        sexLayout = findViewById(R.id.org_about_me_setting_sex_layout);

        backButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        sexLayout.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);

        registerPictureCallback();

        loadUserInfo();
    }

    /**
     * 在新线程中处理图片路径。
     */
    void saveProfile(String urlPath) {

        // Runs the upload on a new thread so it stays off the UI thread; UploadImageRunnable gets
        // this activity and the path.
        new Thread(new UploadImageRunnable(this, urlPath)).start();

    }

    private void loadUserInfo() {

        // May be null when no user is stored; the else branch then fills in defaults.
        userInfo = UserInfo.getInstance(this);

        if (userInfo != null) {
            // An empty stored name falls back to the login account.
            if (StringUtil.isNotEmpty(userInfo.user_name)) {
                nameEdit.setText(userInfo.user_name);
            } else {
                nameEdit.setText(BaseInfo.getLoginAccount(this));
            }
            // Moves the cursor after the last character of the filled-in name.
            nameEdit.setSelection(nameEdit.getText().toString().length());
            // sex and avatarUrl are copied so that saving an untouched form sends the stored
            // values back.
            sex = userInfo.sex;
            sexText.setText(userInfo.getSexName());
            avatarUrl = userInfo.user_img;
            // Without a stored image, the avatar view keeps its layout default.
            if (StringUtil.isNotEmpty(userInfo.user_img)) {
                ImageLoaderUtil.displayImage3(this, userInfo.user_img, avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
            }
        } else {
            nameEdit.setText(BaseInfo.getLoginAccount(this));
            // With no stored user the label reads male, but the sex field stays "other" until a
            // choice is made.
            sexText.setText(R.string.org_me_setting_male_sex_str);
        }
    }


    private Dialog sexDialog;

    private void createSexDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.alertDialog);
        SexSelectListener listener = new SexSelectListener(this);
        // Item 0 is male and item 1 is female; AlertDialog passes the tapped index to the
        // listener.
        b.setItems(new String[]{getString(R.string.org_me_setting_male_sex_str), getString(R.string.org_me_setting_female_sex_str)}, listener);

        sexDialog = b.create();
    }

    private void showSexDialog() {
        if (sexDialog != null && !sexDialog.isShowing()) {
            sexDialog.show();
        }
    }


    class SettingClickListener implements View.OnClickListener {

        /**
         * Outer activity reference, reachable by anything holding this listener; the save
         * subscriber is given the listener itself.
         */
        final OrgMeSettingActivity activity = OrgMeSettingActivity.this;

        private SettingClickListener() {
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.title_left_arrow:
                    // toggleSoftInput flips the keyboard state with HIDE_NOT_ALWAYS before the
                    // activity finishes.
                    InputMethodManager manager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    finish();
                    break;

                case R.id.org_about_save_setting_btn:
                    UserInfo currentUser = UserInfo.getInstance(mActivity);
                    // With no stored user there is no user_id to send, so the click does nothing.
                    if (currentUser == null) {
                        break;
                    }
                    OrgMeSettingSaveSubscriber subscriber = new OrgMeSettingSaveSubscriber(this);
                    // The progress indicator is shown before the request starts.
                    showProgress();
                    // Sends the text as typed, or empty if getText returns null;
                    // nothing is sent when there is no stored user.
                    new UserInfoUpdateApiImpl().updateUserInfo(nameEdit.getText() != null ? nameEdit.getText().toString() : "", sex, avatarUrl, currentUser.user_id, subscriber);
                    break;

                case R.id.org_about_me_setting_sex_layout:

                    showSexDialog();
                    break;

                case R.id.org_about_me_setting_icon_iv:

                    // Tapping the avatar toggles the picture chooser panel between visible and
                    // gone.
                    if (pictureLayout.getVisibility() == View.VISIBLE) {
                        pictureLayout.setVisibility(View.GONE);
                    } else {
                        pictureLayout.setVisibility(View.VISIBLE);
                    }

                    break;

                default:
                    break;
            }

        }
    }


    private void registerPictureCallback() {

        // The callback is attached only when mActivity is a BasePictureActivity.
        if (mActivity != null && mActivity instanceof BasePictureActivity) {

            ((BasePictureActivity) mActivity).setOnImageChoiceListener(new PictureSelectCallback(this));

        }
    }


}
