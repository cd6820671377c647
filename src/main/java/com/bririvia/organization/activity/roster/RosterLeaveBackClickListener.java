/*
 * Handles the back control on OrgRosterLeaveActivity.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

/**
 * 回退点击事件
 */

class RosterLeaveBackClickListener implements View.OnClickListener {

    final OrgRosterLeaveActivity leaveActivity;

    RosterLeaveBackClickListener(OrgRosterLeaveActivity leaveActivity){
        this.leaveActivity=leaveActivity;
    }

    @Override
    public void onClick(View v) {
        // While the adapter is in edit mode, back only leaves edit mode and keeps the screen open.
        // Otherwise it does the normal back navigation.
        if (leaveActivity.rosterAdapter != null && leaveActivity.rosterAdapter.isEditMode()) {
            leaveActivity.rosterAdapter.setEditMode(false);
        } else {
            leaveActivity.onBackPressed();
        }
    }
}
