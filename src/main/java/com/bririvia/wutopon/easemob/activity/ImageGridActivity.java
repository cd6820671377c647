/*
 * Lists the device's videos from the media store in a grid and returns the chosen one to the
 * caller as a result with path and duration extras. Taps go through onItemClick: the first cell
 * starts the recorder for a result, videos over the size limit are refused with a toast, and any
 * other video ends the screen through returnVideo. Recorder results come back in onActivityResult,
 * which reads path and duration from the returned Uri. Thumbnail work in ImageResizer is paused
 * while the screen is hidden or another screen is opening, and resumed when it returns.
 */
package com.bririvia.wutopon.easemob.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.Activity.RecorderVideoActivity;
import com.bririvia.wutopon.easemob.Model.VideoEntity;
import com.bririvia.wutopon.easemob.Utils.util.ImageResizer;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频：网格列出手机里的视频（第一格是“拍摄”，打开录像界面）。选中或录好的视频以文件路径和时长
 * （毫秒）返回给聊天界面。
 */
public class ImageGridActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Result extra keys that the caller reads back by these names.
     */
    static final String EXTRA_PATH = "path";
    static final String EXTRA_DURATION = "dur";
    private static final int REQUEST_CODE_RECORD = 100;
    /** Videos above this size are not sent. */
    private static final long MAX_VIDEO_SIZE = 10 * 1024 * 1024;

    /**
     * Pixel size of one thumbnail and of the gap between thumbnails, from dimension resources.
     */
    int mImageThumbSize;
    int mImageThumbSpacing;
    ImageGridAdapter mAdapter;
    ImageResizer mImageResizer;
    /**
     * Filled once by loadVideos; the adapter is given this same list.
     */
    private final List<VideoEntity> videos = new ArrayList<VideoEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_image_grid_activity);
        getTitleView().setVisibility(View.GONE);
        findViewById(R.id.title_left_arrow).setOnClickListener(this);

        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.im_image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.im_image_thumbnail_spacing);
        mImageResizer = new ImageResizer(mImageThumbSize);
        mImageResizer.setLoadingImage(R.drawable.im_default_image);

        // Must run before the adapter is built so the adapter starts with the full list.
        loadVideos();
        mAdapter = new ImageGridAdapter(this, videos, mImageResizer);

        GridView gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new ImageGridScrollListener(this));
        // Registered on the view tree observer so the listener runs after layout, when the grid
        // has its measured size.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnCountLayoutListener(this, gridView));
    }

    /**
     * Reads the device's videos, newest first.
     */
    private void loadVideos() {
        ContentResolver resolver = getContentResolver();
        // No selection filter; DEFAULT_SORT_ORDER decides the order.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // A null cursor leaves the list empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoEntity entity = new VideoEntity();
            // Columns are read by their position in the projection: id, title, path, size,
            // duration.
            entity.ID = cursor.getInt(0);
            entity.title = cursor.getString(1);
            entity.filePath = cursor.getString(2);
            entity.size = cursor.getInt(3);
            entity.duration = cursor.getInt(4);
            videos.add(entity);
        }
        cursor.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImageResizer.setPauseWork(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Thumbnail work pauses while the screen is not in front.
        mImageResizer.setPauseWork(true);
    }

    @Override
    protected void onDestroy() {
        // lets waiting loads end
        mImageResizer.setPauseWork(false);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Paused before any branch; every path that stays on this screen resumes it, as the size
        // refusal here and onActivityResult do.
        mImageResizer.setPauseWork(true);
        // Position 0 is the record cell and never reaches getItem.
        if (position == 0) {
            startActivityForResult(new Intent(this, RecorderVideoActivity.class), REQUEST_CODE_RECORD);
            return;
        }
        VideoEntity video = mAdapter.getItem(position);
        // e.g. a 12 MB video is refused and the screen stays open.
        if (video.size > MAX_VIDEO_SIZE) {
            Toast.makeText(this, R.string.im_video_too_big, Toast.LENGTH_SHORT).show();
            mImageResizer.setPauseWork(false);
            return;
        }
        returnVideo(video.filePath, video.duration);
    }

    private void returnVideo(String path, int duration) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PATH, path);
        // Duration is in milliseconds, as the media store holds it.
        intent.putExtra(EXTRA_DURATION, duration);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumed on every return from the recorder, including a cancel, undoing the pause set in
        // onItemClick.
        mImageResizer.setPauseWork(false);
        if (requestCode != REQUEST_CODE_RECORD || resultCode != RESULT_OK || data == null) {
            return;
        }
        // the recorder returns the media-store Uri of the new video
        Uri uri = data.getParcelableExtra("uri");
        if (uri == null) {
            return;
        }
        Cursor cursor = getContentResolver().query(uri,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
        if (cursor == null) {
            return;
        }
        // An empty cursor returns nothing and leaves the screen open.
        if (cursor.moveToFirst()) {
            String path = cursor.getString(0);
            int duration = cursor.getInt(1);
            // The cursor is closed before returnVideo finishes the activity; the other branch
            // closes it as well.
            cursor.close();
            returnVideo(path, duration);
        } else {
            cursor.close();
        }
    }
}
