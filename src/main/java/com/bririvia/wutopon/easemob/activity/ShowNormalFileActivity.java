/*
 * Opens a file message's file, using the local path, remote URL and file name that launch puts in
 * the extras. onCreate chooses the target File once. If that file already exists,
 * FileDownloadCallback.onSuccess is called directly; otherwise the file is downloaded to that path
 * with the same callback, so both routes end in one handler. The progress bar and the chosen file
 * stay in package-visible fields.
 */
package com.bririvia.wutopon.easemob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.easemob.new_model.IMFileMessageBody;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.bririvia.wutopon.parent.R;

import java.io.File;

/**
 * 打开文件消息：本地已有的文件直接用其他应用打开；否则先下载（显示进度），成功后打开。
 */
public class ShowNormalFileActivity extends BaseActivity {
    private static final String EXTRA_LOCAL_PATH = "localpath";
    private static final String EXTRA_REMOTE_PATH = "remotepath";
    private static final String EXTRA_FILE_NAME = "filename";

    ProgressBar progressBar;
    File file;

    public static void launch(Context context, IMFileMessageBody body) {
        Intent intent = new Intent(context, ShowNormalFileActivity.class);
        intent.putExtra(EXTRA_LOCAL_PATH, body.getLocalUrl());
        intent.putExtra(EXTRA_REMOTE_PATH, body.getRemoteUrl());
        intent.putExtra(EXTRA_FILE_NAME, body.getFileName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_show_file);
        getTitleView().setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        String fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
        String localPath = getIntent().getStringExtra(EXTRA_LOCAL_PATH);
        ((TextView) findViewById(R.id.tv_file_name)).setText(fileName);
        // A given local path is used as is, even when the file is missing; it then becomes the
        // download target.
        if (!TextUtils.isEmpty(localPath)) {
            file = new File(localPath);
        } else {
            // Only the last segment of the file name is kept, so "docs/report.pdf" becomes
            // "report.pdf". An empty name, ".", or ".." is replaced by the current milliseconds.
            String name = TextUtils.isEmpty(fileName) ? null : new File(fileName).getName();
            if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
                name = String.valueOf(System.currentTimeMillis());
            }
            // Uses the app's external files directory when one is available, and the internal
            // files directory otherwise.
            file = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), name);
        }
        FileDownloadCallback callback = new FileDownloadCallback(this);
        if (file.exists()) {
            // Here the handler runs synchronously in onCreate; on the download route its timing
            // depends on IMHelpUtils.
            callback.onSuccess();
        } else {
            IMHelpUtils.getInstance().downloadFile(getIntent().getStringExtra(EXTRA_REMOTE_PATH), file.getAbsolutePath(), callback);
        }
    }
}
