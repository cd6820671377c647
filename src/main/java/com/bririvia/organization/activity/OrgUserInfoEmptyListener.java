/*
 * Dialog button listener for OrgUserInfoActivity whose click runs no code of its own, leaving the
 * activity unchanged.
 */
package com.bririvia.organization.activity;

import android.content.DialogInterface;

class OrgUserInfoEmptyListener implements DialogInterface.OnClickListener{

    final OrgUserInfoActivity activity;

    OrgUserInfoEmptyListener(OrgUserInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
