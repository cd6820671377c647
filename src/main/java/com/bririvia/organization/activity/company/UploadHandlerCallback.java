/*
 * Handles the upload-done message for the picture screen: whatever the message holds, it closes
 * progress, clears uploading, returns orgImageInfos under picList with RESULT_OK and finishes.
 */
package com.bririvia.organization.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class UploadHandlerCallback implements Handler.Callback {
    final OrgAddOrgPictureActivity activity;

    UploadHandlerCallback(OrgAddOrgPictureActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.hideProgress();
        activity.uploading = false;
        Intent intent = new Intent();
        intent.putExtra("picList", activity.orgImageInfos);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
