// Stand-in for the Easemob chat SDK's com.easemob.chat.EMNotifierEvent: what EMChatManager hands to its
// EMEventListeners; here only a new message, with that message as its data.
package com.easemob.chat;

public class EMNotifierEvent {
    public enum Event {
        EventNewMessage
    }

    private final Event event;
    private final Object data;

    EMNotifierEvent(Event event, Object data) {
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
