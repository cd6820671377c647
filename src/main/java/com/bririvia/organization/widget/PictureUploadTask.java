/*
 * Runnable that uploads one local image path for the roster layout and hands the outcome to a new
 * PictureUploadCallback bound to this task.
 */
package com.bririvia.organization.widget;

import com.bririvia.wutopon.image.QiniuUploader;

class PictureUploadTask implements Runnable {
    final OrgRosterAddChildLayout layout;
    final String path;
    PictureUploadTask(OrgRosterAddChildLayout orgRosterAddChildLayout, String path) {
        this.layout = orgRosterAddChildLayout;
        this.path = path;
    }
    @Override
    public void run() {
        QiniuUploader.upload(layout.getContext(),path, new PictureUploadCallback(this));//激活图片上传
    }
}
