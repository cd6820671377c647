/*
 * Receives IM notifier events for the open chat screen and decides what its message list must do.
 * New or offline messages are tested against this chat's peer: a match marks the conversation read
 * and then posts a task that selects the last message, and anything else posts only a refresh
 * task. Both tasks go through runOnUiThread, so events arriving on another thread never touch
 * views directly.
 */
package com.bririvia.wutopon.easemob.activity;

import com.bririvia.wutopon.easemob.new_eventbus.IMNotifierEvent;
import com.bririvia.wutopon.easemob.new_listener.IMEventListener;
import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * IM events for the open chat: a new message of this conversation is marked read and the list
 * jumps to it; any other change just redraws the list. Work is posted to the UI thread.
 */
class ChatEventListener implements IMEventListener {
    final ChatActivity activity;

    ChatEventListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(IMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage:
            case EventOfflineMessage:
                // A message for another peer only causes a redraw and leaves this chat's unread
                // state untouched.
                if (concernsThisChat(event.getData())) {
                    activity.mChatUtils.markAllMessagesAsRead();
                    activity.runOnUiThread(new SelectLastMessageTask(activity));
                } else {
                    activity.runOnUiThread(new AdapterRefreshTask(activity));
                }
                break;
            case EventConversationListChanged:
                activity.runOnUiThread(new AdapterRefreshTask(activity));
                break;
        }
    }

    /**
     * True when the data is a message (or a list holding a message) of this chat: from the peer,
     * or sent to the peer or room.
     */
    private boolean concernsThisChat(Object data) {
        if (data instanceof EMMessage) {
            EMMessage message = (EMMessage) data;
            String peer = activity.mChatUtils.getToChatUsername();
            // Comparing against both ends covers incoming messages, where from is the peer, and
            // outgoing or room messages, where to is the peer or room id; calling equals on peer
            // keeps a null to or from from throwing.
            return peer.equals(message.getTo()) || peer.equals(message.getFrom());
        }
        if (data instanceof List) {
            for (Object item : (List<?>) data) {
                // Lists are checked item by item, recursively, and the first match ends the
                // search; an empty list or any other data type yields false.
                if (concernsThisChat(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
