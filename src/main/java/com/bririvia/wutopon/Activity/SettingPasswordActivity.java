/*
 * Lets a user set a password after SMS login. onCreate reads fromRegister, phone and is_new from
 * the extras. initViews then shows the phone, hides the skip button for new users, and routes the
 * back arrow, confirm and skip buttons to onClick. Confirm checks the two fields and calls the
 * password reset API with a SetPasswordSubscriber; skip opens MainActivity and closes this screen.
 */
package com.bririvia.wutopon.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.user.api.ResetPasswordApiImpl;
import com.bririvia.wutopon.parent.R;

/**
 * 设置密码
 */
public class SettingPasswordActivity extends BaseActivity implements View.OnClickListener {

    private boolean        fromRegister = false;

    EditText               passwordInput;

    EditText               confirmPasswordInput;

    Button                 confirmButton, skipButton;

    TextView               phoneText;

    private String         phone        = "";

    /**
     * Set from the is_new extra; true hides the skip button, leaving a new user with confirm or
     * back.
     */
    private boolean        isNew        = false;

    protected void initViews() {
        skipButton = (Button) findViewById(R.id.setting_password_skip_id);
        passwordInput = (EditText) findViewById(R.id.forget_password_password_id);
        confirmPasswordInput = (EditText) findViewById(R.id.forget_password_sure_password_id);
        phoneText = (TextView) findViewById(R.id.setting_password_phone_id);
        phoneText.setText(getString(R.string.setting_password_phone_str) + phone);
        confirmButton = (Button) findViewById(R.id.forget_password_sure_id);

        if (isNew) {
            skipButton.setVisibility(View.GONE);
        } else {
            skipButton.setVisibility(View.VISIBLE);
        }
        confirmButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        findViewById(R.id.title_left_arrow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_arrow:
                finish();
                break;
            case R.id.forget_password_sure_id:
                // Checks run in order: password present, 6 to 20 characters after spaces are
                // removed, confirmation present, confirmation equal. The first failure shows its
                // toast and returns.
                if (null != passwordInput && null != passwordInput.getText() && !passwordInput.getText().toString().equals("")) {
                    String password = passwordInput.getText().toString().replaceAll(" ", "");
                    // Length is counted after stripping spaces, e.g. "ab c12" becomes "abc12", 5
                    // characters, and is rejected.
                    if ((password.length() < 6) || (password.length() > 20)) {
                        ToastUtil.showResToast(this, R.string.register_password_sure_tip_str);
                        return;
                    }
                    if (null != confirmPasswordInput && !TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {

                        String sure_password = confirmPasswordInput.getText().toString().replaceAll(" ", "");
                        // The confirmation is stripped the same way, so "abc 123" and "abc123"
                        // match.
                        if (sure_password.equals(password)) {
                            ToastUtil.showResToast(this, R.string.setting_password_tip_str);
                            // The tip toast is shown before the request is sent, not after it
                            // succeeds.
                            submitPassword(phone, "", password);
                        } else {
                            ToastUtil.showResToast(this, R.string.register_password_different_tip_str);
                            return;
                        }
                    } else {
                        ToastUtil.showResToast(this, R.string.register_sure_password_empty_tip_str);
                        return;
                    }
                } else {
                    ToastUtil.showResToast(this, R.string.register_password_empty_tip_str);
                    return;
                }
                break;
            case R.id.setting_password_skip_id:
                goToMain();
                break;
        }
    }

    private void submitPassword(String account, String oldPwd, String newPwd) {
        SetPasswordSubscriber setPasswordSubscriber = new SetPasswordSubscriber(this, newPwd);
        // The new password goes both to the reset call and to the subscriber.
        new ResetPasswordApiImpl().resetPassword(newPwd, setPasswordSubscriber);
    }

    /**
     * Starts MainActivity and finishes, so going back from the main screen does not return here.
     */
    final void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        getTitleView().setVisibility(View.GONE);
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromRegister = getIntent().getExtras().getBoolean("fromRegister");
            phone = getIntent().getExtras().getString("phone");
            isNew = getIntent().getExtras().getBoolean("is_new");
        }
        initViews();
    }

}
