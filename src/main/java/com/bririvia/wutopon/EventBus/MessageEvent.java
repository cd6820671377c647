/*
 * Carries one text message as a serializable event payload, set at construction.
 */
package com.bririvia.wutopon.EventBus;

import java.io.Serializable;

public class MessageEvent implements Serializable
{
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
