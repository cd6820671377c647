/*
 * Observable source that runs a Baidu nearby POI search for primary schools around a given LatLng
 * when subscribed. PoiSearchListener hands the asynchronous answer back to handleResult, which
 * turns it into exactly one terminal path for the subscriber: either one onNext followed by
 * onCompleted, or onError.
 */
package com.bririvia.organization.activity.company;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import rx.Observable;
import rx.Subscriber;

class NearbySchoolSearch implements Observable.OnSubscribe {
    final OrgNearbySchoolActivity activity;
    final LatLng location;

    NearbySchoolSearch(OrgNearbySchoolActivity activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    /**
     * Errors on null or RESULT_NOT_FOUND and emits on NO_ERROR; any other error code is passed
     * on to the subscriber as an error.
     */
    final void handleResult(SearchResult result, Subscriber<? super SearchResult> subscriber) {
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            subscriber.onError(new UnknownError("未找到结果"));
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            subscriber.onNext(result);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new UnknownError(String.valueOf(result.error)));
        }
    }

    public void search(Subscriber<? super SearchResult> subscriber) {
        // The new PoiSearch replaces whatever instance the activity held before, and that field is
        // what NearbySchoolSubscriber destroys on completion.
        activity.poiSearch = PoiSearch.newInstance();
        com.bririvia.organization.activity.company.PoiSearchListener listener = new com.bririvia.organization.activity.company.PoiSearchListener(this, subscriber);
        activity.poiSearch.setOnGetPoiSearchResultListener(listener);

        // Requests the first page (pageNum 0), capped at 20 results and sorted nearest first,
        // within radius 50000 of the given location.
        activity.poiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword("小学")
                .pageCapacity(20)
                .radius(50000)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(location)
                .pageNum(0));
    }

    @Override
    public void call(Object subscriber) {
        // The raw OnSubscribe signature takes Object, so the subscriber is cast before delegating.
        search((Subscriber<? super SearchResult>) subscriber);
    }
}
