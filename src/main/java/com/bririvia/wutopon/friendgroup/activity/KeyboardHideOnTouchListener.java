/*
 * Closes FriendGroupActivity's comment panel and keyboard when a finger touches down on the list.
 * Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and gets its
 * clicks.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.view.MotionEvent;
import android.view.View;

//RecyclerView按下时隐藏输入面板
class KeyboardHideOnTouchListener implements View.OnTouchListener{

        final FriendGroupActivity activity;

        KeyboardHideOnTouchListener(FriendGroupActivity activity) {
                this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts, so one gesture hides the panel once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (activity.chatInputLayout != null) {
                                //隐藏输入面板
                                activity.chatInputLayout.setVisibility(View.GONE);
                                activity.chatInputLayout.hideKeyboard();
                        }
                }
                return false;
        }
}
