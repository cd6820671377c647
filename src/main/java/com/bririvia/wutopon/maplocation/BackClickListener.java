/*
 * Click handler for the map screen's back arrow; it only finishes the given activity.
 */
package com.bririvia.wutopon.maplocation;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MapLocationMainActivity activity;

    BackClickListener(MapLocationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
