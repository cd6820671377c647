/*
 * Click handler for the two trailing buttons of the leave grid. Add opens the choice screen with
 * request code 4097, and remove switches the adapter into edit mode.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.organization.activity.roster.OrgRosterLeaveChoiceActivity;

class LeaveAddListener implements View.OnClickListener {
    final boolean isAdd;
    final LeaveAdapter adapter;

    LeaveAddListener(LeaveAdapter adapter, boolean isAdd) {
        this.adapter = adapter;
        this.isAdd = isAdd;
    }

    @Override
    public void onClick(View v) {
        if (isAdd) {
            OrgRosterLeaveChoiceActivity.start(adapter.activity
                    , 4097);
        } else {
            // Same effect as setEditMode(true): the flag is set, then all rows rebind.
            adapter.editMode = true;
            adapter.notifyDataSetChanged();
        }
    }
}
