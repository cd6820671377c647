/*
 * Folds away the chat input panels whenever the message area is touched. The keyboard is hidden,
 * the extra, emoji and button panels are removed, and the emoji toggle shows its unchecked icon.
 */
package com.bririvia.wutopon.easemob.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity paramChatActivity) {
        this.activity = paramChatActivity;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        this.activity.hideKeyboard();
        this.activity.more.setVisibility(View.GONE);
        this.activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        this.activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        this.activity.emojiIconContainer.setVisibility(View.GONE);
        this.activity.btnContainer.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the touched view still handles it
        // normally, for example by scrolling.
        return false;
    }
}
