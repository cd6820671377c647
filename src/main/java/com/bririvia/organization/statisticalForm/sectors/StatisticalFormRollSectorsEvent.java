/*
 * A store change event for the roll-call sectors screen that carries the action type the activity
 * switches on.
 */
package com.bririvia.organization.statisticalForm.sectors;

import com.android.appcommonlib.flux.FluxStoreChangeEvent;

/**
 * 点名统计分类回调
 **/
public class StatisticalFormRollSectorsEvent extends FluxStoreChangeEvent<String> {
    /**
     * Carries the action type so the view can tell title changes from row changes.
     */
    public StatisticalFormRollSectorsEvent(String actionType) {
        super(actionType);
    }
}
