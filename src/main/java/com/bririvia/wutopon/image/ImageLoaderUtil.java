package com.bririvia.wutopon.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.appcommonlib.util.log.Logger;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ImageLoaderUtil {
    public static String tag = "Imageload.java";

    /**
     * Shared between calls: displayImage2 overwrites it on every call, and init2 hands whatever it
     * holds at that moment to the loader as its default options.
     */
    private static DisplayImageOptions displayOptions;

    /**
     * Configures and initializes the singleton loader, with the disk cache kept under an
     * imageloader/Cache directory obtained from StorageUtils.
     */
    public static void init2(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");

        // 内存大小，单位byte
        int memoryCacheSize = 6 * 1024 * 1024;
        int memoryThreadCount = 3;

        // 硬盘大小
        int diskSize = 50 * 1024 * 1024;
        // The disk cache holds at most 50 MB (52,428,800 bytes) and at most 100 files, the memory
        // LRU 6 MB (6,291,456 bytes).
        int diskMaxFileCount = 100;

        // Thread priority works out to NORM_PRIORITY - 2 = 3, LIFO order loads the most recently
        // requested image first, and downloader timeouts are in milliseconds: 5 s to connect, 30 s
        // to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(memoryThreadCount)
                // 设置当前线程的优先级
                .threadPriority(Thread.NORM_PRIORITY - 2)

                // 同一个uri，只加载一种尺寸：
                .denyCacheImageMultipleSizesInMemory()

                //  保存到disk上的文件名的生成设置
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())


                // 图片缓存大小
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .memoryCacheSize(memoryCacheSize)
                .diskCacheSize(diskSize)

                .diskCacheFileCount(diskMaxFileCount)
                .memoryCacheSizePercentage(13)

                // 队列处理模式
                .tasksProcessingOrder(QueueProcessingType.LIFO)

                .diskCache(createDiskCache(cacheDir, diskSize, diskMaxFileCount))

                // 设置连接超时时间和读取超时时间
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))

                //默认的图片选项
                .defaultDisplayImageOptions(displayOptions)
                .build();

        // Applies the configuration to the shared singleton; display calls in this class rely on
        // this having happened first.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Prefers a size- and count-bounded LRU cache. Its constructor can throw IOException, in which
     * case an UnlimitedDiskCache with no size or file-count limit uses the same directory. The
     * null argument means no reserve directory.
     */
    private static DiskCache createDiskCache(File cacheDir, long maxSize, int maxFileCount) {
        try {
            return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), maxSize, maxFileCount);
        } catch (IOException e) {
            Logger.info(tag, "LruDiskCache init failed: " + e);
            return new UnlimitedDiskCache(cacheDir);
        }
    }

    /**
     * 显示图片
     */
    public static void displayImage3(Context context, String imageUrl, ImageView imageView,
                                    int loadingImageDefRes, int errImageDefRes) {
        // Passes no listeners, so the plain displayImage overload is used.
        displayImage2(context, imageUrl, imageView,  loadingImageDefRes,
                errImageDefRes, null, null);
    }

    /**
     * 显示图片，可传入加载回调和进度回调；本地路径会补上 file:// 前缀
     */
    public static void displayImage2(Context context, String imageUrl, ImageView imageView,
                                    int loadingImageDefRes, int errImageDefRes,
                                    ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener progressListener) {
        Logger.info(tag, "imageUrl ="+imageUrl +" ， ImageView="+imageView);
        // The loading resource serves as both the loading and the empty-URI placeholder, while
        // errImageDefRes is shown when loading fails.
        displayOptions = DisplayOptions
                .createOptions(loadingImageDefRes, loadingImageDefRes, errImageDefRes);

        String realImageUrl = imageUrl;
        if (!URLUtil.isHttpUrl(imageUrl) && !URLUtil.isHttpsUrl(imageUrl) && !TextUtils.isEmpty(imageUrl)&& false == imageUrl.startsWith("file://")) {
            realImageUrl = "file://"+imageUrl;
        }

        // A progress listener is used only when a loading listener is also given; passed alone, it
        // falls through to the plain overload and is never called.
        if (imageLoadingListener != null && progressListener != null) {
            ImageLoader.getInstance().displayImage(realImageUrl, imageView, displayOptions,
                    imageLoadingListener, progressListener);
        } else if (imageLoadingListener != null) {
            ImageLoader.getInstance().displayImage(realImageUrl, imageView, displayOptions, imageLoadingListener);
        } else {
            ImageLoader.getInstance().displayImage(realImageUrl, imageView, displayOptions);
        }
    }


    /**
     * Shows a percentage in the TextView while a download runs and hides it when loading ends in
     * any way; one instance can be passed as both listener arguments of displayImage2. With a null
     * TextView every callback only logs.
     */
    public static class ProgressTextListener implements ImageLoadingListener, ImageLoadingProgressListener {

        private TextView textView;

        public ProgressTextListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            Logger.debug(tag, "onLoadingCancelled, imageUri" + imageUri);
            // Every end state hides the text and resets it to 0%, so a reused view starts from 0%
            // on the next load.
            if (textView != null) {
                textView.setVisibility(View.GONE);
                textView.setText("0%");
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            Logger.debug(tag, "onLoadingComplete, imageUri" + imageUri);
            if (textView != null) {
                textView.setVisibility(View.GONE);
                textView.setText("0%");
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            Logger.debug(tag, "onLoadingFailed, imageUri" + imageUri);
            if (textView != null) {
                textView.setVisibility(View.GONE);
                textView.setText("0%");
            }
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            Logger.debug(tag, "onLoadingStarted, imageUri" + imageUri);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("0%");
            }
        }

        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {
            Logger.debug(tag, "onProgressUpdate, current:" + current
                    + " , imageUri" + imageUri);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                // Integer percentage, e.g. current 512 of total 2048 gives 51200 / 2048 = 25%; a
                // total of zero or less shows 0% and avoids division by zero.
                if (total > 0) {
                    textView.setText((current * 100 / total) + "%");
                } else {
                    textView.setText("0%");
                }
            }
        }

    }
}
