/*
 * After an image download completes, shows the local file in the big image view, with the default
 * avatar as both placeholder and error image. It then marks the image as downloaded and closes the
 * progress dialog.
 */
package com.bririvia.wutopon.easemob.activity;

import android.util.DisplayMetrics;

import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

class ImageLoadTask implements Runnable {
    final ImageDownloadHolder owner;

    ImageLoadTask(ImageDownloadHolder paramImageDownloadHolder) {
        this.owner = paramImageDownloadHolder;
    }

    @Override
    public void run() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        this.owner.activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int i = localDisplayMetrics.widthPixels;
        int j = localDisplayMetrics.heightPixels;
        ImageLoaderUtil.displayImage3(this.owner.activity.activity,
                this.owner.activity.localFilePath, this.owner.activity.image, R.drawable.im_default_avatar, R.drawable.im_default_avatar);
        this.owner.activity.isDownloaded = true;
        // The dialog may be null here, so it is dismissed only when set.
        if (this.owner.activity.pd != null)
            this.owner.activity.pd.dismiss();
    }
}
