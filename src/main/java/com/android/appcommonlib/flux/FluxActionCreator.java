package com.android.appcommonlib.flux;

import android.os.Bundle;

/**
 * Base of the action creators: turns a type and its data into an action on the dispatcher.
 */
public abstract class FluxActionCreator {
    protected final FluxDispatcher dispatcher;

    public FluxActionCreator(FluxDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    protected void dispatch(String type, Bundle datas) {
        dispatcher.dispatch(new FluxMapAction(type, datas));
    }
}
