package com.android.appcommonlib.flux;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the stores: receives actions from the dispatcher and tells its listeners when it has
 * changed.
 */
public abstract class FluxStore<A extends FluxMapAction> {
    private final List<OnStoreChangeListener> listeners = new ArrayList<>();

    public abstract void onAction(A action);

    public void addOnStoreChangeListener(OnStoreChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnStoreChangeListener(OnStoreChangeListener listener) {
        listeners.remove(listener);
    }

    protected void onSubmitStoreChange(FluxStoreChangeEvent event) {
        for (OnStoreChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStoreChange(event);
        }
    }

    public interface OnStoreChangeListener {
        void onStoreChange(FluxStoreChangeEvent event);
    }
}
