/*
 * Receives the students of one type for OrgRosterTypeDetailsActivity, adds them to its roster list
 * and refreshes the grid; an error only hides the progress.
 */
package com.bririvia.organization.activity.roster;

import com.bririvia.Model.RosterList;

import rx.Subscriber;

class RosterListSubscriber extends Subscriber {

    final OrgRosterTypeDetailsActivity activity;

    RosterListSubscriber(OrgRosterTypeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
    }

    public void onRostersLoaded(RosterList rosterList) {
        activity.hideProgress();
        // Appends without clearing; the list starts empty in onCreate, which is the only place
        // loadRosters is called.
        activity.rosters.addAll(rosterList.rosters);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(Object o) {
        onRostersLoaded((RosterList) o);
    }
}
