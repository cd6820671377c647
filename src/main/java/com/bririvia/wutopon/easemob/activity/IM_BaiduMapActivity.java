/*
 * Reuses the place-picking map screen for chat in two modes, chosen in onCreate by whether a
 * latitude extra is present. In show mode the location client is stopped, the map jumps to the
 * given point at zoom 18, the address is toasted, and every later location fix is ignored. In pick
 * mode a spinner covers the screen until the first fix arrives; onReceiveLocation dismisses it
 * before handing the fix to the parent's handling.
 */
package com.bririvia.wutopon.easemob.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.bririvia.wutopon.maplocation.MapLocationMainActivity;
import com.bririvia.wutopon.parent.R;

/**
 * The chat's map. Opened without a place it picks one like MapLocationMainActivity (the pick goes
 * out through PoiEventBus), with a progress dialog until the first fix; cancelling that dialog
 * closes the screen. Opened by show() it only centres the map on the given place.
 */
public class IM_BaiduMapActivity extends MapLocationMainActivity {
    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";
    private static final String EXTRA_ADDRESS = "address";

    ProgressDialog progressDialog;
    /**
     * True in show mode; makes onReceiveLocation ignore every fix.
     */
    private boolean showOnly;

    /**
     * Shows a location message's place on the map.
     */
    public static void show(Context context, double latitude, double longitude, String address) {
        Intent intent = new Intent(context, IM_BaiduMapActivity.class);
        intent.putExtra(EXTRA_LATITUDE, latitude);
        intent.putExtra(EXTRA_LONGITUDE, longitude);
        intent.putExtra(EXTRA_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The mode depends on the latitude extra alone; show() always sets all three extras.
        if (intent.hasExtra(EXTRA_LATITUDE)) {
            showOnly = true;
            // the place is given, so no own position is needed
            locationClient.stop();
            LatLng point = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 18));
            String address = intent.getStringExtra(EXTRA_ADDRESS);
            if (!TextUtils.isEmpty(address)) {
                Toast.makeText(this, address, Toast.LENGTH_LONG).show();
            }
        } else {
            progressDialog = new ProgressDialog(this);
            // Touches outside the dialog don't dismiss it, so only a cancel such as back reaches
            // MapCancelListener.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.im_making_sure_your_location));
            progressDialog.setOnCancelListener(new MapCancelListener(this));
            progressDialog.show();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (showOnly) {
            return;
        }
        // Only the first fix finds the dialog showing; later fixes go straight to the parent.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onReceiveLocation(location);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
