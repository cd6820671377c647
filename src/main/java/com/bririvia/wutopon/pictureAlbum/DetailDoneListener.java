/*
 * Builds the final selection when the detail screen's done control is clicked. It takes the
 * checked images of the shown folder plus the earlier chosen paths from other folders, and returns
 * them under "image_urls" with RESULT_OK.
 */
package com.bririvia.wutopon.pictureAlbum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

class DetailDoneListener implements View.OnClickListener {
    final PhotoAlbumDetailActivity activity;

    DetailDoneListener(PhotoAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> images = new ArrayList<>();
        // Keys of the state map are positions into imageUrls, so each true entry maps back to one
        // path of this folder.
        for (Map.Entry<Integer, Boolean> entry : activity.adapter
                .getCheckedStates().entrySet()) {
            if (entry.getValue()) {
                images.add(activity.imageUrls.get(entry.getKey()));
            }
        }
        // onCreate already removed this folder's paths from existImageUrls, so an earlier chosen
        // image that is still checked is added once, and an unchecked one drops out.
        for (String url : activity.existImageUrls) {
            images.add(url);
        }
        Intent intent = new Intent();
        intent.setClass(activity.activity, PhotoAlbumActivity.class);
        intent.putStringArrayListExtra("image_urls", images);
        // PhotoAlbumActivity receives this as request 1 and passes the list on as its own result.
        activity.activity.setResult(Activity.RESULT_OK, intent);
        activity.activity.finish();
    }
}
