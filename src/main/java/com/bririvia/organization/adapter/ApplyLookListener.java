/*
 * Handles the dialog's look button. It clears the row selection with -1 and opens the audit screen
 * for the existing child the check found, with the add flag set to false.
 */
package com.bririvia.organization.adapter;

import android.content.DialogInterface;

import com.bririvia.Model.Roster;
import com.bririvia.organization.activity.roster.OrgRosterAddActivity;

class ApplyLookListener implements DialogInterface.OnClickListener{
    final ApplyRosterSubscriber subscriber;
    final Roster roster;
    ApplyLookListener(ApplyRosterSubscriber subscriber,Roster roster){
        this.subscriber=subscriber;
        this.roster=roster;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Here -1 means no row is selected, unlike the add path, which selects the clicked
        // position.
        subscriber.clickListener.adapter.presenter.setSelectedPosition(-1);
        OrgRosterAddActivity.startAudit(subscriber.clickListener.adapter.activity,roster,false);
    }
}
