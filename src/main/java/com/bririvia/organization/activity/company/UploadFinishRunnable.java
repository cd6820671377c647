/*
 * Runs when an upload pass ends: it closes progress, clears the activity's uploading flag, then
 * opens the save dialog.
 */
package com.bririvia.organization.activity.company;

class UploadFinishRunnable implements Runnable {
    final OrgAddOrgPictureActivity.UploadRunnable owner;

    UploadFinishRunnable(OrgAddOrgPictureActivity.UploadRunnable owner) {
        this.owner=owner;
    }

    @Override
    public void run() {

        owner.activity.hideProgress();
        owner.activity.uploading = false;

        owner.activity.showSaveDialog();

    }
}
