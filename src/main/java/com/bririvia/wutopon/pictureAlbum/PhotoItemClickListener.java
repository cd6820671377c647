/*
 * Opens the detail screen for the tapped folder, passing its image paths and forwarding the
 * "exist_image_urls" that the album screen itself received, with request code 1 that
 * PhotoAlbumActivity.onActivityResult waits for.
 */
package com.bririvia.wutopon.pictureAlbum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoAlbumActivity activity;

    PhotoItemClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity.activity, PhotoAlbumDetailActivity.class);
        // The position indexes photoModels, the same list the grid adapter shows.
        intent.putStringArrayListExtra("image_urls", activity.photoModels.get(position).getList());
        intent.putStringArrayListExtra("exist_image_urls", activity.activity.getIntent().getStringArrayListExtra("exist_image_urls"));
        activity.activity.startActivityForResult(intent, 1);
    }
}
