/*
 * RxJava subscriber that takes the Roster emitted for the selected child, stores it in
 * PayCostActivity.roster and shows it in the header item. Null values, completion and errors
 * change nothing.
 */
package com.bririvia.organization.overduecost.activity;

import com.bririvia.Model.Roster;

import rx.Subscriber;

class RosterSubscriber extends Subscriber {

    final PayCostActivity activity;

    RosterSubscriber(PayCostActivity activity) {
        this.activity = activity;
    }

    public void setRoster(Roster roster) {
        if (roster != null) {
            activity.roster = roster;
            activity.headItem.showRoster(roster);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        setRoster((Roster) o);
    }
}
