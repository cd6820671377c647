/*
 * Cancel on OrgRosterLeaveActivity turns off the adapter's edit mode. When the adapter is null or
 * not in edit mode, the click does nothing.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

/**
 *取消点击事件
 */

class RosterLeaveCancelClickListener implements View.OnClickListener{

    final OrgRosterLeaveActivity leaveActivity;

    RosterLeaveCancelClickListener(OrgRosterLeaveActivity leaveActivity){
        this.leaveActivity=leaveActivity;
    }

    @Override
    public void onClick(View v) {
        if (leaveActivity.rosterAdapter != null && leaveActivity.rosterAdapter.isEditMode()) {
            leaveActivity.rosterAdapter.setEditMode(false);
        }
    }
}
