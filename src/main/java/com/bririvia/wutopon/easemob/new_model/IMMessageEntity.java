/*
 * Flat, mostly public record of one message. Only the type is fixed when the object is built, and
 * it decides which IMMessageBody subclass the body field is expected to hold.
 */
package com.bririvia.wutopon.easemob.new_model;

import java.io.Serializable;

/**
 * App-side copy of one chat message, filled from the SDK message by ConversionModelUtils.
 */
public class IMMessageEntity implements Serializable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, ATTRIBUTE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    /**
     * Final and passed to the constructor, so a message never changes its kind; every other field
     * is public and mutable.
     */
    private final Type type;

    public String msgId;
    public Direct direct;
    public Status status;
    public ChatType chatType;
    public IMMessageBody body;
    /**
     * Both ends are held as contact entities rather than plain ids.
     */
    public IMContactEntity from;
    public IMContactEntity to;
    public boolean isAcked;
    public boolean isDelivered;
    public boolean unread;
    public boolean offline;
    public boolean isListened;
    /**
     * Time of the message as the SDK reported it.
     */
    public long msgTime;
    public int progress;
    public int error;
    /**
     * Set only for messages that carry a non-empty "code" attribute.
     */
    public String attributeCode;
    /**
     * Raw attribute data kept alongside attributeCode.
     */
    public String attributeJson;

    public IMMessageEntity(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
