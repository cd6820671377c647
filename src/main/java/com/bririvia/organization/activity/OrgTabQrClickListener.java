/*
 * Maps a tap on an item in a list dialog of OrgTabActivty to a screen.
 */
package com.bririvia.organization.activity;

import android.content.DialogInterface;

import com.bririvia.organization.activity.company.OrgCurrentOrgActivity;
import com.bririvia.wutopon.Activity.QRCodeActivity;

class OrgTabQrClickListener implements DialogInterface.OnClickListener {

    final OrgTabActivty activity;

    OrgTabQrClickListener(OrgTabActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 opens the QR code screen, and item 2 opens OrgCurrentOrgActivity with null and
        // true. Any other index, including 1, does nothing here.
        if (which == 0) {
            QRCodeActivity.start(activity);
        } else if (which == 2) {
            OrgCurrentOrgActivity.start(activity, null, true);
        }
    }
}
