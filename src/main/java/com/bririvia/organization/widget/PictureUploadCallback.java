/*
 * Upload listener created by PictureUploadTask. It reaches the roster layout through the task's
 * layout field and only logs progress.
 */
package com.bririvia.organization.widget;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.image.QiniuUploader;
import com.bririvia.wutopon.parent.R;

import java.io.File;

/**
 * Only a success writes back: it sets imgPath on the layout. A failure tells the user and shows
 * the avatar of imgPath again.
 */
class PictureUploadCallback implements QiniuUploader.UploadCallback {
    final PictureUploadTask task;


    PictureUploadCallback(PictureUploadTask pictureUploadTask) {
        this.task = pictureUploadTask;
    }

    @Override
    public void onStart(File paramFile) {


    }

    @Override
    public void onProgress(File paramFile, double paramDouble) {
        //上传进度回调
        Logger.log("\u4e0a\u4f20\u56fe\u7247\u9032\u5ea6\uff1a" + paramDouble);
    }

    /**
     * The string the uploader returns for the stored file is kept as imgPath, while paramFile is
     * not used.
     */
    @Override
    public void onSuccess(File paramFile, String paramString) {
        //上传成功回调
        task.layout.imgPath = paramString;
        Logger.log("\u4e0a\u4f20\u6210\u529f\u4e4b\u540e\u7684\u56fe\u7247\u5730\u5740\uff1a" + paramString);

    }

    @Override
    public void onFailure(File paramFile) {
        ToastUtil.show(task.layout.getContext(), R.string.common_failure_str);
        // Reloading imgPath puts the avatar of the stored path back in place of the local preview
        // that PicturePickCallback showed when the image was picked.
        ImageLoaderUtil.displayImage3(task.layout.getContext(), task.layout.imgPath, task.layout.mAvatarIV, R.drawable.default_avatar, R.drawable.default_avatar);
    }
}
