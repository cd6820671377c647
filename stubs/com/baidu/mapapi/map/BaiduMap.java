// Stand-in for Baidu map's com.baidu.mapapi.map.BaiduMap: the state of a MapView's map (its MapStatus and the
// own-location mark), reporting status changes to its listener.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {
    private static final long ANIMATION_MS = 300;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    MapStatus status = new MapStatus(null, 12f);
    OnMapStatusChangeListener listener;
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;
    MyLocationData myLocationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Applies the change at once and reports it as started and finished. */
    public void setMapStatus(MapStatusUpdate update) {
        changeStart();
        status = update.applyTo(status);
        view.invalidate();
        changeFinish();
    }

    /** Shows the change at once and reports it finished after the animation time, on the main looper. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStart();
        status = update.applyTo(status);
        view.invalidate();
        // No onMapStatusChange calls come between start and finish here, whereas the real map
        // reports intermediate statuses while it animates.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeFinish();
            }
        }, ANIMATION_MS);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        view.invalidate();
    }

    void changeStart() {
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
        }
    }

    void change(MapStatus newStatus) {
        status = newStatus;
        view.invalidate();
        if (listener != null) {
            listener.onMapStatusChange(status);
        }
    }

    void changeFinish() {
        if (listener != null) {
            listener.onMapStatusChangeFinish(status);
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
