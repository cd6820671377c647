/*
 * Dismiss handler for the picture screen's dialog; dismissing runs no code and leaves the
 * activity's upload state as it is.
 */
package com.bririvia.organization.activity.company;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final OrgAddOrgPictureActivity activity;
    DialogDismissListener(OrgAddOrgPictureActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onDismiss(DialogInterface arg0) {
    }

}
