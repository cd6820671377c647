/*
 * Opens a read-only gallery, with no delete callback, at the tapped image over the layout's
 * imageUris.
 */
package com.bririvia.wutopon.widget;

import android.net.Uri;
import android.view.View;

/**
 * 点动态里的图片，从这张开始浏览全部图片（不能删除）
 */
class NewFriendGroupImageClickListener implements View.OnClickListener {
    final NewFriendGroupImagesLayout layout;

    NewFriendGroupImageClickListener(NewFriendGroupImagesLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The Uri is stored as the view's tag keyed by the view's own id; a tag of any other type
        // is ignored.
        Object uri = v.getTag(v.getId());
        if (uri instanceof Uri && layout.mGalleryDialog != null) {
            layout.mGalleryDialog.showGallery((Uri) uri, layout.imageUris, null);
        }
    }
}
