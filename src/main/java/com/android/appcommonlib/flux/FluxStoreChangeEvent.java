package com.android.appcommonlib.flux;

/**
 * What changed in a store: the type of the action that changed it.
 */
public class FluxStoreChangeEvent<T> {
    private final T actionType;

    public FluxStoreChangeEvent(T actionType) {
        this.actionType = actionType;
    }

    public T getActionType() {
        return actionType;
    }
}
