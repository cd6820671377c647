/*
 * Routes taps in the picker grid: a view tagged with a Uri under its own id opens the gallery over
 * mImageSet with delete enabled, and any other view requests a new image.
 */
package com.bririvia.wutopon.widget;

import android.net.Uri;
import android.view.View;

/**
 * 点图片打开图片浏览（可删除）；点“+”、提示文字或空白处请求添加图片
 */
class DynImageClickListener implements View.OnClickListener {
    final DynImageLayout layout;

    DynImageClickListener(DynImageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Views without an id count as add targets.
        Object tag = v.getId() != View.NO_ID ? v.getTag(v.getId()) : null;
        if (tag instanceof Uri) {
            if (layout.mGalleryDialog != null) {
                layout.mGalleryDialog.showGallery((Uri) tag, layout.mImageSet, layout.mDeleteListener);
            }
        } else if (layout.mOnAddImageListener != null) {
            layout.mOnAddImageListener.OnRequestAdd();
        }
    }
}
