/*
 * Loads the roster list for OrgRosterLeaveChoiceActivity. onNext casts to RosterList, replaces the
 * activity's rosters with the list built by RosterCountList, and maps each roster id to its index.
 * Progress is hidden on completion or error, not in onNext.
 */
package com.bririvia.organization.activity.roster;

import com.bririvia.Model.Roster;
import com.bririvia.Model.RosterCountList;
import com.bririvia.Model.RosterList;

import rx.Subscriber;

/**
 * 列表观察者
 */

class RosterLeaveChoiceListSubscriber extends Subscriber {


    final OrgRosterLeaveChoiceActivity choiceActivity;

    RosterLeaveChoiceListSubscriber(OrgRosterLeaveChoiceActivity choiceActivity){
        this.choiceActivity=choiceActivity;
    }

    @Override
    public void onCompleted() {
       choiceActivity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        choiceActivity.hideProgress();
    }

    @Override
    public void onNext(Object o) {
        showRosterCounts((RosterList)o);
    }

    public void showRosterCounts(RosterList data){
        // Clearing first makes a reload replace entries rather than append. rosterPositions is
        // only written here, so an id seen again gets its new index.
        choiceActivity.rosters.clear();
        RosterCountList rosterCountList = new RosterCountList();
        choiceActivity.rosters.addAll(rosterCountList.getRosterList(data.rosters));
        if (choiceActivity.rosters != null && choiceActivity.rosters.size() > 0) {
            for (int i = 0; i < choiceActivity.rosters.size(); i++) {
                Roster roster = (Roster) choiceActivity.rosters.get(i);
                // The key is the id as a string, so id 7 at index 0 maps "7" to 0.
                choiceActivity.rosterPositions.put(roster.id + "", i);
            }
        }
        if (choiceActivity.adapter != null) {
            choiceActivity.adapter.notifyDataSetChanged();
        }
    }
}
