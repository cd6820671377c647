/*
 * Click handler for a roster cell outside edit mode. It opens that roster through
 * OrgRosterAddActivity.startEdit with request code 4097, the same code the add button uses.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.Roster;
import com.bririvia.organization.activity.roster.OrgRosterAddActivity;

class LeaveEditListener implements View.OnClickListener {

    final Roster roster;
    final LeaveAdapter adapter;

    LeaveEditListener(LeaveAdapter adapter, Roster roster) {
        this.adapter = adapter;
        this.roster = roster;
    }

    @Override
    public void onClick(View v) {
        OrgRosterAddActivity.startEdit(adapter.activity, roster, 4097);
    }
}
