/*
 * On a failed image download, dismisses the progress dialog and shows the screen's default_res
 * image instead.
 */
package com.bririvia.wutopon.easemob.activity;

class ImageLoadFailedTask implements Runnable {
    final ImageDownloadHolder owner;

    ImageLoadFailedTask(ImageDownloadHolder paramImageDownloadHolder) {
        this.owner = paramImageDownloadHolder;
    }

    @Override
    public void run() {
        this.owner.activity.pd.dismiss();
        this.owner.activity.image.setImageResource(this.owner.activity.default_res);
    }
}
