/*
 * Negative button of the update dialog. It always dismisses the dialog. When update_flag is "1" it
 * also finishes the owning subscriber's activity through ActivityStack, so declining such an
 * update leaves that screen.
 */
package com.bririvia.organization.activity;

import android.content.DialogInterface;

import com.bririvia.Model.VersionInfo;
import com.bririvia.wutopon.ActivityStack;

class VersionCancelClickListener implements DialogInterface.OnClickListener {

    final OrgTabVersionSubscriber owner;
    final VersionInfo info;

    VersionCancelClickListener(OrgTabVersionSubscriber owner, VersionInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        boolean exit = info.update_flag.equals("1");
        if (exit) {
            ActivityStack.getInstance().finishActivity(owner.activity);
        }
    }
}
