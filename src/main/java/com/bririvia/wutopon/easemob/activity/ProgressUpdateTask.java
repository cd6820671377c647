/*
 * Pushes one progress value into the video screen's progress bar; each value needs its own
 * instance.
 */
package com.bririvia.wutopon.easemob.activity;

class ProgressUpdateTask implements Runnable {
    final LocalVideoHolder owner;
    final int progress;

    ProgressUpdateTask(LocalVideoHolder paramLocalVideoHolder, int paramInt) {
        this.owner = paramLocalVideoHolder;
        this.progress = paramInt;
    }

    @Override
    public void run() {
        this.owner.activity.progressBar.setProgress(this.progress);
    }
}
