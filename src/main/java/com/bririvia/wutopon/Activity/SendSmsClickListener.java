/*
 * Handles clicks on SendSMSActivity. The back arrow closes it, and the protocol text opens the
 * protocol page in H5Activity. The next button checks the phone, requests a code with the
 * "register" type, and hands the number and mode over to SMSLoginActivity.
 */
package com.bririvia.wutopon.Activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.appcommonlib.util.PhoneUtil;
import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.account.SmsCodeSender;
import com.bririvia.wutopon.parent.R;

class SendSmsClickListener implements View.OnClickListener{
    final SendSMSActivity sendSmsActivity;

    SendSmsClickListener(SendSMSActivity sendSmsActivity) {
        this.sendSmsActivity = sendSmsActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_arrow:
                sendSmsActivity.finish();
                break;
            case R.id.sms_login_next_id:

                // Empty input stops here with a toast, before any format check.
                if (null == sendSmsActivity.phoneInput.getText() || TextUtils.isEmpty(sendSmsActivity.phoneInput.getText().toString())) {
                    ToastUtil.showResToast(sendSmsActivity, R.string.register_account_empty_tip_str);
                    return;
                }
                // Spaces are removed first, so a number typed in groups still passes
                // PhoneUtil.isPhoneNumber if its digits do.
                String phone = sendSmsActivity.phoneInput.getText().toString().replaceAll(" ", "");
                if (!PhoneUtil.isPhoneNumber(phone)) {
                    ToastUtil.showResToast(sendSmsActivity, R.string.register_account_sure_tip_str);
                    return;
                }
                SendSmsSubscriber sendSmsSubscriber = new SendSmsSubscriber(this);
                // The subscriber is given this listener to report the send result; startActivity
                // follows in the same click.
                new SmsCodeSender().sendCode(phone, "register", sendSmsSubscriber);
                Intent intent = new Intent(sendSmsActivity, SMSLoginActivity.class);
                intent.putExtra("phone", phone);
                // fromRegister carries over so SMSLoginActivity keeps the same mode.
                intent.putExtra("fromRegister", sendSmsActivity.fromRegister);
                sendSmsActivity.startActivity(intent);
                sendSmsActivity.finish();
                break;
            case R.id.sms_login_reading_protocols_content_id:
                H5Activity.start(sendSmsActivity,sendSmsActivity.getString(R.string.register_user_protocols_str),sendSmsActivity.getString(R.string.register_user_protocols_url_str));
                break;
        }
    }
}
