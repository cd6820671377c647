/*
 * Loads square video thumbnails into ImageViews through a memory cache and a two-thread pool.
 * loadImage tags the view with the path and either serves a cached bitmap at once or shows the
 * loading picture and queues a ThumbnailLoadTask. That task waits out any pause, builds the bitmap
 * with createThumbnail and hands it to deliver, which caches it and posts a ThumbnailShowTask to
 * the main thread. The view's tag is the shared state that both tasks check, so work for a reused
 * view is dropped.
 */
package com.bririvia.wutopon.easemob.Utils.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads video thumbnails, scaled to a square of the given size, into ImageViews off the UI thread
 * and keeps recent ones in memory. While paused (setPauseWork(true), e.g. during a fling) the
 * loads wait.
 */
public class ImageResizer {
    private final int imageSize;
    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseWorkLock = new Object();
    private boolean pauseWork = false;
    private int loadingImage;

    public ImageResizer(int imageSize) {
        this.imageSize = imageSize;
        // an eighth of the app's memory, counted in kilobytes
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        // For a 64 MB heap this limit is 67108864 / 1024 / 8 = 8192 KB.
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counted in the same unit as the limit: a 100 x 100 ARGB_8888 bitmap of 40000
                // bytes counts as 39.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Picture shown while a thumbnail loads.
     */
    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    /**
     * Shows the thumbnail of the video file; a view reused for another file before the load ends
     * keeps the newer file's picture.
     */
    public void loadImage(String videoPath, ImageView imageView) {
        // The tag is set before the cache check, so a load still running for this view's previous
        // path sees a different tag and drops its result.
        imageView.setTag(videoPath);
        Bitmap bitmap = memoryCache.get(videoPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageResource(loadingImage);
        executor.execute(new ThumbnailLoadTask(this, videoPath, imageView));
    }

    public void setPauseWork(boolean pauseWork) {
        synchronized (pauseWorkLock) {
            this.pauseWork = pauseWork;
            if (!pauseWork) {
                // Wakes every worker blocked in waitWhilePaused. Setting the flag to true needs no
                // signal, because workers check it before they decode.
                pauseWorkLock.notifyAll();
            }
        }
    }

    void waitWhilePaused() throws InterruptedException {
        synchronized (pauseWorkLock) {
            // A loop rather than a single check, so a spurious wakeup, or a pause set again before
            // the worker runs, sends the worker back to waiting.
            while (pauseWork) {
                pauseWorkLock.wait();
            }
        }
    }

    Bitmap createThumbnail(String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, imageSize, imageSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    void deliver(String videoPath, ImageView imageView, Bitmap bitmap) {
        memoryCache.put(videoPath, bitmap);
        mainHandler.post(new ThumbnailShowTask(videoPath, imageView, bitmap));
    }
}
