/*
 * Click handler for a roster cell in edit mode. It hands the bound roster to the activity's
 * leaveRoster; the listener itself does not touch the adapter's list.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.Roster;

class LeaveDeleteListener implements View.OnClickListener {

    final Roster roster;
    final LeaveAdapter adapter;

    LeaveDeleteListener(LeaveAdapter adapter, Roster roster) {
        this.adapter = adapter;
        this.roster = roster;
    }
    @Override
    public void onClick(View v) {
        adapter.activity.leaveRoster(roster);
    }
}
