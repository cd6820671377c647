/*
 * Mirrors the SMS code field into four single-character boxes on SMSLoginActivity as the user
 * types.
 */
package com.bririvia.wutopon.Activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SmsCodeTextWatcher implements TextWatcher{
    final SMSLoginActivity smsLoginActivity;

    SmsCodeTextWatcher(SMSLoginActivity smsLoginActivity) {
        this.smsLoginActivity = smsLoginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String code;
            if (null != smsLoginActivity.codeEdit.getText()) {
                // The text is re-read from codeEdit and stripped of spaces, rather than taken from
                // s.
                code = smsLoginActivity.codeEdit.getText().toString().replaceAll(" ", "");
            } else {
                code = "";
            }
            // Each box shows the character at its index, or nothing. For example, "12 3" becomes
            // "123", which fills boxes one to three with 1, 2 and 3 and clears box four.
            // Characters past the fourth are not shown, and any exception is swallowed.
            smsLoginActivity.sms01Text.setText(!TextUtils.isEmpty(code) && code.length() > 0 ? code.substring(0, 1) : "");
            smsLoginActivity.sms02Text.setText(!TextUtils.isEmpty(code) && code.length() > 1 ? code.substring(1, 2) : "");
            smsLoginActivity.sms03Text.setText(!TextUtils.isEmpty(code) && code.length() > 2 ? code.substring(2, 3) : "");
            smsLoginActivity.sms04Text.setText(!TextUtils.isEmpty(code) && code.length() > 3 ? code.substring(3, 4) : "");
        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
