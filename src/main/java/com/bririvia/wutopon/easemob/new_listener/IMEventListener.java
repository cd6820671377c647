/*
 * Single-method listener through which IMNotifierEvent objects are passed to a handler.
 */
package com.bririvia.wutopon.easemob.new_listener;

import com.bririvia.wutopon.easemob.new_eventbus.IMNotifierEvent;

public interface IMEventListener {
    void onEvent(IMNotifierEvent event);
}
