/*
 * Uploads one local image for OrgCurrentOrgActivity. It runs on whatever thread executes it, and
 * hands QiniuUploader a fresh ImageUploadCallback that writes the resulting URL back into the
 * activity's orgImg.
 */
package com.bririvia.organization.activity.company;

import com.bririvia.wutopon.image.QiniuUploader;

class ImageUploadTask implements Runnable
{
    final OrgCurrentOrgActivity activity;
    final String imagePath;

    ImageUploadTask(OrgCurrentOrgActivity activity, String imagePath)
    {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run()
    {
        //开始上传图片
        QiniuUploader.UploadCallback callback = new ImageUploadCallback(this);
        // Each run builds a new callback, so the same task can be run more than once.
        QiniuUploader.upload(activity, imagePath, callback);
    }
}
