// Stand-in for Baidu location's com.baidu.location.LocationClient. The device has no positioning here, so the
// place comes from a setting: the system property "baidu.location" = "latitude,longitude[,city]" (e.g.
// "24.479834,118.089425,厦门市"); without it a fixed default place in Xiamen (24.479834, 118.089425, 厦门市).
// After start() the fix is delivered on the main looper, again every scan span while started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "baidu.location";
    static final String DEFAULT_LOCATION = "24.479834,118.089425,厦门市";
    private static final float ACCURACY_METRES = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started) {
                if (option.scanSpan >= 1000) {
                    handler.postDelayed(this, option.scanSpan);
                } else {
                    started = false;
                }
            }
        }
    };

    /** The context is not needed: the place comes from the setting. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation currentLocation() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        String city = option.isNeedAddress && parts.length > 2 ? parts[2].trim() : null;
        // Accuracy is always 30 metres and direction always 0 here, unlike the real client, whose
        // fixes carry measured values.
        return new BDLocation(latitude, longitude, ACCURACY_METRES, 0f, city);
    }
}
