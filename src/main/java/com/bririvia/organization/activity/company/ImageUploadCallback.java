package com.bririvia.organization.activity.company;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.image.QiniuUploader;
import com.bririvia.wutopon.parent.R;

import java.io.File;

/**
 * Upload listener for ImageUploadTask; only onSuccess changes state. A failed upload leaves orgImg
 * at its previous value, tells the user and shows that image again.
 */
class ImageUploadCallback implements QiniuUploader.UploadCallback
{
    final ImageUploadTask owner;

    ImageUploadCallback(ImageUploadTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStart(File imageFile)
    {
    }

    @Override
    public void onProgress(File imageFile, double percent)
    {
        Logger.info("上传图片進度：" + percent);
    }

    @Override
    public void onSuccess(File imageFile, String fileUrl)
    {
        // Stores the returned URL on the activity; a later upload that succeeds overwrites it.
        owner.activity.orgImg = fileUrl;
        Logger.info("上传成功之后的图片地址：" + fileUrl);
    }

    @Override
    public void onFailure(File imageFile)
    {
        ToastUtil.show(owner.activity, R.string.common_failure_str);
        ImageLoaderUtil.displayImage3(owner.activity, owner.activity.orgImg, owner.activity.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
    }
}
