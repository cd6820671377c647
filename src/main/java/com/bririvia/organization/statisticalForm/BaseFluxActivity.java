/*
 * Gives each flux screen one dispatcher and, during onCreate, wires the subclass's store and
 * action creator to it; onDestroy undoes that wiring. The store is registered and listened to
 * before the action creator exists. As a result, every action a subclass sends after
 * super.onCreate reaches the store and comes back through onStoreChange.
 */
package com.bririvia.organization.statisticalForm;

import android.os.Bundle;

import com.android.appcommonlib.flux.FluxActionCreator;
import com.android.appcommonlib.flux.FluxDispatcher;
import com.android.appcommonlib.flux.FluxStore;
import com.android.appcommonlib.flux.FluxStoreChangeEvent;
import com.bririvia.wutopon.Activity.BaseActivity;

/**
 * Base of the flux screens: it owns the dispatcher, the screen's store and its action creator,
 * and hands every change of the store to onStoreChange.
 */
public abstract class BaseFluxActivity<S extends FluxStore, A extends FluxActionCreator> extends BaseActivity
        implements FluxStore.OnStoreChangeListener {

    private FluxDispatcher mFluxDispatcher;
    private S mFluxStore;
    private A mFluxActionCreator;

    protected abstract A onCreateFluxActionCreator(FluxDispatcher dispatcher);

    protected abstract S onCreateFluxStore();

    @Override
    public abstract void onStoreChange(FluxStoreChangeEvent event);

    protected S getFluxStore() {
        return mFluxStore;
    }

    protected A getFluxActionCreator() {
        return mFluxActionCreator;
    }

    protected FluxDispatcher getFluxDispatcher() {
        return mFluxDispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super first: the store may be built from mActivity.
        super.onCreate(savedInstanceState);
        // The three getters return null until this point.
        mFluxDispatcher = new FluxDispatcher();
        mFluxStore = onCreateFluxStore();
        mFluxDispatcher.register(mFluxStore);
        mFluxStore.addOnStoreChangeListener(this);
        mFluxActionCreator = onCreateFluxActionCreator(mFluxDispatcher);
    }

    @Override
    protected void onDestroy() {
        // Unhooked before super.onDestroy so no change event reaches the finished screen;
        // subclasses with stores of their own unregister those before calling this.
        mFluxStore.removeOnStoreChangeListener(this);
        mFluxDispatcher.unregister(mFluxStore);
        super.onDestroy();
    }
}
