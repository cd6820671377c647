/*
 * Runs on the resizer's pool. It blocks while loads are paused, then checks that the view still
 * waits for this path before the costly decode.
 */
package com.bririvia.wutopon.easemob.Utils.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Makes one video thumbnail on a worker thread, after any pause has ended.
 */
class ThumbnailLoadTask implements Runnable {
    final ImageResizer resizer;
    final String videoPath;
    final ImageView imageView;

    ThumbnailLoadTask(ImageResizer resizer, String videoPath, ImageView imageView) {
        this.resizer = resizer;
        this.videoPath = videoPath;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            resizer.waitWhilePaused();
        } catch (InterruptedException e) {
            // Interrupted while waiting, the task ends without loading, and the view keeps its
            // loading picture.
            return;
        }
        // the view already shows another file
        if (!videoPath.equals(imageView.getTag())) {
            return;
        }
        Bitmap bitmap = resizer.createThumbnail(videoPath);
        // When no frame could be read, nothing is cached or shown.
        if (bitmap != null) {
            resizer.deliver(videoPath, imageView, bitmap);
        }
    }
}
