/*
 * Runs on the UI thread after a failed video download, showing a short toast and closing the
 * ShowVideoActivity held by the LocalVideoHolder.
 */
package com.bririvia.wutopon.easemob.activity;

import android.widget.Toast;

import com.bririvia.wutopon.parent.R;

/**
 * Tells the user the video could not be downloaded and closes the viewer.
 */
class VideoDownloadFailedTask implements Runnable {
    final LocalVideoHolder owner;

    VideoDownloadFailedTask(LocalVideoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, R.string.im_video_download_failed, Toast.LENGTH_SHORT).show();
        owner.activity.finish();
    }
}
