package com.android.appcommonlib.flux;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every dispatched action to each registered store, synchronously and in order of
 * registration.
 */
public class FluxDispatcher {
    private final List<FluxStore> stores = new ArrayList<>();

    public void register(FluxStore store) {
        if (!stores.contains(store)) {
            stores.add(store);
        }
    }

    public void unregister(FluxStore store) {
        stores.remove(store);
    }

    @SuppressWarnings("unchecked")
    public void dispatch(FluxMapAction action) {
        for (FluxStore store : new ArrayList<>(stores)) {
            store.onAction(action);
        }
    }
}
