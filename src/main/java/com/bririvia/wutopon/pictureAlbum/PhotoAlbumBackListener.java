package com.bririvia.wutopon.pictureAlbum;

import android.view.View;

/**
 * Closes the folder grid screen when its back control is clicked, without setting any result.
 */
class PhotoAlbumBackListener implements View.OnClickListener {
    final PhotoAlbumActivity activity;

    PhotoAlbumBackListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
