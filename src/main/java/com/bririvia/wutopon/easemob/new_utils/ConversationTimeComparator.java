/*
 * Sorts SDK conversations, newest activity first, for the conversation list.
 */
package com.bririvia.wutopon.easemob.new_utils;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;
import java.util.List;

/**
 * Orders conversations by the time of their last message, newest first.
 */
class ConversationTimeComparator implements Comparator<EMConversation> {

    private static long lastTime(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        // The last entry of the list is taken as the latest message; a conversation with no
        // messages counts as time 0 and sorts after any that has messages.
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getMsgTime();
    }

    @Override
    public int compare(EMConversation lhs, EMConversation rhs) {
        long l = lastTime(lhs);
        long r = lastTime(rhs);
        // Values are compared, not subtracted, so a gap too large for an int cannot flip the sign.
        // Example: lhs 1000, rhs 2000 gives 1, so the newer rhs comes first.
        return l == r ? 0 : (l > r ? -1 : 1);
    }
}
