/*
 * Confirms a removal on OrgUserInfoActivity. For any button it is attached to, isParent picks
 * between removing the parent and removing the workmate.
 */
package com.bririvia.organization.activity;

import android.content.DialogInterface;

class OrgUserInfoToggleListener implements DialogInterface.OnClickListener{

    final OrgUserInfoActivity activity;

    OrgUserInfoToggleListener(OrgUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.isParent) {
            activity.removeParent();
        } else {
            activity.removeWorkmate();
        }
    }
}
