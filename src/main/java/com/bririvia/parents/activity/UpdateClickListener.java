/*
 * Positive button of the update dialog. It dismisses that dialog, shows a horizontal progress
 * dialog, and starts HttpAsyncTask on the version's download URL, handing it the progress dialog
 * and the tab activity.
 */
package com.bririvia.parents.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.utils.http.HttpAsyncTask;
import com.bririvia.Model.VersionInfo;
import com.bririvia.wutopon.parent.R;

class UpdateClickListener implements android.content.DialogInterface.OnClickListener {

    final VersionCheckSubscriber owner;
    final boolean forceUpdate;
    final VersionInfo info;

    UpdateClickListener(VersionCheckSubscriber owner, boolean forceUpdate, VersionInfo info) {
        this.owner = owner;
        this.forceUpdate = forceUpdate;
        this.info = info;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        // The progress dialog is attached to the tab activity, not to the dialog that was just
        // dismissed.
        ProgressDialog progressDialog = new ProgressDialog(owner.tabActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载中,请稍候…");
        progressDialog.setIcon(R.drawable.ic_launcher);
        progressDialog.setProgress(100);
        progressDialog.setIndeterminate(false);
        // A forced update makes the progress dialog non-cancelable, so back cannot close it during
        // the download. Otherwise the dialog's default cancelable setting stays.
        if (forceUpdate) {
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        HttpAsyncTask asyncTask = new HttpAsyncTask(progressDialog, owner.tabActivity);
        asyncTask.execute(info.version_url);
    }

}
