/*
 * Switches the chat input bar between its active and normal backgrounds as the text field gains or
 * loses focus.
 */
package com.bririvia.wutopon.easemob.activity;

import android.view.View;

import com.bririvia.wutopon.parent.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    InputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View paramView, boolean hasFocus) {
        // Both branches set a background, so the bar always matches the latest focus state.
        if (hasFocus) {
            this.activity.edittext_layout.setBackgroundResource(R.drawable.im_input_bar_bg_active);
        } else {
            this.activity.edittext_layout.setBackgroundResource(R.drawable.im_input_bar_bg_normal);
        }
    }
}
