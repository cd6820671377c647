/*
 * Positive button of the update dialog: it dismisses that dialog, shows a horizontal progress
 * dialog and starts HttpAsyncTask to download version_url. The progress dialog and the about
 * activity are both passed to the task.
 */
package com.bririvia.organization.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.bririvia.Model.VersionInfo;
import com.bririvia.wutopon.parent.R;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final VersionCheckSubscriber parent;
    final boolean isForce;
    final VersionInfo versionInfo;

    UpdateDownloadListener(VersionCheckSubscriber parent, boolean forceUpdate, VersionInfo versionInfo) {
        this.parent = parent;
        this.isForce = forceUpdate;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ProgressDialog progressDialog = new ProgressDialog(parent.aboutActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载中,请稍候…");
        progressDialog.setIcon(R.drawable.ic_launcher);
        progressDialog.setProgress(100);
        progressDialog.setIndeterminate(false);
        // For a forced update the progress dialog cannot be cancelled. Otherwise ProgressDialog
        // keeps its default cancelable setting.
        if (isForce) {
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // The download URL is the only parameter given to execute.
        new com.utils.http.HttpAsyncTask(progressDialog, parent.aboutActivity).execute(versionInfo.version_url);
    }
}
