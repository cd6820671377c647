/*
 * Handles the dialog's add button after the duplicate-child check found a match. It marks the row
 * as selected, moves the roster's id into apply_id, and opens the audit screen with the add flag
 * set to true.
 */
package com.bririvia.organization.adapter;

import android.content.DialogInterface;

import com.bririvia.organization.activity.roster.OrgRosterAddActivity;

class ApplyAddListener implements  DialogInterface.OnClickListener{
    final ApplyRosterSubscriber subscriber;
    ApplyAddListener(ApplyRosterSubscriber subscriber){
        this.subscriber=subscriber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        subscriber.clickListener.adapter.presenter.setSelectedPosition(subscriber.clickListener.position);
        // The move happens only while id is non-null, so a second click cannot overwrite apply_id
        // with null.
        if (subscriber.clickListener.roster.id!=null){
            subscriber.clickListener.roster.apply_id=subscriber.clickListener.roster.id;
            subscriber.clickListener.roster.id=null;
        }
        OrgRosterAddActivity.startAudit(subscriber.clickListener.adapter.activity,subscriber.clickListener.roster,true);
    }
}
