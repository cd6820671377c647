/*
 * Collects the result of each file upload for a question. A returned URL is wrapped in an
 * AnswerImageInfo and appended to the task's info.image_url, while a failed file goes into
 * info.errorImgList. Start and progress only log.
 */
package com.bririvia.wutopon.answer.activity;

import android.text.TextUtils;

import com.bririvia.wutopon.answer.model.AnswerImageInfo;
import com.bririvia.wutopon.image.QiniuUploader;

import java.io.File;

import com.android.appcommonlib.util.log.Logger;

class RequestUploadCallback implements QiniuUploader.UploadCallback {

    final AnswerRequestAddActivity.UploadTask draft;

    RequestUploadCallback(AnswerRequestAddActivity.UploadTask draft) {
        this.draft = draft;
    }

    @Override
    public void onStart(File src) {
        // 准备上传源文件
    }

    @Override
    public void onProgress(File src, double percent) {
        // 上传中
        Logger.debug("AnswerRequestAddActivity.java", "发送中,percent:" + percent);
    }

    @Override
    public void onSuccess(File src, String url) {
        // 上传成功
        if (draft.info != null && draft.info.image_url != null && !TextUtils.isEmpty(url)) {
            AnswerImageInfo image = new AnswerImageInfo();
            image.url = url;
            draft.info.image_url.add(image);
        }
    }

    @Override
    public void onFailure(File src) {
        // 上传失败
        draft.info.errorImgList.add(src);
    }
}
