/*
 * Bridges the SDK's event listener to IMHelpUtils.notifyEvent, forwarding only new-message events.
 */
package com.bririvia.wutopon.easemob.new_utils;

import com.bririvia.wutopon.easemob.new_eventbus.IMNotifierEvent;
import com.easemob.EMEventListener;
import com.easemob.chat.EMNotifierEvent;

/**
 * Hears the chat SDK: a new message is passed on to the app's listeners as EventNewMessage, with
 * the message as its data.
 */
class SdkMessageListener implements EMEventListener {
    final IMHelpUtils helpUtils;

    SdkMessageListener(IMHelpUtils helpUtils) {
        this.helpUtils = helpUtils;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Any other SDK event kind is dropped.
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
            helpUtils.notifyEvent(IMNotifierEvent.Event.EventNewMessage, event.getData());
        }
    }
}
