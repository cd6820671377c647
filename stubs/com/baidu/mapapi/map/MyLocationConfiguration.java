// Stand-in for Baidu map's com.baidu.mapapi.map.MyLocationConfiguration: how the own-location mark is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        /**
         * Only NORMAL here; the Baidu enum also has FOLLOWING and COMPASS.
         */
        NORMAL
    }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    /** A null marker means the default mark. */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
