// Stand-in for Baidu search's com.baidu.mapapi.search.geocode.GeoCodeResult: the result of an address lookup.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Empty, unlike the Baidu class, which carries the found location and address.
 */
public class GeoCodeResult extends SearchResult {
}
