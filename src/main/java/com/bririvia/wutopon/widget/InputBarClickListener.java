/*
 * Sets the active bar background on a tap, then calls the layout's editClick.
 */
package com.bririvia.wutopon.widget;

import android.view.View;

import com.bririvia.wutopon.parent.R;

/**
 * Tapping the text field shows the bar as active and closes the emoji panel, so the keyboard
 * takes its place.
 */
class InputBarClickListener implements View.OnClickListener {
    final ChatInputLayout layout;

    InputBarClickListener(ChatInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // This is needed besides the focus listener, because tapping a field that already has
        // focus fires no focus change.
        layout.edittext_layout.setBackgroundResource(R.drawable.im_input_bar_bg_active);
        layout.editClick(view);
    }
}
