/*
 * Uploads local files to Qiniu storage through a cached UploadManager pointed at a configurable
 * host, and reports start, progress, success and failure for each file through UploadCallback.
 * Each file gets a key built from the current time and its name. A CountDownLatch sized to the
 * file count is counted down by each CompletionHandler, and off the main thread the caller blocks
 * until every file has finished. Success URLs join the saved token's domain, given a trailing
 * slash, with the key the server returns.
 */
package com.bririvia.wutopon.image;

import android.content.Context;
import android.os.Looper;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.QinNiuYunToken;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.utils.http.Configs;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 七牛云上传：逐个上传文件，等全部完成后才返回（调用方在返回后立即读取结果），所以要在子线程调用。
 * 上传地址取系统属性 qiniu.upload.host，默认是后台地址 Configs.ROOT。
 */
public class QiniuUploader {
    private static final String TAG = "ImageUploadUtil.java";

    /**
     * The cached manager and the host it was built for, both guarded by the class lock in
     * getUploadManager.
     */
    private static UploadManager uploadManager;
    private static String uploadHost;

    private static synchronized UploadManager getUploadManager() {
        String host = System.getProperty("qiniu.upload.host", Configs.ROOT);
        // Rebuilt whenever the property changes, so a new host applies from the next put.
        if (uploadManager == null || !host.equals(uploadHost)) {
            uploadHost = host;
            // The same host serves as both the main and the backup address.
            Zone zone = new Zone(new ServiceAddress(host), new ServiceAddress(host));
            // dns(null): the system's resolver, not the SDK's public DNS servers (the upload host is the local backend)
            Configuration config = new Configuration.Builder().zone(zone).dns(null).build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }

    /**
     * 用登录后保存的上传凭证上传一个本地文件
     */
    public static void upload(Context context, String localPath, UploadCallback callback) {
        QinNiuYunToken token = QinNiuYunToken.getInstance(context);
        List<File> files = new ArrayList<File>();
        files.add(new File(localPath));
        // With no saved token, a null token goes to the overload.
        upload(context, token != null ? token.token : null, files, callback);
    }

    public static void upload(Context context, String token, List<File> files, UploadCallback callback) {
        QinNiuYunToken qinNiuYunToken = QinNiuYunToken.getInstance(context);
        // With no saved domain, the URL passed to onSuccess is the bare key.
        String domain = qinNiuYunToken != null && qinNiuYunToken.domin != null ? qinNiuYunToken.domin : "";
        if (!domain.isEmpty() && !domain.endsWith("/")) {
            domain = domain + "/";
        }
        // 主线程上没法等待（七牛的回调也投递到主线程），只能异步完成
        boolean wait = Looper.myLooper() != Looper.getMainLooper();
        // An empty list gives a latch of zero, so await returns at once.
        CountDownLatch latch = new CountDownLatch(files.size());
        for (File file : files) {
            if (callback != null) {
                callback.onStart(file);
            }
            // A file photo.jpg becomes "<millis>_photo.jpg", using the time in milliseconds when
            // it is queued.
            String key = System.currentTimeMillis() + "_" + file.getName();
            UploadOptions options = new UploadOptions(null, null, false, new UploadProgressHandler(callback, file), null);
            getUploadManager().put(file, key, token, new CompletionHandler(file, domain, callback, latch), options);
        }
        if (wait) {
            try {
                // Waits for every CompletionHandler; on interrupt the flag is restored and the
                // method returns, possibly before all callbacks have run.
                latch.await();
            } catch (InterruptedException e) {
                Logger.error(TAG, "upload interrupted", e);
                Thread.currentThread().interrupt();
            }
        }
    }

    static final class CompletionHandler implements UpCompletionHandler {
        final File file;
        final String domain;
        final UploadCallback callback;
        final CountDownLatch latch;

        CompletionHandler(File file, String domain, UploadCallback callback, CountDownLatch latch) {
            this.file = file;
            this.domain = domain;
            this.callback = callback;
            this.latch = latch;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            try {
                Logger.debug(TAG, "complete -- key:" + key + " ,info:" + info);
                if (callback != null) {
                    if (info != null && info.isOK()) {
                        // The key the server saved is preferred over the requested one; with
                        // domain "cdn/" and key "k" the URL is "cdn/k".
                        String savedKey = response != null ? response.optString("key", key) : key;
                        callback.onSuccess(file, domain + savedKey);
                    } else {
                        callback.onFailure(file);
                    }
                }
            } finally {
                // Counted down even if a callback throws, so a waiting caller never hangs on this
                // file.
                latch.countDown();
            }
        }
    }

    public interface UploadCallback {
        void onStart(File file);

        void onProgress(File file, double percent);

        void onSuccess(File file, String url);

        void onFailure(File file);
    }
}
