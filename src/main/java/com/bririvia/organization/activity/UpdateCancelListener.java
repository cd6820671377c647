/*
 * Negative button of the update dialog: it dismisses the dialog and, for a forced update
 * (update_flag "1"), finishes the about activity through ActivityStack.
 */
package com.bririvia.organization.activity;

import android.content.DialogInterface;

import com.bririvia.Model.VersionInfo;
import com.bririvia.wutopon.ActivityStack;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final VersionCheckSubscriber parent;
    final VersionInfo versionInfo;

    UpdateCancelListener(VersionCheckSubscriber parent, VersionInfo versionInfo) {
        this.parent = parent;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // update_flag must be non-null here. This test matches the isForce check in
        // VersionCheckSubscriber, which also sets the button label to exit.
        if (versionInfo.update_flag.equals("1"))
            ActivityStack.getInstance().finishActivity(parent.aboutActivity);
    }
}
