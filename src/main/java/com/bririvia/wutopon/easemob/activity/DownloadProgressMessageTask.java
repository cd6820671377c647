/*
 * Updates the image download dialog's message to the given prefix followed by the percentage, so a
 * percent of 45 shows as the prefix then 45%.
 */
package com.bririvia.wutopon.easemob.activity;

class DownloadProgressMessageTask implements Runnable {
    final ImageDownloadHolder owner;
    final String prefix;
    final int percent;

    DownloadProgressMessageTask(ImageDownloadHolder paramImageDownloadHolder, String paramString, int paramInt) {
        this.owner = paramImageDownloadHolder;
        this.prefix = paramString;
        this.percent = paramInt;
    }

    @Override
    public void run() {
        this.owner.activity.pd.setMessage(this.prefix + this.percent + "%");
    }
}
