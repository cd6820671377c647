package com.bririvia.wutopon.friendgroup.activity;

/**
 * Shows the retry dialog, queued as a Runnable.
 */
class ReloadRunnable implements Runnable {
    final FriendGroupAddActivity.SendRunnable holder;
    ReloadRunnable(FriendGroupAddActivity.SendRunnable send) {
        holder = send;
    }

    @Override
    public void run() {
        holder.activity.showDialog();
    }
}
