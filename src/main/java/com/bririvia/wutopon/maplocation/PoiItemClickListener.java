/*
 * Item click handler for the POI list: posts the tapped row's PoiInfo on PoiEventBus and closes
 * the map screen.
 */
package com.bririvia.wutopon.maplocation;

import android.view.View;
import android.widget.AdapterView;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final MapLocationMainActivity activity;

    PoiItemClickListener(MapLocationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiEventBus.getInstance().post(activity.poiAdapter.getPoi(position));
        activity.finish();
    }
}
