/*
 * The event listener posts this task with runOnUiThread, so refresh, which must run on the UI
 * thread, runs there.
 */
package com.bririvia.wutopon.conversation;

/**
 * Refreshes the conversation list on the UI thread.
 */
class ConversationRefreshTask implements Runnable {
    final ConversationHistoryFragment fragment;

    ConversationRefreshTask(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
