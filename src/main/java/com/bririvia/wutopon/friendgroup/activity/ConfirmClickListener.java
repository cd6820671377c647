/*
 * Dialog button that sends the pending msgEntity again. It does nothing when a cancel or dismiss
 * has already cleared it.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FriendGroupAddActivity activity;
    ConfirmClickListener(FriendGroupAddActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.msgEntity != null) {
            activity.sendMessage(activity.msgEntity);
        }
    }
}
