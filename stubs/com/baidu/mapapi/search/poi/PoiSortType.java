// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiSortType: the order of nearby search results.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    /**
     * The Baidu enum also has comprehensive.
     */
    distance_from_near_to_far
}
