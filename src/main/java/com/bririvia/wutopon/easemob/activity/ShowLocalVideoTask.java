/*
 * Switches the video screen from loading to playback: the loading layout is hidden, the progress
 * bar is reset to zero, and the local file at localFilePath is shown.
 */
package com.bririvia.wutopon.easemob.activity;

import android.view.View;

class ShowLocalVideoTask implements Runnable {
    final LocalVideoHolder owner;

    ShowLocalVideoTask(LocalVideoHolder paramLocalVideoHolder) {
        this.owner = paramLocalVideoHolder;
    }

    @Override
    public void run() {
        this.owner.activity.loadingLayout.setVisibility(View.GONE);
        this.owner.activity.progressBar.setProgress(0);
        this.owner.activity.showLocalVideo(this.owner.activity.localFilePath);
    }
}
