/*
 * Drives the send button's selected state from the field's content.
 */
package com.bririvia.wutopon.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Highlights the send button while the field holds text.
 */
class InputTextWatcher implements TextWatcher {
    final ChatInputLayout layout;

    InputTextWatcher(ChatInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change, so length > 0 means the field is non-empty;
        // clearing it to "" deselects the button.
        layout.buttonSend.setSelected(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
