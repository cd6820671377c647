/*
 * Confirm-button handler that starts the organization change for the org_id held by its parent
 * ChangeOrgConfirmListener.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;

class ChangeOrgConfirmOkListener implements DialogInterface.OnClickListener {
    final ChangeOrgConfirmListener parent;
    ChangeOrgConfirmOkListener(ChangeOrgConfirmListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.orgItem.changeOrgThread(parent.orgInfo.org_id);
    }
}
