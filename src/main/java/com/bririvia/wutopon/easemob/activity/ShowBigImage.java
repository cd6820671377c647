/*
 * Shows one picture full screen in a zoomable PhotoView, using the local and remote paths that
 * launch puts in the intent extras. An existing local file is displayed at once. Otherwise the
 * remote picture is downloaded to localFilePath behind a ProgressDialog, and ImageDownloadHolder
 * receives the callbacks. A tap on the photo or beside it closes the screen through the two tap
 * listeners. Back returns RESULT_OK only when isDownloaded is set.
 */
package com.bririvia.wutopon.easemob.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.bririvia.wutopon.easemob.widget.photoview.PhotoView;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.io.File;

/**
 * 查看大图：显示本地图片，本地没有时先下载原图（进度显示在对话框里）。图片可缩放，单击关闭。
 */
public class ShowBigImage extends BaseActivity {
    /**
     * These keys are shared by launch and onCreate and must match between them.
     */
    private static final String EXTRA_LOCAL_PATH = "localUrl";
    private static final String EXTRA_REMOTE_PATH = "remotepath";

    ProgressDialog pd;
    ImageView image;
    int default_res = R.drawable.im_default_image;
    String localFilePath;
    boolean isDownloaded;
    Context activity;

    /**
     * Shows the picture at localPath; when that file is missing, downloads remotePath to it (or to
     * the cache) first.
     */
    public static void launch(Context context, String localPath, String remotePath) {
        Intent intent = new Intent(context, ShowBigImage.class);
        intent.putExtra(EXTRA_LOCAL_PATH, localPath);
        intent.putExtra(EXTRA_REMOTE_PATH, remotePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_show_big_image);
        getTitleView().setVisibility(View.GONE);
        // Kept as the Context handed to the image loader.
        activity = this;

        PhotoView photoView = (PhotoView) findViewById(R.id.image);
        photoView.setOnPhotoTapListener(new PhotoTapFinishListener(this));
        photoView.setOnViewTapListener(new ViewTapFinishListener(this));
        image = photoView;

        String localPath = getIntent().getStringExtra(EXTRA_LOCAL_PATH);
        String remotePath = getIntent().getStringExtra(EXTRA_REMOTE_PATH);
        // Three cases: an existing local file is shown, otherwise a known remote path is
        // downloaded, otherwise the default picture is shown. A missing local file with a remote
        // path set is downloaded to that same local path.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            localFilePath = localPath;
            ImageLoaderUtil.displayImage3(activity, localFilePath, image, default_res, default_res);
            isDownloaded = true;
        } else if (!TextUtils.isEmpty(remotePath)) {
            downloadImage(remotePath, localPath);
        } else {
            image.setImageResource(default_res);
        }
    }

    /**
     * Downloads the original picture with a progress dialog; a missing local path becomes a file
     * named after the remote one in the cache directory.
     */
    private void downloadImage(String remotePath, String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            // A remote path ending in chat/abc.jpg?x=1, for example, becomes abc.jpg in the cache
            // directory.
            localPath = new File(getCacheDir(), fileNameOf(remotePath)).getAbsolutePath();
        }
        localFilePath = localPath;
        String prefix = getString(R.string.im_download_the_pictures);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touches outside the dialog do not close it while the download runs. The text starts at
        // the prefix plus 0%, and the same prefix is handed to ImageDownloadHolder.
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(prefix + "0%");
        pd.show();
        IMHelpUtils.getInstance().downloadFile(remotePath, localFilePath, new ImageDownloadHolder(this, prefix));
    }

    private static String fileNameOf(String url) {
        // lastIndexOf gives -1 when there is no slash, so the whole string is kept. Any query part
        // is cut off after that.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // A name left empty, as for a URL ending in a slash, becomes image plus the current
        // milliseconds so the file still has a name.
        return TextUtils.isEmpty(name) ? "image" + System.currentTimeMillis() : name;
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a dialog still showing does not outlive the activity's window.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Without a shown picture the activity finishes with its default result.
        if (isDownloaded) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
