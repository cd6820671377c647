/*
 * Loads an older page of chat history when the refresh gesture fires, keeps the newly loaded
 * messages in view, and stops the spinner.
 */
package com.bririvia.wutopon.easemob.activity;

import android.widget.Toast;

import com.bririvia.wutopon.parent.R;

class LoadMoreMessagesTask implements Runnable {
    final ChatRefreshListener refresher;

    LoadMoreMessagesTask(ChatRefreshListener paramChatRefreshListener) {
        this.refresher = paramChatRefreshListener;
    }

    @Override
    public void run() {
        // Loading goes ahead only when the list shows its first row, no load is marked in progress
        // and more history is expected; otherwise a no-more-messages toast is shown.
        if ((this.refresher.activity.listView.getFirstVisiblePosition() == 0)
                && (!this.refresher.activity.isloading)
                && (this.refresher.activity.haveMoreData)) {
            // The id of the adapter's first item anchors the load, so the adapter needs at least
            // one item; the returned count drives the rest.
            int i = refresher.activity.mChatUtils.loadMoreMsgCount(
                    refresher.activity.adapter.getItem(0).msgId);
            if (i <= 0) {
                refresher.activity.swipeRefreshLayout.setRefreshing(false);
                return;
            } else {
                if (i > 0) {
                    this.refresher.activity.adapter.notifyDataSetChanged();
                    // Seeking to i - 1 keeps the last newly loaded message in view; with 7 loaded,
                    // the list moves to row 6 and haveMoreData becomes false.
                    this.refresher.activity.adapter.refreshSeekTo(i - 1);
                    // fewer than a full page of 20 means the history is exhausted
                    if (i != 20)
                        refresher.activity.haveMoreData = false;
                } else
                    this.refresher.activity.haveMoreData = false;
                refresher.activity.isloading = false;
            }
        } else {
            Toast.makeText(this.refresher.activity, this.refresher.activity.getResources()
                    .getString(R.string.no_more_messages), Toast.LENGTH_SHORT)
                    .show();
        }
        // Every path that reaches this line stops the spinner; the early return above stops it
        // itself.
        this.refresher.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
