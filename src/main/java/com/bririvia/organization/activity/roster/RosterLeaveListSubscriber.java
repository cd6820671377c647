/*
 * Fills OrgRosterLeaveActivity's roster list from the emitted RosterList, replacing earlier
 * entries, and refreshes the adapter if it exists.
 */
package com.bririvia.organization.activity.roster;

import com.bririvia.Model.RosterList;

import rx.Subscriber;

/**
 * 列表观察者
 */

class RosterLeaveListSubscriber extends Subscriber {

    final OrgRosterLeaveActivity leaveActivity;

    RosterLeaveListSubscriber(OrgRosterLeaveActivity leaveActivity){
        this.leaveActivity=leaveActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        leaveActivity.hideProgress();
    }

    @Override
    public void onNext(Object o) {
        showRosters((RosterList) o);
    }

    public void showRosters(RosterList data){
        leaveActivity.hideProgress();
        // Clearing first makes a reload replace the list rather than append. Both data and
        // data.rosters must be non-null here, since neither is checked.
        leaveActivity.rosters.clear();
        leaveActivity.rosters.addAll(data.rosters);
        if (leaveActivity.rosterAdapter != null) {
             leaveActivity.rosterAdapter.notifyDataSetChanged();
        }
    }
}
