/*
 * Takes organisation info from an Rx stream, stores it on the activity and binds it to the views;
 * the progress dialog closes on completion or on error.
 */
package com.bririvia.organization.activity.company;

import com.bririvia.Model.OrgInfo;

import rx.Subscriber;

class CurrentOrgSubscriber extends Subscriber {
    final OrgCurrentOrgActivity activity;

    CurrentOrgSubscriber(OrgCurrentOrgActivity activity) {
        this.activity=activity;
    }

    public void showOrgInfo(OrgInfo result) {
        // Stored first, so that bindOrgInfo and any later reader of orgInfo see the same object.
        activity.orgInfo = result;
        activity.bindOrgInfo(activity.orgInfo);
    }

    @Override
    public void onCompleted() {
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
    }

    @Override
    public void onNext(Object result) {
        showOrgInfo((OrgInfo) result);
    }

}
