/*
 * Sets the bar background on each focus change: active on gaining focus and normal on losing it,
 * so an active look set by a tap is also undone when focus leaves.
 */
package com.bririvia.wutopon.widget;

import android.view.View;

import com.bririvia.wutopon.parent.R;

/**
 * Swaps the input bar's background to show whether the text field has focus.
 */
class InputFocusListener implements View.OnFocusChangeListener {
    final ChatInputLayout layout;

    InputFocusListener(ChatInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            layout.edittext_layout.setBackgroundResource(R.drawable.im_input_bar_bg_active);
        } else {
            layout.edittext_layout.setBackgroundResource(R.drawable.im_input_bar_bg_normal);
        }
    }
}
