/*
 * Receives the download callbacks for ShowBigImage's full-size picture and posts a matching task
 * for loaded, failed or progress to the activity's UI thread. prefix goes with each progress value
 * into its progress task.
 */
package com.bririvia.wutopon.easemob.activity;

import com.easemob.EMCallBack;

import java.io.File;

/**
 * Download callback of the full-size picture: each result is handed to the UI thread, where the
 * tasks update the viewer.
 */
class ImageDownloadHolder implements EMCallBack {
    final ShowBigImage activity;
    final String prefix;

    ImageDownloadHolder(ShowBigImage activity, String prefix) {
        this.activity = activity;
        this.prefix = prefix;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ImageLoadTask(this));
    }

    @Override
    public void onError(int code, String message) {
        // a partly written file would be shown as a broken picture next time
        File file = new File(activity.localFilePath);
        // Only a regular file at localFilePath is removed, and this happens before the failure
        // task is posted.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        activity.runOnUiThread(new ImageLoadFailedTask(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        activity.runOnUiThread(new DownloadProgressMessageTask(this, prefix, progress));
    }
}
