/*
 * Adapts Qiniu upload progress events to QiniuUploader.UploadCallback, logging each event and
 * forwarding the percent together with the uploaded file; the upload key is only logged.
 */
package com.bririvia.wutopon.image;

import com.qiniu.android.storage.UpProgressHandler;

import com.android.appcommonlib.util.log.Logger;

import java.io.File;

final class UploadProgressHandler implements UpProgressHandler {
    final QiniuUploader.UploadCallback callback;
    final File file;


    UploadProgressHandler(QiniuUploader.UploadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void progress(String key, double percent) {
        Logger.debug("ImageUploadUtil.java", "UploadOptions -- progress -- key:" + key + " ,percent:" + percent);
        // A null callback is allowed; progress is then only logged.
        if (callback != null) {
            callback.onProgress(file, percent);
        }
    }
}
