/*
 * Records each uploaded answer image. A non-empty returned URL becomes an AnswerImageInfo appended
 * to answer.image_list, and a failed file is added to answer.errorImgList. Start and progress only
 * log.
 */
package com.bririvia.wutopon.answer.activity;

import android.text.TextUtils;

import com.bririvia.wutopon.answer.model.AnswerImageInfo;
import com.bririvia.wutopon.image.QiniuUploader;

import java.io.File;

import com.android.appcommonlib.util.log.Logger;

class RespondUploadCallback implements QiniuUploader.UploadCallback {

    final AnswerRespondAddActivity.UploadRunnable draft;

    RespondUploadCallback(AnswerRespondAddActivity.UploadRunnable draft) {
        this.draft = draft;
    }

    @Override
    public void onStart(File src) {
        // 准备上传源文件
    }

    @Override
    public void onProgress(File src, double percent) {
        // 上传中
        Logger.debug("AnswerRespondAddActivity.java", "发送中,percent:" + percent);
    }

    @Override
    public void onSuccess(File src, String url) {
        // 上传成功
        if (draft.answer != null && draft.answer.image_list != null && !TextUtils.isEmpty(url)) {
            AnswerImageInfo image = new AnswerImageInfo();
            image.url = url;
            // Type "1" marks an image entry; RespondVoiceUploadCallback uses "2" for the voice
            // files it adds to voice_list.
            image.image_type = "1";
            draft.answer.image_list.add(image);
        }
    }

    @Override
    public void onFailure(File src) {
        // 上传失败
        draft.answer.errorImgList.add(src);
    }
}
