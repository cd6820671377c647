/*
 * Handles the result of changing one roster's leave status on OrgRosterLeaveActivity. On success
 * it marks the activity changed, shows a toast, removes that roster from the list and refreshes
 * the adapter. onError shows the failure toast.
 */
package com.bririvia.organization.activity.roster;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.Roster;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

/**
 * 更新观察者
 */

class RosterLeaveUpdateSubscriber extends Subscriber {

    final OrgRosterLeaveActivity leaveActivity;
    /**
     * The roster given at construction, which is removed from the list once the update succeeds.
     */
    final Roster roster;

    RosterLeaveUpdateSubscriber(OrgRosterLeaveActivity leaveActivity,Roster roster){
        this.leaveActivity=leaveActivity;
        this.roster=roster;
    }

    @Override
    public void onCompleted() {
       leaveActivity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
       leaveActivity.hideProgress();
        ToastUtil.showMessageRes(leaveActivity.mActivity, R.string.org_roster_leave_update_status_fail_str);
    }

    @Override
    public void onNext(Object o) {
        onUpdateSuccess((String) o);
    }

    public void onUpdateSuccess(String data){
        // Set before the list changes, so the activity can tell that its data was modified.
        leaveActivity.changed=true;
        ToastUtil.showMessageRes(leaveActivity.mActivity,R.string.org_roster_leave_update_status_suc_str);
        Logger.debug("修改之前" + leaveActivity.rosters.size());
        // remove matches by equals on the list's elements. If the roster is not found, nothing is
        // removed and the two logged sizes are equal.
        leaveActivity.rosters.remove(roster);
        Logger.debug("修改之后"+leaveActivity.rosters.size());
        if(leaveActivity.rosterAdapter!=null){
            leaveActivity.rosterAdapter.notifyDataSetChanged();
        }
    }
}
