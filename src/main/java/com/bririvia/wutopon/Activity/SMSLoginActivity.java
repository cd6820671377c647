/*
 * Second step of an SMS-code login. It shows the phone number passed in the intent, collects the
 * code and verifies it through CodeLoginApiImpl. Click, text-change and result handling live in
 * separate classes (SmsLoginClickListener, SmsCodeTextWatcher, LoginSubscriber,
 * SmsResendSubscriber), which are each given this activity. The package-private methods
 * verifyCode, resendCode, openSettingPassword and cancelCountDown are left for them to use. A
 * 30-second countdown starts once the views are built and restarts on each resend; it locks the
 * resend text until it ends.
 */
package com.bririvia.wutopon.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvia.account.CodeLoginApiImpl;
import com.bririvia.account.SmsCodeSender;
import com.bririvia.wutopon.parent.R;

public class SMSLoginActivity extends BaseActivity {

    TextView sms01Text;
    TextView sms02Text;
    TextView sms03Text;
    TextView sms04Text;

    TextView accountText;
    EditText codeEdit;
    Button nextButton;
    TextView resendText;

    SmsLoginCountDownTimer countDownTimer;//倒计时

    /**
     * Read from the "fromRegister" extra and only forwarded to SettingPasswordActivity.
     */
    private boolean fromRegister = false;
    /**
     * Read from the "phone" extra; used for the on-screen hint, verification, resend and the
     * SettingPasswordActivity extras.
     */
    String phone = "";

    /**
     * Both handlers are created during field initialisation with this activity, before onCreate
     * runs.
     */
    View.OnClickListener clickListener = new SmsLoginClickListener(this);

    TextWatcher textWatcher = new SmsCodeTextWatcher(this);

    private void initViews(){
        sms01Text = (TextView)findViewById(R.id.sms_01_id);
        sms02Text = (TextView)findViewById(R.id.sms_02_id);
        sms03Text = (TextView)findViewById(R.id.sms_03_id);
        sms04Text = (TextView)findViewById(R.id.sms_04_id);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        accountText= (TextView) findViewById(R.id.sms_login_account_id);
        codeEdit = (EditText)findViewById(R.id.sms_login_val_id);
        nextButton = (Button) findViewById(R.id.sms_login_next_id);
        resendText = (TextView) findViewById(R.id.sms_login_resend_id);
        codeEdit.addTextChangedListener(textWatcher);
        nextButton.setOnClickListener(clickListener);
        resendText.setOnClickListener(clickListener);
        String accountHint = getString(R.string.sms_login_account_str)  +  phone;
        SpannableString accountSpan = new SpannableString(accountHint);
        // The first 8 characters (the label) are grey and the rest (the phone) blue; an
        // 8-character label plus an 11-digit phone spans 0–8 grey and 8–19 blue. The combined text
        // must be at least 8 characters long or setSpan throws.
        accountSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.frame_color_4d4d4d)), 0, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.frame_color_009ff0)), 8, accountSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountText.setText(accountSpan);
        showResendHint();
        // Resend stays locked for the first 30 seconds after the screen opens.
        startCountDown();
    }

    void verifyCode(final String smsCode){
        LoginSubscriber loginSubscriber = new LoginSubscriber(this);
        CodeLoginApiImpl codeLoginApi=  new CodeLoginApiImpl();
        codeLoginApi.authenticate(phone, smsCode, loginSubscriber);
    }

    /**
     * Passes the phone, fromRegister and isNew to SettingPasswordActivity under the keys "phone",
     * "fromRegister" and "is_new"; this activity stays on the back stack.
     */
    void openSettingPassword(boolean isNew){
        Intent intent = new Intent(this,SettingPasswordActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("fromRegister",fromRegister);
        intent.putExtra("is_new",isNew);
        startActivity(intent);
    }

    /**
     * The first 7 characters are grey and the rest blue. The timer also calls this to replace the
     * seconds text once the countdown ends or is cancelled.
     */
    private void showResendHint(){
        String resendHintText = getString(R.string.sms_login_resend_str);
        SpannableString resendHintSpan = new SpannableString(resendHintText);
        resendHintSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.frame_color_c8c8c8)), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resendHintSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.frame_color_009ff0)), 7, resendHintSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resendText.setText(resendHintSpan);
    }

    final void resendCode(){
        // The code type is always "register", whatever fromRegister holds.
        String type = "register";
        SmsResendSubscriber smsResendSubscriber = new SmsResendSubscriber(this);
        // The countdown restarts before the request goes out, so resend is locked again at once.
        startCountDown();
        SmsCodeSender smsCodeSender = new SmsCodeSender();
        smsCodeSender.sendCode(phone, type, smsResendSubscriber);
    }

    /**
     * Cancels any running timer first so only one updates resendText; the new one runs 30000 ms
     * with 1000 ms ticks.
     */
    private void startCountDown() {//倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            countDownTimer = new SMSLoginActivity.SmsLoginCountDownTimer(30000, 1000);
            countDownTimer.start();
        }
    }

    final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.resetResendButton();
            countDownTimer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        getTitleView().setVisibility(View.GONE);
        if(getIntent() != null && getIntent().getExtras() != null){
            fromRegister = getIntent().getExtras().getBoolean("fromRegister");
            phone = getIntent().getExtras().getString("phone");
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no later tick touches the destroyed
        // views.
        cancelCountDown();
        super.onDestroy();
    }

    private class SmsLoginCountDownTimer extends CountDownTimer { //倒计时

        public SmsLoginCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        private void resetResendButton() {
            resendText.setEnabled(true);
            showResendHint();
            cancel();
        }

        @Override
        public void onFinish() {
            resendText.setEnabled(true);
            showResendHint();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            resendText.setEnabled(false);
            resendText.setText(getResources().getString(R.string.forget_password_get_verify_tick,millisUntilFinished / 1000));
        }
    }
}
