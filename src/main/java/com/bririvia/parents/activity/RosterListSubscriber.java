/*
 * Loads the roster list into the add-child activity. Each result clears the activity's list and
 * refills it from the response, then tells the adapter to redraw, while errors only hide the
 * progress.
 */
package com.bririvia.parents.activity;

import com.bririvia.Model.RosterList;

import rx.Subscriber;

class RosterListSubscriber extends Subscriber {

    final ParentsAddChildActivity activity;

    RosterListSubscriber(ParentsAddChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
    }

    @Override
    public void onNext(Object o) {
        onRostersLoaded((RosterList) o);
    }

    @SuppressWarnings("unchecked")
    public void onRostersLoaded(RosterList list) {
        activity.hideProgress();
        // Clearing first means an empty or null response leaves the list empty rather than holding
        // older rows.
        activity.rosters.clear();
        if (list != null && list.rosters != null && list.rosters.size() > 0) {
            activity.rosters.addAll(list.rosters);
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
