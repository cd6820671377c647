/*
 * Posted to the main looper by deliver. The tag is checked again here because the view may have
 * been bound to another path while the bitmap was decoding.
 */
package com.bririvia.wutopon.easemob.Utils.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a finished thumbnail into its view on the UI thread, unless the view shows another file
 * by now.
 */
class ThumbnailShowTask implements Runnable {
    final String videoPath;
    final ImageView imageView;
    final Bitmap bitmap;

    ThumbnailShowTask(String videoPath, ImageView imageView, Bitmap bitmap) {
        this.videoPath = videoPath;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (videoPath.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
