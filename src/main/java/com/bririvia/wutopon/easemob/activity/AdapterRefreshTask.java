/*
 * Packs a refresh of the chat activity's message adapter into a Runnable, so the refresh can be
 * posted and run later.
 */
package com.bririvia.wutopon.easemob.activity;

class AdapterRefreshTask implements Runnable {
    final ChatActivity activity;

    AdapterRefreshTask(ChatActivity paramChatActivity) {
        this.activity = paramChatActivity;
    }

    @Override
    public void run() {
        this.activity.adapter.refresh();
    }
}
