/*
 * Positive-button handler for the picture screen's dialog; confirming starts the upload through
 * the activity's startUpload.
 */
package com.bririvia.organization.activity.company;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final OrgAddOrgPictureActivity activity;
    DialogConfirmListener(OrgAddOrgPictureActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startUpload();
    }

}
