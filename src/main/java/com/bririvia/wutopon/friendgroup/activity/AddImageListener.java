/*
 * Opens the picture picker and hides the soft keyboard when the image layout asks for another
 * image, so the picker is not covered by the keyboard.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.view.View;

import com.bririvia.wutopon.widget.DynImageLayout;

class AddImageListener implements DynImageLayout.OnAddImageListener {
    final FriendGroupAddActivity activity;
    AddImageListener(FriendGroupAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnRequestAdd() {
        // The picker may not exist yet; then only the keyboard is hidden.
        if (activity.picturePicker != null) {
            activity.picturePicker.setVisibility(View.VISIBLE);
        }
        activity.hideSoftKeyboard();
    }
}
