package com.bririvia.organization.activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.image.QiniuUploader;

import java.io.File;

class UploadProgressCallback implements QiniuUploader.UploadCallback {
    final UploadImageRunnable uploadTask;

    UploadProgressCallback(UploadImageRunnable uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onFailure(File file) {

    }

    @Override
    public void onStart(File file) {

    }

    @Override
    public void onProgress(File file, double v) {
        Logger.log("上传图片進度：" + v);
    }

    @Override
    public void onSuccess(File file, String s) {
        // Only the URL is stored; errors are ignored, so avatarUrl keeps its previous value when
        // an upload fails.
        uploadTask.activity.avatarUrl = s;
        Logger.log("上传成功之后的图片地址：" + s);
    }

}
