/*
 * Streams the response body to disk in 8 KB chunks on the background thread, reports a percentage
 * through publishProgress, and returns the File, or null on any failure. onProgressUpdate and
 * onPostExecute run on the main thread and only touch the dialog and activity given to the second
 * constructor, so the no-argument form downloads without showing anything.
 */
package com.utils.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.android.appcommonlib.util.sdCard.SdCardUtil;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.parent.R;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads params[0] (a URL) into the file getFilePath(url, params[1]) ("apk" when no extension
 * is given), publishing the percentage done. Built with a ProgressDialog and an Activity it is the
 * version update: the dialog shows the progress and the downloaded APK is handed to the installer.
 */
public class HttpAsyncTask extends AsyncTask<Object, Integer, File> {
    /**
     * Both stay null with the no-argument constructor; every use below checks for that.
     */
    private ProgressDialog progressDialog;
    private Activity activity;

    public HttpAsyncTask() {
    }

    public HttpAsyncTask(ProgressDialog progressDialog, Activity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    /** Where url is stored: url.hashCode() + "." + ext in the app's files folder. */
    public String getFilePath(String url, String ext) {
        // The same URL and extension always map to the same file name, so a repeated download
        // overwrites the earlier file.
        return SdCardUtil.getFilePath(WTPApplication.getContext(), url.hashCode() + "." + ext);
    }

    @Override
    protected File doInBackground(Object... params) {
        String url = (String) params[0];
        String ext = params.length > 1 ? (String) params[1] : "apk";
        File file = new File(getFilePath(url, ext));
        InputStream in = null;
        OutputStream out = null;
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // Any status other than 200 counts as a failure. The output file has not been opened
            // yet, so nothing is written to disk.
            if (response.code() != 200) {
                Logger.log("download " + url + " failed: " + response.code());
                response.body().close();
                return null;
            }
            // contentLength is -1 when the server sends no length; the check inside the loop then
            // skips progress entirely.
            long total = response.body().contentLength();
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Multiplying before dividing, in long arithmetic, keeps the precision: 4096
                    // of 8192 bytes gives 409600 / 8192 = 50.
                    publishProgress((int) (done * 100 / total));
                }
            }
            return file;
        } catch (Exception e) {
            Logger.error("HttpAsyncTask", "download " + url + " failed", e);
            // Removes whatever part of the file was written before the failure.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressDialog != null) {
            progressDialog.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (activity == null) {
            return;
        }
        if (file == null) {
            ToastUtil.show(activity, R.string.download_failed_str);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type routes the file to the system installer.
        // FLAG_ACTIVITY_NEW_TASK lets it start as its own task.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
