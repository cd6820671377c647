// Stand-in for Baidu map's com.baidu.mapapi.map.MapStatus: what the map shows, its centre and zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    /** Centre of the map; null until a centre is set. */
    public final LatLng target;
    /** Zoom level; at level z one pixel spans about 156543 / 2^z metres at the equator. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private float zoom = 12f;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            // Always builds a status with no centre, because this builder has no target method;
            // the Baidu builder also sets a target, rotation and overlook.
            return new MapStatus(null, zoom);
        }
    }
}
