/*
 * Click handler for the save button: posts the first POI in the activity's adapter on PoiEventBus,
 * if there is one, then finishes the activity either way.
 */
package com.bririvia.wutopon.maplocation;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MapLocationMainActivity activity;

    ConfirmClickListener(MapLocationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.poiAdapter != null && activity.poiAdapter.getCount() > 0) {
            PoiEventBus
                    .getInstance()
                    .post(activity.poiAdapter.getPoi(0));
        }
        activity.finish();
    }
}
