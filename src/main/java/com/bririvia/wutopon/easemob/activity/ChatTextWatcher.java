/*
 * Passes every change of the chat input's text to the activity, which toggles the send and more
 * buttons; the before and after hooks do nothing.
 */
package com.bririvia.wutopon.easemob.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches between the send and the more button as the input gets or loses text.
 */
class ChatTextWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, not only the changed range.
        activity.onInputTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
