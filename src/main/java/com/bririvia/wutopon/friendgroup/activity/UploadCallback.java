/*
 * Collects the outcome of each image upload for a pending send. A successful upload adds the
 * server response as an ImgUrl to holder.entity.image_url. A failed upload records the file in
 * holder.entity.errorImgList, where the send code can check for failures.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.image.QiniuUploader;

import java.io.File;

class UploadCallback implements QiniuUploader.UploadCallback {
    final FriendGroupAddActivity.SendRunnable holder;
    UploadCallback(FriendGroupAddActivity.SendRunnable holder) {
        this.holder = holder;
    }
    @Override
    public void onStart(File file) {

    }

    @Override
    public void onProgress(File file, double percent) {
        Logger.info("FriendGroupAddActivity.java", "发送中,percent:" + percent);
    }

    @Override
    public void onSuccess(File file, String response) {
        // A success is dropped, not added, when the entity or its image_url list is null, or when
        // the response is empty.
        if (holder.entity != null && holder.entity.image_url != null && !TextUtils.isEmpty(response)) {
            FriendGroupAddActivity.ImgUrl imgUrl = new FriendGroupAddActivity.ImgUrl(response);
            holder.entity.image_url.add(imgUrl);
        }
    }

    @Override
    public void onFailure(File file) {
        // Unlike onSuccess, there is no null check here; holder.entity must be set before any
        // upload can fail.
        holder.entity.errorImgList.add(file);
    }
}
