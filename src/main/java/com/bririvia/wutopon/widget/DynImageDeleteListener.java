/*
 * Keeps the picker in step with deletions made in the gallery.
 */
package com.bririvia.wutopon.widget;

import android.net.Uri;

/**
 * 图片浏览里删除一张图后，从已选图片中去掉并重新排列
 */
class DynImageDeleteListener implements GalleryDialog.OnDeleteListener {
    final DynImageLayout layout;

    DynImageDeleteListener(DynImageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDeleteImage(Uri uri) {
        // remove returns false for a Uri not in the set, so a repeated delete skips the refresh.
        if (layout.mImageSet.remove(uri)) {
            layout.refreshAllImage();
        }
    }
}
