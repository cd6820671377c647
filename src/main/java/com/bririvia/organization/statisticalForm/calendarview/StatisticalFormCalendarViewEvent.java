/*
 * A store change event for the statistical-form calendar that carries the action type which caused
 * the change.
 */
package com.bririvia.organization.statisticalForm.calendarview;

import com.android.appcommonlib.flux.FluxStoreChangeEvent;

/**
 * 签到日历回调
 **/
public class StatisticalFormCalendarViewEvent extends FluxStoreChangeEvent<String> {
    /**
     * Carries the action type so the view can tell title changes from calendar data changes.
     */
    public StatisticalFormCalendarViewEvent(String actionType) {
        super(actionType);
    }
}
