/*
 * Per-file callback for picture uploads through QiniuUploader: failed files are collected in the
 * activity's failedFiles, and each successful upload adds an OrgImageInfo whose url is the
 * returned key.
 */
package com.bririvia.organization.activity.company;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.OrgImageInfo;
import com.bririvia.wutopon.image.QiniuUploader;

import java.io.File;

class PictureUploadCallback implements QiniuUploader.UploadCallback {
    final OrgAddOrgPictureActivity.UploadRunnable holder;

    PictureUploadCallback(OrgAddOrgPictureActivity.UploadRunnable holder) {
        this.holder=holder;
    }

    @Override
    public void onStart(File file) {
    }

    @Override
    public void onFailure(File file) {
        holder.activity.failedFiles.add(file);
    }

    @Override
    public void onSuccess(File file, String key) {
        // A null target list or an empty key drops the result, so that file ends up in neither
        // list.
        if (holder.activity.orgImageInfos == null || TextUtils.isEmpty(key)) {
            return;
        }
        OrgImageInfo orgImgInfo = new OrgImageInfo();
        orgImgInfo.url = key;
        holder.activity.orgImageInfos.add(orgImgInfo);
    }

    @Override
    public void onProgress(File file, double percentage) {
        // Progress is only logged.
        Logger.debug("OrgAddOrgPictureActivity.java", "发送中,percent:" + percentage);
    }
}
