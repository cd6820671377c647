/*
 * Per-image upload callback for a send task that collects results on the task's detail. Each
 * successful upload with a non-empty path appends a new image entry with that URL to
 * list_wt_image; this is skipped when the detail or the list is missing. Each failed file is added
 * to errorImgList. Progress is only logged.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.organization.feedback.model.FeedBackImageInfo;
import com.bririvia.wutopon.image.QiniuUploader;

import java.io.File;

class FeedbackImageUploadListener implements QiniuUploader.UploadCallback {

    FeedbackImageUploadListener(FeedbackAddActivity.UploadTask task) {
        this.uploadTask = task;
    }

    final FeedbackAddActivity.UploadTask uploadTask;

    @Override
    public void onStart(File img) {

    }

    @Override
    public void onProgress(File img, double percent) {
        Logger.debug("FeedbackAddActivity", "发送中,percent:" + percent);
    }

    @Override
    public void onSuccess(File img, String imgPath) {
        if (uploadTask.detail != null && uploadTask.detail.list_wt_image != null && !TextUtils.isEmpty(imgPath)) {
            FeedBackImageInfo imgInfo = new FeedBackImageInfo();
            imgInfo.url = imgPath;
            uploadTask.detail.list_wt_image.add(imgInfo);
        }
    }

    @Override
    public void onFailure(File img) {
        uploadTask.detail.errorImgList.add(img);
    }
}
