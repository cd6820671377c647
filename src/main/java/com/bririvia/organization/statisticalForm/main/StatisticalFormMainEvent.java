/*
 * Change event that carries the action type, so the activity knows which load has finished.
 */
package com.bririvia.organization.statisticalForm.main;

import com.android.appcommonlib.flux.FluxStoreChangeEvent;

/**
 * 统计报表回调
 **/
public class StatisticalFormMainEvent extends FluxStoreChangeEvent<String> {
    public StatisticalFormMainEvent(String actionType) {
        super(actionType);
    }
}
