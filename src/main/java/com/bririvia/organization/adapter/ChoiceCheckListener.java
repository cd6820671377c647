/*
 * Handles a click on a leave-choice row. It flips that row's check flag, rebinds the list and
 * passes the new state to the adapter's callback if one is set.
 */
package com.bririvia.organization.adapter;

import android.view.View;

class ChoiceCheckListener implements View.OnClickListener {
    final int position;
    final LeaveChoiceAdapter adapter;

    ChoiceCheckListener(LeaveChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at bind time and indexes shownRosters, the displayed list, so
        // under a search it names a row of the search result.
        adapter.shownRosters.get(position).hasCheck = !adapter.shownRosters.get(position).hasCheck;
        adapter.notifyDataSetChanged();
        if (adapter.checkListener != null) {
            adapter.checkListener.onRosterChecked(adapter.shownRosters.get(position), adapter.shownRosters.get(position).hasCheck);
        }
    }
}
