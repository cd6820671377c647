/*
 * Dialog button that drops the pending message by clearing msgEntity, so nothing is left for a
 * later send.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FriendGroupAddActivity activity;
    CancelClickListener(FriendGroupAddActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.msgEntity = null;
    }
}
