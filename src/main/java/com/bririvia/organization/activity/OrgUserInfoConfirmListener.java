/*
 * Handles a two-item dialog on OrgUserInfoActivity. Item 0 leads to the delete confirmation
 * dialog, and item 1 does nothing further.
 */
package com.bririvia.organization.activity;

import android.content.DialogInterface;

class OrgUserInfoConfirmListener implements DialogInterface.OnClickListener {

    final OrgUserInfoActivity activity;

    OrgUserInfoConfirmListener(OrgUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            activity.showDeleteDialog();
            break;
        case 1:
            break;
        }

    }
}
