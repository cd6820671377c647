/*
 * Plain data holder for one conversation, filled field by field (IMHelpUtils builds it through
 * ConversionModelUtils). Every field is public and may be null until set.
 */
package com.bririvia.wutopon.easemob.new_model;

import java.io.Serializable;
import java.util.List;

/**
 * Snapshot of one conversation: its peer (or group) name, counters and messages in time order.
 */
public class IMConversationEntity implements Serializable {

    public enum IMConversationType {
        Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk
    }

    public String username;
    public boolean isGroup;
    public IMConversationType type;
    public int unreadMsgCount;
    public int msgCount;
    /**
     * Null until filled; messages run from oldest to newest.
     */
    public List<IMMessageEntity> messages;

    public IMConversationEntity() {
    }
}
