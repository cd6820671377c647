/*
 * Carries the POI picked on the map screen back to the caller through a Guava EventBus held by one
 * shared instance. register opens the map screen, stores the listener and subscribes this object.
 * post delivers the PoiInfo synchronously to onEventbus, which passes it to the listener, and then
 * unsubscribes. Only one listener is kept, so a second register replaces the first.
 */
package com.bririvia.wutopon.maplocation;

import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

public class PoiEventBus {
    private static PoiEventBus INSTANCE = new PoiEventBus();

    private EventBus bus = new EventBus();
    private OnPoiSelectedListener listener;

    public static PoiEventBus getInstance() {
       return INSTANCE;
    }

    public void register(Context context, OnPoiSelectedListener listener) {
        MapLocationMainActivity.start(context);
        this.listener = listener;
        bus.register(this);
    }

    /**
     * Same as register, but opens the given map screen, a MapLocationMainActivity or a subclass.
     */
    public void register(Context context, OnPoiSelectedListener listener, Class<? extends MapLocationMainActivity> screen) {
        context.startActivity(new Intent(context, screen));
        this.listener = listener;
        bus.register(this);
    }

    public void post(PoiInfo poi) {
        bus.post(poi);
        // After each pick, register must be called again before another POI can reach a listener.
        bus.unregister(this);
    }

    @Subscribe
    public void onEventbus(PoiInfo poi) {
        if (listener != null) {
            listener.onPoiSelected(poi);
        }
    }

    public interface OnPoiSelectedListener {
        void onPoiSelected(PoiInfo poi);
    }
}
