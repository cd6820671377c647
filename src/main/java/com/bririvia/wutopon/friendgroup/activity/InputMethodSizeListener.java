/*
 * Forwards keyboard show and hide events from FriendGroupActivity's input layout to its comment
 * panel, passing the reported height and the layout's measured input-method height.
 */
package com.bririvia.wutopon.friendgroup.activity;

import com.android.appcommonlib.widget.InputMethodRelativeLayout;

//键盘监听
class InputMethodSizeListener implements InputMethodRelativeLayout.OnSizeChangedListener {

        final FriendGroupActivity activity;

        InputMethodSizeListener(FriendGroupActivity activity) {
                this.activity = activity;
        }

        @Override
        public void onKeyboardStateChanged(boolean show, int height) {
                activity.chatInputLayout.setInputMothodHeight(height, activity.inputMethodLayout.getInputMethodHeight());
        }
}
