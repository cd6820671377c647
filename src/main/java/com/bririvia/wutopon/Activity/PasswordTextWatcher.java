/*
 * Shows the login screen's clear-password button only while the password field holds text. It
 * writes straight to the clearPasswordButton field of the LoginActivity it was given, so that
 * field must be set before the first text change.
 */
package com.bririvia.wutopon.Activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 密码输入框有内容时显示清除按钮，为空时隐藏
 */
class PasswordTextWatcher implements TextWatcher {
    final LoginActivity loginActivity;

    PasswordTextWatcher(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and empty alike, so both hide the button.
        loginActivity.clearPasswordButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
