/*
 * Turns the download callbacks for a file into UI work on the file screen. Each callback hands a
 * task to runOnUiThread, so the progress bar, toast and finish all happen on the UI thread.
 */
package com.bririvia.wutopon.easemob.activity;

import com.easemob.EMCallBack;

class FileDownloadCallback implements EMCallBack {
    final ShowNormalFileActivity activity;

    FileDownloadCallback(ShowNormalFileActivity paramShowNormalFileActivity) {
        this.activity = paramShowNormalFileActivity;
    }

    @Override
    public void onError(final int paramInt, final String paramString) {
        // The numeric error code is not passed on; only the message reaches the toast.
        this.activity.runOnUiThread(new FileDownloadErrorTask(this, paramString));
    }

    @Override
    public void onProgress(final int paramInt, String paramString) {
        this.activity.runOnUiThread(new FileDownloadProgressTask(this, paramInt));
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new FileDownloadSuccessTask(this));
    }
}
