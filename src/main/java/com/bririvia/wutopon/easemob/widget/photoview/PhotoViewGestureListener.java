/*
 * Forwards long presses detected by a GestureDetector to the attacher's long-click listener,
 * passing the attacher's image view as the clicked view.
 */
package com.bririvia.wutopon.easemob.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势监听，监听长按
 * 
 */
class PhotoViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PhotoViewAttacher attacher;

    PhotoViewGestureListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    // 长按监听
    @Override
    public void onLongPress(MotionEvent e) {
        // Without a registered listener a long press does nothing.
        if (attacher.mLongClickListener != null) {
            attacher.mLongClickListener.onLongClick((View) attacher.mImageView.get());
        }
    }
}
