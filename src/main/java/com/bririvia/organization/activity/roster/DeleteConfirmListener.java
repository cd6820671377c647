/*
 * Handles the confirm button of the tag-delete dialog by calling deleteTag on the details
 * activity, which it reaches through the stored click listener.
 */
package com.bririvia.organization.activity.roster;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final OrgRosterTagDetailsActivity.ClickListener clickListener;

    DeleteConfirmListener(OrgRosterTagDetailsActivity.ClickListener listener) {

        clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        clickListener.activity.deleteTag();
    }
}
