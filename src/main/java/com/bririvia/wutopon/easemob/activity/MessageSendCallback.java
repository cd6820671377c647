/*
 * Receives the outcome of sending a message. On success and on failure alike it posts an
 * AdapterRefreshTask to the UI thread, so the list redraws the row with its new status.
 */
package com.bririvia.wutopon.easemob.activity;

import com.easemob.EMCallBack;

/**
 * Result of sending a chat message: the list is redrawn on the UI thread so the message shows its
 * new state (sent or failed).
 */
class MessageSendCallback implements EMCallBack {
    final ChatActivity activity;

    MessageSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new AdapterRefreshTask(activity));
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new AdapterRefreshTask(activity));
    }

    /**
     * Progress is ignored; the row's spinner depends only on the message status.
     */
    @Override
    public void onProgress(int progress, String status) {
    }
}
