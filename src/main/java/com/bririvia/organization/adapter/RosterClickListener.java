/*
 * Row click handler for the roster list. It opens the bound roster through
 * OrgRosterAddActivity.startEdit with request code 4098, while the leave grid's edit listener uses
 * 4097.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.Roster;
import com.bririvia.organization.activity.roster.OrgRosterAddActivity;

class RosterClickListener implements View.OnClickListener {
    final RosterAdapter adapter;
    final Roster roster;

    RosterClickListener(RosterAdapter adapter, Roster roster) {
        this.adapter = adapter;
        this.roster = roster;
    }

    @Override
    public void onClick(View v) {
        OrgRosterAddActivity.startEdit(adapter.activity, roster, 4098);
    }
}
