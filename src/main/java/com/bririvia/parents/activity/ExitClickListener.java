/*
 * Negative button of the update dialog. It dismisses the dialog, and when the update is forced it
 * also finishes the tab activity through the activity stack.
 */
package com.bririvia.parents.activity;

import android.content.DialogInterface;

import com.bririvia.wutopon.ActivityStack;

class ExitClickListener implements android.content.DialogInterface.OnClickListener {

    final VersionCheckSubscriber owner;
    final boolean forceExit;

    ExitClickListener(VersionCheckSubscriber owner, boolean forceExit) {
        this.owner = owner;
        this.forceExit = forceExit;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        if (forceExit) {
            ActivityStack.getInstance().finishActivity(owner.tabActivity);
            return;
        }
    }
}
