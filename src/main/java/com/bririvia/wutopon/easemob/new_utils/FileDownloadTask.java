/*
 * Runnable run on IMHelpUtils' download thread. It fetches one URL with a blocking OkHttp call and
 * streams the body into the local file in 8 KB chunks. It reports a whole percent each time one
 * changes, then exactly one success or error through the SDK callback, all on that worker thread.
 */
package com.bririvia.wutopon.easemob.new_utils;

import com.easemob.EMCallBack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads one remote file to a local path, reporting whole percents as they change. A failed
 * download leaves its partial file for the caller to delete.
 */
class FileDownloadTask implements Runnable {
    /**
     * A single client is shared by every task, so its connection pool is reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    final String remoteUrl;
    final String localPath;
    final EMCallBack callback;

    FileDownloadTask(String remoteUrl, String localPath, EMCallBack callback) {
        this.remoteUrl = remoteUrl;
        this.localPath = localPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        InputStream in = null;
        OutputStream out = null;
        try {
            // execute blocks until headers arrive, which is why this task only runs off the main
            // thread.
            Response response = CLIENT.newCall(new Request.Builder().url(remoteUrl).build()).execute();
            if (!response.isSuccessful()) {
                // An HTTP failure such as 404 passes the status code and reason on; no local file
                // has been created at this point.
                callback.onError(response.code(), response.message());
                return;
            }
            File file = new File(localPath);
            File dir = file.getParentFile();
            // Missing parent directories are created before the stream opens, since
            // FileOutputStream cannot create them.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // -1 when the server sends no length; then total > 0 never holds, so no progress is
            // reported, but the download still completes.
            long total = response.body().contentLength();
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Long arithmetic keeps done * 100 from overflowing. Example: 8192 of 200000
                    // bytes gives 819200 / 200000 = 4.
                    int percent = (int) (done * 100 / total);
                    // Only changes are reported, so a 10 MB file read in 1280 chunks causes at
                    // most 101 progress calls.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress(percent, null);
                    }
                }
            }
            out.flush();
            // Reached only after the whole body has been written and flushed.
            callback.onSuccess();
        } catch (IOException e) {
            // Network and file errors report -1 with the exception's message, unlike HTTP errors,
            // which carry the server's code.
            callback.onError(-1, e.getMessage());
        } catch (IllegalArgumentException e) {
            // malformed url
            callback.onError(-1, e.getMessage());
        } finally {
            // Runs on every path; close errors are swallowed because the outcome has already been
            // reported.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
