/*
 * Collects a phone number for SMS login or registration. onCreate reads the fromRegister flag and
 * an optional phone from the intent extras. initViews then picks the title, shows the protocol
 * text only for registration, and pre-fills the number. It also wires the back arrow, protocol
 * text and next button to one SendSmsClickListener, which checks the number and moves on to
 * SMSLoginActivity.
 */
package com.bririvia.wutopon.Activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

/**
 * 输入手机号界面
 */

public class SendSMSActivity extends BaseActivity {

    EditText               phoneInput;
    private TextView       titleText;
    private TextView       protocolText;
    private Button         nextButton;
    /**
     * Phone passed in by the caller; it becomes null when the extras lack it, which
     * TextUtils.isEmpty tolerates.
     */
    private String         phone            = "";

    /**
     * 注册注记
     */
    boolean                fromRegister     = false;

    /**
     * Built at construction with this activity; it reads phoneInput and fromRegister only when a
     * click arrives, after initViews has run.
     */
    View.OnClickListener   clickListener    = new SendSmsClickListener(this);

    private void initViews(){
        nextButton = (Button) findViewById(R.id.sms_login_next_id);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        phoneInput = (EditText) findViewById(R.id.sms_login_account_id);
        protocolText = (TextView) findViewById(R.id.sms_login_reading_protocols_content_id);
        titleText = (TextView) findViewById(R.id.sms_login_title_id);
        if (fromRegister){
            titleText.setText(R.string.sms_login_register_title_str);
            protocolText.setVisibility(View.VISIBLE);
        }else{
            // Login mode pre-fills the last saved account; a phone extra, checked below, overrides
            // it in either mode.
            phoneInput.setText(BaseInfo.getLoginAccount(this));
            titleText.setText(R.string.sms_login_title_str);
            protocolText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(phone)){
            phoneInput.setText(phone);
        }
        SpannableString spannableString = new SpannableString(getString(R.string.login_next_reading_protocols_content_str));
        // Fixed character offsets split the text into grey 0–16, blue 17–25 and grey from 26 to
        // the end. The string must be at least 26 characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.frame_color_c8c8c8)), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.frame_color_009ff0)), 17, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.frame_color_c8c8c8)), 26, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
        protocolText.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_sms);
        getTitleView().setVisibility(View.GONE);
        if (getIntent() != null && getIntent().getExtras() != null){
            fromRegister = getIntent().getExtras().getBoolean("fromRegister");
            phone = getIntent().getExtras().getString("phone");
        }
        initViews();
    }
}
