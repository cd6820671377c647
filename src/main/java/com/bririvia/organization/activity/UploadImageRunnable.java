/*
 * Runnable that uploads one image path through QiniuUploader, using the settings activity as the
 * context. Results go to a new UploadProgressCallback tied to this task.
 */
package com.bririvia.organization.activity;

import com.bririvia.wutopon.image.QiniuUploader;

class UploadImageRunnable implements Runnable {
    final OrgMeSettingActivity activity;
    final String imagePath;

    UploadImageRunnable(OrgMeSettingActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // The callback keeps this task so it can reach the activity later.
        UploadProgressCallback cb = new UploadProgressCallback(this);
        QiniuUploader.upload(activity.mActivity, imagePath, cb);
    }
}
