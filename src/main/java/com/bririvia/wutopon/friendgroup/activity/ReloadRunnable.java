package com.bririvia.wutopon.friendgroup.activity;

/**
 * Ends the failed send and shows the retry dialog, queued as a Runnable.
 */
class ReloadRunnable implements Runnable {
    final FriendGroupAddActivity.SendRunnable holder;
    ReloadRunnable(FriendGroupAddActivity.SendRunnable send) {
        holder = send;
    }

    @Override
    public void run() {
        holder.activity.isSending = false;
        holder.activity.hideProgress();
        holder.activity.showDialog();
    }
}
