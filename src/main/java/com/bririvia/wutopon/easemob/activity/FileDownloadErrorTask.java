/*
 * Handles a failed file download: it removes any partial file, shows the failure text followed by
 * the error message, and closes the screen.
 */
package com.bririvia.wutopon.easemob.activity;

import android.widget.Toast;

import com.bririvia.wutopon.parent.R;

class FileDownloadErrorTask implements Runnable {
    final FileDownloadCallback owner;
    final String errorMessage;

    FileDownloadErrorTask(FileDownloadCallback paramFileDownloadCallback, String paramString) {
        this.owner = paramFileDownloadCallback;
        this.errorMessage = paramString;
    }

    @Override
    public void run() {
        // Each check guards the delete: a null field, a file that was never created, or a
        // directory is left alone.
        if ((this.owner.activity.file != null) && (this.owner.activity.file.exists()) && (this.owner.activity.file.isFile()))
            this.owner.activity.file.delete();
        String str = this.owner.activity.getResources().getString(R.string.im_Failed_to_download_file);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.owner.activity, str + this.errorMessage, 0).show();
        this.owner.activity.finish();
    }
}
