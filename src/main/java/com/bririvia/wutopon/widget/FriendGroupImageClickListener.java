/*
 * Opens a read-only gallery at the tapped image, over all of the post's images.
 */
package com.bririvia.wutopon.widget;

import android.view.View;

/**
 * 点动态里的图片，从这张开始浏览全部图片（不能删除）
 */
class FriendGroupImageClickListener implements View.OnClickListener {
    final FriendGroupImagesLayout layout;

    FriendGroupImageClickListener(FriendGroupImagesLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof FriendGroupImagesLayout.UriImageView && layout.mGalleryDialog != null) {
            // Passing a null delete listener is what leaves this gallery without a delete
            // callback.
            layout.mGalleryDialog.showGallery(((FriendGroupImagesLayout.UriImageView) v).getUri(), layout.imageUris, null);
        }
    }
}
