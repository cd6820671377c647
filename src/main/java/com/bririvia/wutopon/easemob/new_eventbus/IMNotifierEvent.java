/*
 * Immutable pairing of an event kind with its data; data is null for list changes that have no
 * message, such as leaving a chat room.
 */
package com.bririvia.wutopon.easemob.new_eventbus;

/**
 * One IM notification handed to IMEventListeners: what happened and, where there is one, the
 * object it concerns (a message or a list of messages).
 */
public class IMNotifierEvent {

    public enum Event {
        EventNewMessage,
        EventOfflineMessage,
        EventConversationListChanged
    }

    /**
     * Both fields are final, so one event object can be passed to every listener in turn.
     */
    private final Event event;
    private final Object data;

    public IMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
