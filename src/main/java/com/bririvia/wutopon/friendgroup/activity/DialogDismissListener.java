/*
 * Clears the pending message when the dialog closes, unless a send is in progress. This keeps
 * msgEntity alive for the running send.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final FriendGroupAddActivity activity;
    DialogDismissListener(FriendGroupAddActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isSending) {
            activity.msgEntity = null;
        }
    }
}
