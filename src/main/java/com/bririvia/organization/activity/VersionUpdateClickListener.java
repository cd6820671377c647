/*
 * Positive button of the update dialog. It replaces the dialog with a horizontal progress dialog
 * and starts an HttpAsyncTask on version_url, handing it that dialog and the activity.
 */
package com.bririvia.organization.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.utils.http.HttpAsyncTask;
import com.bririvia.Model.VersionInfo;
import com.bririvia.wutopon.parent.R;

class VersionUpdateClickListener implements DialogInterface.OnClickListener {

    final OrgTabVersionSubscriber owner;
    /**
     * True when update_flag is "1". The progress dialog is then made non-cancelable, so the
     * download cannot be backed out of.
     */
    final boolean dismissable;
    final VersionInfo info;

    VersionUpdateClickListener(OrgTabVersionSubscriber owner, boolean b, VersionInfo info) {
        this.owner = owner;
        this.dismissable = b;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(owner.activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载中,请稍候…");
        progressDialog.setIcon(R.drawable.ic_launcher);

        progressDialog.setProgress(100);
        progressDialog.setIndeterminate(false);
        if (dismissable) {
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        HttpAsyncTask updateAsyncTask = new HttpAsyncTask(progressDialog, owner.activity);
        updateAsyncTask.execute(info.version_url);
    }
}
