/*
 * Click handler for the cancel button of the tag-delete confirmation dialog; it keeps the details
 * screen's click listener, and pressing cancel runs no code.
 */
package com.bririvia.organization.activity.roster;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final OrgRosterTagDetailsActivity.ClickListener clickListener;

    CancelDialogListener(OrgRosterTagDetailsActivity.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
