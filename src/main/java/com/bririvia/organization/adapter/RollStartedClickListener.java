/*
 * Opens OrgRosterAddActivity from the adapter's activity for the tapped row's child, passing
 * child_id as a String and the fixed argument 1.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.SignInfo;
import com.bririvia.organization.activity.roster.OrgRosterAddActivity;

class RollStartedClickListener implements View.OnClickListener {

    final RollStartedAdapter adapter;
    final SignInfo info;

    RollStartedClickListener(RollStartedAdapter adapter, SignInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        OrgRosterAddActivity.startWithId(adapter.activity, info.child_id + "", 1);
    }
}
