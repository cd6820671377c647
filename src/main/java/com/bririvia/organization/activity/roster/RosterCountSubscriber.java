/*
 * Receives the roster list for OrgRosterActivity, replaces that activity's rosters with the list
 * RosterCountList builds from the returned rosters, and refreshes its adapter; an error only hides
 * the progress.
 */
package com.bririvia.organization.activity.roster;

import com.bririvia.Model.RosterCountList;
import com.bririvia.Model.RosterList;

import rx.Subscriber;

class RosterCountSubscriber extends Subscriber {

    final OrgRosterActivity activity;

    RosterCountSubscriber(OrgRosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
    }

    public void onRostersCounted(RosterList rosterList) {
        activity.hideProgress();
        // Clearing first makes each result replace the previous one instead of adding to it.
        activity.rosters.clear();
        activity.rosters.addAll(new RosterCountList().getRosterList(rosterList.rosters));
        if (activity.rosterAdapter != null) {
            activity.rosterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(Object o) {
        onRostersCounted((RosterList) o);
    }
}
