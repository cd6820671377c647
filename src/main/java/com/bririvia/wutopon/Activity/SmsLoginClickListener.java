/*
 * Handles SMSLoginActivity clicks: back closes it, next checks the typed code and calls
 * verifyCode, and resend calls resendCode.
 */
package com.bririvia.wutopon.Activity;

import android.text.TextUtils;
import android.view.View;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

class SmsLoginClickListener implements View.OnClickListener {
    final SMSLoginActivity smsLoginActivity;

    SmsLoginClickListener(SMSLoginActivity smsLoginActivity) {
        this.smsLoginActivity = smsLoginActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_arrow:
                smsLoginActivity.finish();
                break;
            case R.id.sms_login_next_id:
                // An empty field gets the empty-code toast; any other input must be exactly four
                // characters once spaces are removed.
                if (null == smsLoginActivity.codeEdit || TextUtils.isEmpty(smsLoginActivity.codeEdit.getText().toString())) {
                    ToastUtil.showResToast(smsLoginActivity, R.string.sms_login_empty_str);
                    return;
                }
                String code = smsLoginActivity.codeEdit.getText().toString().replaceAll(" ", "");


                // e.g. "12 34" becomes "1234" and passes, while "123" or "12345" gets a different
                // toast and stops here.
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    ToastUtil.showResToast(smsLoginActivity, R.string.sms_login_all_val_str);
                    return;
                }
                smsLoginActivity.verifyCode(code);
                break;
            case R.id.sms_login_resend_id:

                smsLoginActivity.resendCode();
                break;
        }
    }
}
