/*
 * Negative-button handler for the picture screen's dialog; a click runs no code here, so no upload
 * is started.
 */
package com.bririvia.organization.activity.company;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final OrgAddOrgPictureActivity activity;
    DialogCancelListener(OrgAddOrgPictureActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
