/*
 * Observable source that converts one POI search result into an ArrayList of SchoolInfo on
 * subscription. It emits that list once and completes, or signals onError when there is nothing to
 * convert.
 */
package com.bririvia.organization.activity.company;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.bririvia.Model.SchoolInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class SearchResultToSchools implements Observable.OnSubscribe {
    final OrgNearbySchoolActivity activity;
    final SearchResult result;

    SearchResultToSchools(OrgNearbySchoolActivity activity, SearchResult result) {
        this.activity = activity;
        this.result = result;
    }

    public void convertToSchools(Subscriber<? super ArrayList<SchoolInfo>> subscriber) {
        // A null result and a non-list result such as a PoiDetailResult both end in the same
        // not-found error.
        if(result == null || !(result instanceof PoiResult)) {
            subscriber.onError(new UnknownError("未找到结果"));
            return;
        }

        PoiResult poiResult = (PoiResult) result;
        List<PoiInfo> allPoi = poiResult.getAllPoi();
        // An empty POI list is treated as an error, not as an empty emission, so the subscriber's
        // onNext never sees an empty list from here.
        if(allPoi == null || allPoi.isEmpty()) {
            subscriber.onError(new UnknownError("未找到结果"));
            return;
        }

        ArrayList<SchoolInfo> schools = new ArrayList<>();
        for(PoiInfo poiInfo : allPoi) {
            // Null entries are skipped, so the list can be shorter than allPoi.
            if(poiInfo != null) {
                SchoolInfo one = new SchoolInfo();
                // Name and uid are copied only when non-empty, so otherwise they keep whatever
                // default SchoolInfo gives them.
                if(!TextUtils.isEmpty(poiInfo.name)) {
                    one.school_name = poiInfo.name;
                }
                if(!TextUtils.isEmpty(poiInfo.uid)) {
                    one.baidu_id = poiInfo.uid;
                }
                one.phone = poiInfo.phoneNum;
                // Coordinates are stored as strings; for example, a latitude of 31.5 becomes
                // "31.5".
                one.lat = poiInfo.location.latitude + "";
                one.lng = poiInfo.location.longitude + "";
                one.address = poiInfo.address;

                schools.add(one);
            }
        }

        subscriber.onNext(schools);
        subscriber.onCompleted();
    }

    @Override
    public void call(Object subscriber) {
        convertToSchools((Subscriber<? super ArrayList<SchoolInfo>>) subscriber);
    }
}
