/*
 * Function from a LatLng to the Observable of POI search results that
 * OrgNearbySchoolActivity.searchPoi builds. This is the LatLng-to-Observable shape that RxJava's
 * flatMap takes.
 */
package com.bririvia.organization.activity.company;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import rx.Observable;
import rx.functions.Func1;

class LatLngToSearchMapper implements Func1 {
    final OrgNearbySchoolActivity activity;

    LatLngToSearchMapper(OrgNearbySchoolActivity activity) {
        this.activity = activity;
    }

    public Observable<SearchResult> searchNearby(LatLng address) {
        return activity.searchPoi(address);
    }

    @Override
    public Object call(Object address) {
        // The raw Func1 signature forces this cast, so passing anything other than a LatLng throws
        // ClassCastException.
        return searchNearby((LatLng) address);
    }
}
