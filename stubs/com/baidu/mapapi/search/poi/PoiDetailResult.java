// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiDetailResult: the details of one place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Empty, unlike the Baidu class, which carries the place's name, address and location.
 */
public class PoiDetailResult extends SearchResult {
}
