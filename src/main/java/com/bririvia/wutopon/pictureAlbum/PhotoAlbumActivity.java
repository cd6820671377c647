/*
 * Shows the device's images grouped by folder in a grid, each cell showing the folder's first
 * image, its image count and its folder name. Tapping a folder opens PhotoAlbumDetailActivity for
 * result with request code 1. When that returns RESULT_OK, the chosen path list is passed straight
 * back as this activity's own result under "image_urls" and this screen closes. If the media scan
 * fails, the grid is simply empty.
 */
package com.bririvia.wutopon.pictureAlbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;

public class PhotoAlbumActivity extends BaseActivity {
    /**
     * Set to this in onCreate; the listeners use it to start the detail screen and to read this
     * screen's intent.
     */
    Activity activity;
    private GridView gridView;
    private PhotoAlbumAdapter adapter;
    private View backButton;
    /**
     * Shared with PhotoItemClickListener, which indexes it by grid position, so it must stay the
     * same list the adapter shows.
     */
    ArrayList<PhotoModel> photoModels;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one PhotoItemClickListener uses; a cancelled detail screen
        // falls through to super and leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setClass(this, BasePictureActivity.class);
            intent.putStringArrayListExtra("image_urls", data.getStringArrayListExtra("image_urls"));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.photo_album_activity);
        gridView = (GridView) findViewById(R.id.photo_gridview);
        backButton = findViewById(R.id.title_left_arrow);
        backButton.setOnClickListener(new PhotoAlbumBackListener(this));

        PhotoScanner photoScanner = new PhotoScanner(activity.getContentResolver());
        // scanImages returns false on any exception, and then the partly built groups are dropped
        // in favour of an empty list.
        if (photoScanner.scanImages()) {
            photoModels = photoScanner.getPhotoModels();
        } else {
            photoModels = new ArrayList<>();
        }
        adapter = new PhotoAlbumAdapter(activity, photoModels);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result and reports the key as not consumed; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        else
            return super.onKeyDown(keyCode, event);
        return false;
    }

    private static class GridItemHolder {
        ImageView image;
        TextView countText;
        TextView pathText;
    }

    class PhotoAlbumAdapter extends BaseAdapter {
        private Context context;

        private ArrayList<PhotoModel> photoModels;

        public PhotoAlbumAdapter(Context context, ArrayList<PhotoModel> photoModels) {
            this.context = context;
            this.photoModels = photoModels;
        }

        /**
         * Safe to take index 0 because PhotoScanner creates every group with one path already in
         * it.
         */
        public String getFirstUrl(int position) {
            return photoModels.get(position).getList().get(0);
        }

        @Override
        public int getCount() {
            return photoModels == null ? 0 : photoModels.size();
        }

        @Override
        public Object getItem(int position) {
            return getFirstUrl(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder gridItemHolder;
            // A new cell's views are looked up once and kept in the tag; recycled cells reuse that
            // holder.
            if (convertView == null) {
                gridItemHolder = new GridItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.photo_album_griditem, parent, false);
                gridItemHolder.image = (ImageView) convertView.findViewById(R.id.img_view);
                gridItemHolder.countText = (TextView) convertView.findViewById(R.id.txt_count);
                gridItemHolder.pathText = (TextView) convertView.findViewById(R.id.txt_pathname);
                convertView.setTag(gridItemHolder);

            } else {
                gridItemHolder = (GridItemHolder) convertView.getTag();
            }
            String url = getFirstUrl(position);
            String count = photoModels.get(position).getList().size() + "";
            String pathName = photoModels.get(position).getRootPath();
            ImageLoaderUtil.displayImage3(activity, "file://" + url, gridItemHolder.image, R.drawable.default_avatar,
                    R.drawable.default_avatar);
            gridItemHolder.countText.setText(count);
            gridItemHolder.pathText.setText(pathName);
            return convertView;
        }

    }
}
