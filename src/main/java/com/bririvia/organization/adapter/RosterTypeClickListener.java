/*
 * Opens OrgRosterTypeDetailsActivity for a clicked roster type row, using the clicked view's
 * context.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.TypeInfo;
import com.bririvia.organization.activity.roster.OrgRosterTypeDetailsActivity;

class RosterTypeClickListener implements View.OnClickListener {
    final RosterTypeAdapter adapter;
    final int position;
    RosterTypeClickListener(RosterTypeAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // The entry is read from the adapter's current list at click time, so the item now at that
        // index is the one opened.
        TypeInfo typeInfo= adapter.types.get(position);
        OrgRosterTypeDetailsActivity.start(v.getContext(),typeInfo);
    }
}
