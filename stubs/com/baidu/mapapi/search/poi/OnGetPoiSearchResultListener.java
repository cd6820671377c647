// Stand-in for Baidu search's com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener: receives a PoiSearch's
// results.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
