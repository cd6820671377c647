/*
 * Answers a pull-to-refresh gesture on the chat screen by scheduling a LoadMoreMessagesTask to run
 * one second later.
 */
package com.bririvia.wutopon.easemob.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatActivity activity;

    ChatRefreshListener(ChatActivity paramChatActivity) {
        this.activity = paramChatActivity;
    }

    @Override
    public void onRefresh() {
        // The Handler binds to the looper of the thread that delivered onRefresh, so the task runs
        // on that same thread.
        new Handler().postDelayed(new LoadMoreMessagesTask(this), 1000L);
    }
}
