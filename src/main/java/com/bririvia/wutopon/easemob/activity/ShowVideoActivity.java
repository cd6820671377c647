/*
 * Plays a video message in a VideoView, using the local path, remote URL and file name that launch
 * puts in the extras. An existing local file plays at once. Otherwise the video is downloaded to
 * localFilePath while the loading layout shows, and LocalVideoHolder reports progress, success and
 * failure to this activity on the UI thread. With neither path usable, the screen closes at once.
 * Playback pauses when the activity is paused.
 */
package com.bririvia.wutopon.easemob.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.bririvia.wutopon.parent.R;
import com.easemob.util.m;

import java.io.File;

/**
 * 播放视频消息：本地有文件直接播放，没有时先下载（显示进度）再播放。
 */
public class ShowVideoActivity extends BaseActivity {
    private static final String EXTRA_LOCAL_PATH = "localpath";
    private static final String EXTRA_REMOTE_PATH = "remotepath";
    private static final String EXTRA_FILE_NAME = "filename";

    View loadingLayout;
    ProgressBar progressBar;
    /**
     * The download target, which LocalVideoHolder also reads to delete a failed download.
     */
    String localFilePath;
    private VideoView videoView;

    public static void launch(Context context, String localPath, String remotePath, String fileName) {
        Intent intent = new Intent(context, ShowVideoActivity.class);
        intent.putExtra(EXTRA_LOCAL_PATH, localPath);
        intent.putExtra(EXTRA_REMOTE_PATH, remotePath);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_showvideo_activity);
        getTitleView().setVisibility(View.GONE);
        loadingLayout = findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        videoView = (VideoView) findViewById(R.id.video_view);

        String localPath = getIntent().getStringExtra(EXTRA_LOCAL_PATH);
        String remotePath = getIntent().getStringExtra(EXTRA_REMOTE_PATH);
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            localFilePath = localPath;
            showLocalVideo(localFilePath);
        } else if (!TextUtils.isEmpty(remotePath)) {
            String fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
            if (fileName != null) {
                // Only the last path segment of the name is kept, so a name with directory parts
                // stays in the target directory.
                fileName = new File(fileName).getName();
            }
            // An empty name, ".", or ".." is replaced by the current milliseconds plus ".mp4".
            if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                fileName = System.currentTimeMillis() + ".mp4";
            }
            // A given local path is reused as the target even though its file is missing;
            // otherwise the file name is joined with a slash onto the value of m.a().e().
            localFilePath = TextUtils.isEmpty(localPath) ? m.a().e() + "/" + fileName : localPath;
            loadingLayout.setVisibility(View.VISIBLE);
            // The bar starts at zero for each download; later values arrive through onProgress.
            progressBar.setProgress(0);
            IMHelpUtils.getInstance().downloadFile(remotePath, localFilePath, new LocalVideoHolder(this));
        } else {
            // With neither a local file nor a remote path there is nothing to play.
            finish();
        }
    }

    /**
     * Plays the video file here, with the standard play/pause controls.
     */
    void showLocalVideo(String localPath) {
        // Hides the loading layout in case it was shown for a download.
        loadingLayout.setVisibility(View.GONE);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.fromFile(new File(localPath)));
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the video is playing; a player that is idle or still loading is left
        // untouched.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
