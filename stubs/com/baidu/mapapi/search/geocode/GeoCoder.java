// Stand-in for Baidu search's com.baidu.mapapi.search.geocode.GeoCoder. Reverse geocoding is answered from the
// stand-in's POI data file (places within REVERSE_RADIUS metres, nearest first), later on the main looper
// to the listener set at that time.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiStore;

public class GeoCoder {
    static final int REVERSE_RADIUS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers only from the local place list and gives no address; the Baidu GeoCoder asks its
     * online service.
     */
    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(
                            new ReverseGeoCodeResult(PoiStore.near(option.location, REVERSE_RADIUS, null, true)));
                }
            }
        });
    }

    /** Drops the pending answers. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
