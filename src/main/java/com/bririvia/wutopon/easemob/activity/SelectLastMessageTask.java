/*
 * Packs the adapter's refresh-and-select-last call into a Runnable, so it can be posted for later.
 */
package com.bririvia.wutopon.easemob.activity;

class SelectLastMessageTask implements Runnable {
    final ChatActivity activity;

    SelectLastMessageTask(ChatActivity paramChatActivity) {
        this.activity = paramChatActivity;
    }

    @Override
    public void run() {
        this.activity.adapter.refreshSelectLast();
    }
}
