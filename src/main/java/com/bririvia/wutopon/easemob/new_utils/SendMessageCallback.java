/*
 * Wraps a caller's send callback: every outcome first tells IMHelpUtils' listeners, then reaches
 * the optional caller callback.
 */
package com.bririvia.wutopon.easemob.new_utils;

import com.bririvia.wutopon.easemob.new_eventbus.IMNotifierEvent;
import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * Result of one send: the conversation list changed either way (the message is stored even when
 * sending fails), then the caller's callback, if any, is told.
 */
class SendMessageCallback implements EMCallBack {
    final IMHelpUtils owner;
    final EMMessage message;
    final EMCallBack callback;

    SendMessageCallback(IMHelpUtils owner, EMMessage message, EMCallBack callback) {
        this.owner = owner;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Listeners hear of the change before the caller's callback, and the sent message goes
        // with the event as its data.
        owner.notifyEvent(IMNotifierEvent.Event.EventConversationListChanged, message);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int code, String message) {
        // The parameter named message is the error text, so this.message is needed to pass the
        // EMMessage to the listeners.
        owner.notifyEvent(IMNotifierEvent.Event.EventConversationListChanged, this.message);
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        // Progress goes only to the caller; listeners are not notified.
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }
}
