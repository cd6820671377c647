/*
 * When the location progress dialog is cancelled, this dismisses it if it is still showing, logs
 * the cancellation and closes the map screen, so cancelling the lookup also leaves the map.
 */
package com.bririvia.wutopon.easemob.activity;

import android.content.DialogInterface;
import android.util.Log;

class MapCancelListener implements DialogInterface.OnCancelListener {
    final IM_BaiduMapActivity activity;

    MapCancelListener(IM_BaiduMapActivity paramIM_BaiduMapActivity) {
        this.activity = paramIM_BaiduMapActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();
        Log.d("map", "cancel retrieve location");
        this.activity.finish();
    }
}
