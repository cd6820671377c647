/*
 * On a click, marks the chat input bar active and folds away the extra, emoji and button panels,
 * resetting the emoji toggle to its unchecked icon.
 */
package com.bririvia.wutopon.easemob.activity;

import android.view.View;

import com.bririvia.wutopon.parent.R;

class ToolbarClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ToolbarClickListener(ChatActivity activityhandler) {
        this.activity = activityhandler;
    }

    @Override
    public void onClick(View paramView) {
        // Unlike the handler for touches on the message area, this one does not hide the keyboard.
        this.activity.edittext_layout.setBackgroundResource(R.drawable.im_input_bar_bg_active);
        this.activity.more.setVisibility(View.GONE);
        this.activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        this.activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        this.activity.emojiIconContainer.setVisibility(View.GONE);
        this.activity.btnContainer.setVisibility(View.GONE);
    }
}
