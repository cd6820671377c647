/*
 * Copies one download progress value into the file screen's progress bar; a new instance is built
 * for each onProgress call and run on the UI thread.
 */
package com.bririvia.wutopon.easemob.activity;

class FileDownloadProgressTask implements Runnable {
    final FileDownloadCallback owner;
    final int progress;

    FileDownloadProgressTask(FileDownloadCallback paramFileDownloadCallback, int paramInt) {
        this.owner = paramFileDownloadCallback;
        this.progress = paramInt;
    }

    @Override
    public void run() {
        this.owner.activity.progressBar.setProgress(this.progress);
    }
}
