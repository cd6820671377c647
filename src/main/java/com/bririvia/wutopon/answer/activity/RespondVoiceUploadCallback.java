/*
 * Records each uploaded voice recording for an answer. A non-empty URL becomes an AnswerImageInfo
 * with image_type "2" appended to answer.voice_list, and a failed file goes to
 * answer.errorVoiceList. Start and progress only log.
 */
package com.bririvia.wutopon.answer.activity;

import android.text.TextUtils;

import com.bririvia.wutopon.answer.model.AnswerImageInfo;
import com.bririvia.wutopon.image.QiniuUploader;

import java.io.File;

import com.android.appcommonlib.util.log.Logger;

class RespondVoiceUploadCallback implements QiniuUploader.UploadCallback {

    final AnswerRespondAddActivity.UploadRunnable draft;

    RespondVoiceUploadCallback(AnswerRespondAddActivity.UploadRunnable draft) {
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
        if (draft.answer != null && draft.answer.voice_list != null && !TextUtils.isEmpty(url)) {
            AnswerImageInfo image = new AnswerImageInfo();
            image.url = url;
            image.image_type = "2";
            draft.answer.voice_list.add(image);
        }
    }

    @Override
    public void onFailure(File src) {
        // 上传失败
        draft.answer.errorVoiceList.add(src);
    }
}
