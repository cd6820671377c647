/*
 * Runs after a file download succeeds, with the stored file and the activity as the helper's only
 * inputs; the screen closes once that call returns.
 */
package com.bririvia.wutopon.easemob.activity;

class FileDownloadSuccessTask implements Runnable {
    final FileDownloadCallback owner;

    FileDownloadSuccessTask(FileDownloadCallback paramFileDownloadCallback) {
        this.owner = paramFileDownloadCallback;
    }

    @Override
    public void run() {
        // open the downloaded file, then close this screen
        com.easemob.util.j.a(this.owner.activity.file, this.owner.activity);
        this.owner.activity.finish();
    }
}
