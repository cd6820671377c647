/*
 * Baidu POI search listener that passes both list results and detail results to
 * NearbySchoolSearch.handleResult. The same subscriber therefore receives whichever callback Baidu
 * makes.
 */
package com.bririvia.organization.activity.company;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import rx.Subscriber;

class PoiSearchListener implements OnGetPoiSearchResultListener {
    final NearbySchoolSearch search;
    final Subscriber subscriber;

    PoiSearchListener(NearbySchoolSearch search, Subscriber subscriber) {
        this.search = search;
        this.subscriber = subscriber;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // PoiDetailResult is also a SearchResult, so it takes the same error checks, but
        // SearchResultToSchools later rejects it because it is not a PoiResult.
        this.search.handleResult(result, this.subscriber);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        this.search.handleResult(result, this.subscriber);
    }
}
