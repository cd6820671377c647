/*
 * Receives the download callbacks for a video that ShowVideoActivity is fetching, and posts each
 * one to the UI thread as a Runnable through runOnUiThread. Progress and success go to the viewer,
 * and a failure closes it.
 */
package com.bririvia.wutopon.easemob.activity;

import com.easemob.EMCallBack;

import java.io.File;

/**
 * Download callback of a video: progress and the finished file go to the viewer on the UI thread;
 * a failed download is deleted and closes the viewer.
 */
class LocalVideoHolder implements EMCallBack {
    final ShowVideoActivity activity;

    LocalVideoHolder(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ShowLocalVideoTask(this));
    }

    @Override
    public void onError(int code, String message) {
        // The partial file at the target path is removed first, so a later open does not find it
        // through the exists check and try to play an incomplete video.
        File file = new File(activity.localFilePath);
        if (file.exists()) {
            file.delete();
        }
        activity.runOnUiThread(new VideoDownloadFailedTask(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        activity.runOnUiThread(new ProgressUpdateTask(this, progress));
    }
}
