/*
 * Registers a new account from the account, SMS code and password fields. A send-SMS tap validates
 * the account, starts a 60-second countdown on the button and requests a "register" code through
 * SmsCodeSender with a RegisterSmsSubscriber. A register tap checks each field in turn and stops
 * at the first failure with a toast. It then passes the values to RegisterApiImpl with a
 * RegisterSubscriber, which receives the result. The countdown timer is the only state kept
 * between taps, and it is cancelled in onDestroy.
 */
package com.bririvia.wutopon.Activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.appcommonlib.util.AccountUtil;
import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.account.RegisterApiImpl;
import com.bririvia.account.SmsCodeSender;
import com.bririvia.wutopon.parent.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    EditText accountEdit;
    EditText smsCodeEdit;
    EditText passwordEdit;
    EditText surePasswordEdit;

    Button sendSmsButton;
    Button registerButton;
    TextView protocolText;

    /**
     * Replaced on each send-SMS tap and set to null by cancelCountDown; it stays set after the
     * countdown finishes on its own.
     */
    RegisterCountDownTimer countDownTimer;//倒计时

    private void register(final String account, final String smsCode, final String password) {
        RegisterSubscriber registerSubscriber = new RegisterSubscriber(this, account, password);
        // The API takes the password before the SMS code, so the arguments are passed in a
        // different order from this method's parameters.
        new RegisterApiImpl().register(account, password, smsCode, registerSubscriber);
    }

    /**
     * Any running timer is cancelled first, so two timers never write to the button at once. The
     * new timer runs for 60000 ms with a tick every 1000 ms.
     */
    private void startCountDown() {//倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            countDownTimer = new RegisterCountDownTimer(60000, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Puts the send button back to its initial enabled state and label before the timer is
     * dropped.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.resetSendButton();
            countDownTimer = null;
        }
    }

    protected void initViews() {
        accountEdit = (EditText) findViewById(R.id.register_account_id);
        smsCodeEdit = (EditText) findViewById(R.id.register_sms_id);
        passwordEdit = (EditText) findViewById(R.id.register_password_id);
        surePasswordEdit = (EditText) findViewById(R.id.register_sure_password_id);
        sendSmsButton = (Button) findViewById(R.id.register_send_sms_id);
        registerButton = (Button) findViewById(R.id.register_register_id);
        protocolText = (TextView) findViewById(R.id.register_reading_protocols_content_id);
        sendSmsButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        findViewById(R.id.title_left_arrow).setOnClickListener(this);
        protocolText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_arrow:
                finish();
                break;
            case R.id.register_send_sms_id:
                // This path does not test for an empty string; an empty account is left to
                // AccountUtil.isValidAccount to reject.
                if(accountEdit.getText() == null || accountEdit.getText().toString() == null)
                {
                    ToastUtil.show(this, R.string.register_account_empty_tip_str);
                    break;
                }
                String account = accountEdit.getText().toString();
                if (!AccountUtil.isValidAccount(account)) {
                    ToastUtil.show(this, R.string.register_account_sure_tip_str);
                    break;
                }
                // The countdown starts before the request is sent, so the button is locked at
                // once; the send result goes to RegisterSmsSubscriber.
                startCountDown();
                ToastUtil.show(this, R.string.register_get_sms_tip_str);
                RegisterSmsSubscriber subscriber = new RegisterSmsSubscriber(this);
                SmsCodeSender smsCodeSender = new SmsCodeSender();
                smsCodeSender.sendCode(account, "register", subscriber);
                break;
            case R.id.register_reading_protocols_content_id:
                //注册协议
                H5Activity.start(this,getString(R.string.register_user_protocols_str),getString(R.string.register_user_protocols_url_str));
                break;
            case R.id.register_register_id:
                // The checks run in order: account, SMS code, password, password length,
                // confirmation, then match. Only the first failure shows a toast.
                if(accountEdit.getText() == null || accountEdit.getText().toString() == null || accountEdit.getText().toString().equals(""))
                {
                    ToastUtil.show(this, R.string.register_account_empty_tip_str);
                    break;
                }
                String aaccount = accountEdit.getText().toString();
                if (!AccountUtil.isValidAccount(aaccount)) {
                    ToastUtil.show(this, R.string.register_account_sure_tip_str);
                    break;
                }
                if(smsCodeEdit.getText() == null || smsCodeEdit.getText().toString() == null || smsCodeEdit.getText().toString().equals(""))
                {
                    ToastUtil.show(this, R.string.register_get_sms_empty_tip_str);
                    break;
                }
                String smsCode =smsCodeEdit.getText().toString();

                if(passwordEdit == null || passwordEdit.getText() == null || passwordEdit.getText().toString().equals(""))
                {
                    ToastUtil.show(this, R.string.register_password_empty_tip_str);
                    break;
                }
                String passwdd =  passwordEdit.getText().toString();
                // The allowed length is 6 to 20 characters inclusive: 5 is rejected, 20 is
                // accepted, 21 is rejected.
                if(passwdd.length() < 6 || passwdd.length() > 20)
                {
                    ToastUtil.show(this, R.string.register_password_sure_tip_str);
                    break;
                }
                if(surePasswordEdit == null || surePasswordEdit.getText() == null || surePasswordEdit.getText().toString().equals(""))
                {
                    ToastUtil.show(this, R.string.register_sure_password_empty_tip_str);
                    break;
                }
                // The confirmation must equal the password exactly, including case.
                if(!surePasswordEdit.getText().toString().equals(passwdd))
                {
                    ToastUtil.show(this, R.string.register_password_different_tip_str);
                    break;
                }
                ToastUtil.show(this, R.string.register_registering_tip_str);
                register(aaccount,smsCode,passwdd);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getTitleView().setVisibility(View.GONE);
        initViews();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no later tick touches the destroyed
        // activity's button.
        cancelCountDown();
        super.onDestroy();
    }

    private class RegisterCountDownTimer extends CountDownTimer { //倒计时

        public RegisterCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the initial send label and enabled state, and stops further ticks.
         */
        private void resetSendButton() {
            sendSmsButton.setEnabled(true);
            sendSmsButton.setText(R.string.register_send_sms_str);
            cancel();
        }

        @Override
        public void onFinish() {
            sendSmsButton.setEnabled(true);
            // After a full countdown the button shows the re-get label instead of the initial send
            // label.
            sendSmsButton.setText(R.string.forget_password_re_get_str);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendSmsButton.setEnabled(false);
            // The text shows whole seconds left, rounded down; for example 59999 ms gives 59.
            sendSmsButton.setText(getResources().getString(R.string.forget_password_get_verify_tick,millisUntilFinished / 1000));
        }
    }
}
