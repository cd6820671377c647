/*
 * Reacts to QiniuUploader events for one UploadImageRunnable and reaches the activity through that
 * task. On failure it shows a toast and reloads avatarView from avatarUrl, replacing the local
 * preview. On success it stores the returned URL. Progress is only logged and start is ignored.
 */
package com.bririvia.organization.activity;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.image.QiniuUploader;
import com.bririvia.wutopon.parent.R;

import java.io.File;

class UploadProgressCallback implements QiniuUploader.UploadCallback {
    final UploadImageRunnable uploadTask;

    UploadProgressCallback(UploadImageRunnable uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onFailure(File file) {
        ToastUtil.show(uploadTask.activity, R.string.common_failure_str);
        ImageLoaderUtil.displayImage3(uploadTask.activity, uploadTask.activity.avatarUrl, uploadTask.activity.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public void onStart(File file) {

    }

    @Override
    public void onProgress(File file, double v) {
        // The value v is logged exactly as the uploader reports it.
        Logger.log("上传图片進度：" + v);
    }

    @Override
    public void onSuccess(File file, String s) {
        // Only the URL is stored; avatarUrl keeps its previous value when an upload fails.
        uploadTask.activity.avatarUrl = s;
        Logger.log("上传成功之后的图片地址：" + s);
    }

}
