// Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptor: an icon for the map. The stand-in map draws
// its own marks, so it carries nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
