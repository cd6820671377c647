/*
 * Final subscriber of the nearby-school chain. It receives a list of SchoolInfo and shows, as
 * tags, the schools whose names are not already in the activity's currentSchools map. It also
 * records those schools in otherSchools, keyed by name. Every terminal path hides the progress
 * indicator.
 */
package com.bririvia.organization.activity.company;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.SchoolInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class NearbySchoolSubscriber extends Subscriber {
    final OrgNearbySchoolActivity activity;


    NearbySchoolSubscriber(OrgNearbySchoolActivity activity) {
        this.activity = activity;
    }

    public void showSchools(ArrayList<SchoolInfo> schools) {
        // Earlier results are dropped before each new list, so otherSchools only ever holds the
        // latest search.
        if(activity.otherSchools != null && activity.otherSchools.size() > 0) {
            activity.otherSchools.clear();
        }

        if(schools != null && schools.size() > 0) {
            List<String> otherNames = new ArrayList<>();
            for(SchoolInfo one : schools) {
                if(one != null && !TextUtils.isEmpty(one.school_name))  {
                    // Names already present in currentSchools are skipped, so a school is never
                    // shown in both groups.
                    if(activity.currentSchools.get(one.school_name) != null){
                        continue;
                    }

                    otherNames.add(one.school_name);
                    // A name that appears twice in one result list is added to otherNames twice,
                    // while the map keeps only the later entry.
                    activity.otherSchools.put(one.school_name, one);
                }
            }
            activity.otherTagGroup.setTags(otherNames);
        } else {
            // A null or empty list clears the tag views instead of calling setTags.
            activity.otherTagGroup.removeAllViews();
        }

        activity.hideProgress();
    }

    @Override
    public void onCompleted() {
        // Destroys the PoiSearch created by NearbySchoolSearch once the chain finishes normally;
        // onError does not do this.
        if (activity.poiSearch != null ) activity.poiSearch.destroy();
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error("OrgNearbySchoolActivity", "getNearbySchoolThread()", throwable);

        activity.hideProgress();
    }

    @Override
    public void onNext(Object schools) {
        showSchools((ArrayList<SchoolInfo>) schools);
    }
}
