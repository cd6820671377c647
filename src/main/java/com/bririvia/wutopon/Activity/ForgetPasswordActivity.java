/*
 * Password reset screen. The user enters a mobile number, requests an SMS code, then enters the
 * code and the new password twice; after local validation ResetPasswordApiImpl is called. Sending
 * a code starts a 60-second SmsCountDownTimer that disables the send button and shows the seconds
 * left; onDestroy cancels it so the timer stops updating the button. Server responses are handled
 * by ForgetPasswordSmsSubscriber and ForgetPasswordSubscriber.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.ValidateUtil;
import com.bririvia.user.api.ResetPasswordApiImpl;
import com.bririvia.account.SmsCodeSender;
import com.bririvia.wutopon.parent.R;

/**
 * 忘记密码操作
 */
public class ForgetPasswordActivity extends Activity implements View.OnClickListener {
    //账号输入框
    EditText accountInput;
    //短息验证
    EditText smsInput;
    //密码输入框
    EditText passwordInput;
    //确认密码输入框
    EditText confirmPasswordInput;
    //发送短信
    Button sendSmsButton;
    //确认按钮
    Button sureButton;

    /**
     * 重置密码
     */
    private void register(String account, String code, String password) {
        // The subscriber gets the account and password. resetPasswordBySms takes them in the order
        // account, password, code, which differs from this method's parameter order.
        ForgetPasswordSubscriber forgetPasswordSubscriber = new ForgetPasswordSubscriber(this, account, password);
        new ResetPasswordApiImpl().resetPasswordBySms(account, password, code, forgetPasswordSubscriber);
    }

    /**
     * 点击短信按钮后启动验证按钮不可点
     */
    private SmsCountDownTimer smsTimer;

    /**
     * Any running timer is cancelled first, so a repeated tap restarts from the full 60 s instead
     * of leaving two timers writing the button text.
     */
    private void startSmsCountdown() {
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        if (smsTimer == null) {
            // 60,000 ms in total with a tick every 1,000 ms.
            smsTimer = new SmsCountDownTimer(1000 * 60, 1000);
            smsTimer.start();
        }
    }

    private class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 重置发送按钮
         */
        private void resetSendButton() {
            // Restores the original send label, unlike onFinish, which shows the re-get label, and
            // stops the timer; only cancelSmsCountdown calls this.
            sendSmsButton.setEnabled(true);
            sendSmsButton.setText(R.string.register_send_sms_str);
            cancel();
        }

        @Override
        public void onFinish() {
            // When the timer runs out naturally, the button is enabled again with the re-get
            // label.
            sendSmsButton.setEnabled(true);
            sendSmsButton.setText(R.string.forget_password_re_get_str);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendSmsButton.setEnabled(false);
            // Seconds use integer division, so 42,700 ms left shows as 42.
            sendSmsButton.setText(getResources().getString(R.string.forget_password_get_verify_tick, millisUntilFinished / 1000));
        }
    }

    /**
     * Called from onDestroy so no tick touches the button after the activity is gone.
     */
    private void cancelSmsCountdown() {
        if (smsTimer != null) {
            smsTimer.resetSendButton();
            smsTimer = null;
        }
    }


    /**
     * 初始化组件
     */
    protected void initViews() {
        accountInput = (EditText) findViewById(R.id.forget_password_account_id);
        smsInput = (EditText) findViewById(R.id.forget_password_sms_id);
        passwordInput = (EditText) findViewById(R.id.forget_password_password_id);
        confirmPasswordInput = (EditText) findViewById(R.id.forget_password_sure_password_id);
        sendSmsButton = (Button) findViewById(R.id.forget_password_send_sms_id);
        sureButton = (Button) findViewById(R.id.forget_password_sure_id);
        sendSmsButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        findViewById(R.id.title_left_arrow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_arrow:
                finish();
                break;
            case R.id.forget_password_send_sms_id:
                // The empty-account toast appears only when getText is null; an empty string goes
                // on to isMobile and gets the invalid-number toast.
                if (accountInput.getText() != null && accountInput.getText().toString() != null) {
                    String account = accountInput.getText().toString();
                    if (ValidateUtil.isMobile(account)) {
                        // The countdown starts before sendCode is called.
                        startSmsCountdown();
                        ToastUtil.show(ForgetPasswordActivity.this, R.string.forget_password_get_sms_tip_str);
                        ForgetPasswordSmsSubscriber subscriber = new ForgetPasswordSmsSubscriber(ForgetPasswordActivity.this);
                        // "forget" is passed to SmsCodeSender along with the account.
                        new SmsCodeSender().sendCode(account, "forget", subscriber);
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, R.string.register_account_sure_tip_str);
                    }
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, R.string.register_account_empty_tip_str);
                }
                break;
            case R.id.forget_password_sure_id:
                // Checks run in this order: account not empty, valid mobile format, SMS code not
                // empty, password not empty, password length 6–20, confirmation not empty,
                // confirmation equal to the password. The first failing check shows its toast and
                // stops.
                if (accountInput.getText() != null && accountInput.getText().toString() != null && !accountInput.getText().toString().equals("")) {
                    String account = accountInput.getText().toString();
                    if (!ValidateUtil.isMobile(account)) {
                        ToastUtil.show(ForgetPasswordActivity.this, R.string.register_account_sure_tip_str);
                        return;
                    }
                    if (smsInput.getText() == null || smsInput.getText().toString() == null || smsInput.getText().toString().equals("")) {
                        ToastUtil.show(ForgetPasswordActivity.this, R.string.register_get_sms_empty_tip_str);
                        return;
                    }
                    String code = smsInput.getText().toString();
                    if (passwordInput != null && passwordInput.getText() != null && !passwordInput.getText().toString().equals("")) {
                        String password = passwordInput.getText().toString();
                        // Both bounds are inclusive: a 6-character password passes and a
                        // 21-character one fails.
                        if (password.length() >= 6 && password.length() <= 20) {
                            if (confirmPasswordInput != null && confirmPasswordInput.getText() != null && !confirmPasswordInput.getText().toString().equals("")) {
                                if (confirmPasswordInput.getText().toString().equals(password)) {
                                    //验证完毕后的其他逻辑
                                    ToastUtil.show(ForgetPasswordActivity.this, R.string.forget_password_tip_str);
                                    // The toast is shown before the reset request is sent.
                                    register(account, code, password);
                                } else {
                                    ToastUtil.show(ForgetPasswordActivity.this, R.string.register_password_different_tip_str);
                                }
                            } else {
                                ToastUtil.show(ForgetPasswordActivity.this, R.string.register_sure_password_empty_tip_str);

                            }
                        } else {
                            ToastUtil.show(ForgetPasswordActivity.this, R.string.register_password_sure_tip_str);

                        }
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, R.string.register_password_empty_tip_str);

                    }

                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, R.string.register_account_empty_tip_str);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the timer is stopped while the views still exist.
        cancelSmsCountdown();
        super.onDestroy();
    }
}
