/*
 * Closes the album detail screen when its back control is clicked, without setting any result for
 * the folder screen.
 */
package com.bririvia.wutopon.pictureAlbum;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    final PhotoAlbumDetailActivity activity;

    DetailBackListener(PhotoAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
