/*
 * Function from a SearchResult to the Observable of SchoolInfo lists that
 * OrgNearbySchoolActivity.toSchoolList produces, the second flatMap-shaped step after the search.
 */
package com.bririvia.organization.activity.company;

import com.baidu.mapapi.search.core.SearchResult;
import com.bririvia.Model.SchoolInfo;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class SearchResultMapper implements Func1 {
    final OrgNearbySchoolActivity activity;

    SearchResultMapper(OrgNearbySchoolActivity activity) {
        this.activity = activity;
    }

    public Observable<ArrayList<SchoolInfo>> searchSchools(SearchResult result) {
        return activity.toSchoolList(result);
    }

    @Override
    public Object call(Object result) {
        // The raw Func1 signature forces this cast from Object to SearchResult.
        return searchSchools((SearchResult) result);
    }
}
