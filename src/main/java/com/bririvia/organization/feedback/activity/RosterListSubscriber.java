/*
 * Receives the full roster list and separates out the rosters that are not yet selected. Each
 * received roster whose id matches a selected roster's id is removed. The rest are added to both
 * unselectedRosters and candidateRosters, and then the selected adapter and the count text are
 * refreshed. Completion and errors only hide the progress indicator.
 */
package com.bririvia.organization.feedback.activity;

import com.bririvia.Model.Roster;
import com.bririvia.Model.RosterList;
import com.android.appcommonlib.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class RosterListSubscriber extends Subscriber {

    final FeedbackChoiceAcitivy  activity;

    RosterListSubscriber(FeedbackChoiceAcitivy activity) {
        this.activity = activity;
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
    public void onNext(Object rosterList) {
        // The item is cast to RosterList; any other type throws ClassCastException.
        onRosterList((RosterList) rosterList);
    }

    public void onRosterList(RosterList roList) {
        // unselectedRosters is cleared here, but candidateRosters is only added to.
        activity.unselectedRosters.clear();
        if (roList != null && roList.rosters != null && roList.rosters.size() > 0) {
            if (activity.selectedRosters != null && activity.selectedRosters.size() > 0) {
                List<Roster> rosterList = new ArrayList();
                for (int i = 0; i < roList.rosters.size(); i++) {
                    Roster mRoster = roList.rosters.get(i);
                    for (int j = 0; j < activity.selectedRosters.size(); j++) {
                        Roster sRoster = activity.selectedRosters.get(j);
                        // Ids are compared by their string forms, and a null id on either side
                        // never matches. Example: for received ids 1, 2 and 3 and a selected
                        // roster with id 2, rosters 1 and 3 remain.
                        if (mRoster.id != null && sRoster.id != null && mRoster.id.toString().equals(sRoster.id + "")) {
                            rosterList.add(mRoster);
                            break;
                        }
                    }
                }
                Logger.debug("反馈人员总数：" + roList.rosters.size());
                // Removes from the received list itself, before it is copied into the activity's
                // lists.
                roList.rosters.removeAll(rosterList);
                Logger.debug("反馈人员移除已选择人员剩余总数：" + roList.rosters.size());
            }
            activity.unselectedRosters.addAll(roList.rosters);
            activity.candidateRosters.addAll(roList.rosters);
        }
        // Runs even when the result was null or empty, so the adapter and the count are still
        // refreshed.
        if (activity.selectedAdapter != null) {
            activity.selectedAdapter.notifyDataSetChanged();
        }
        activity.updateCountText();
    }
}
