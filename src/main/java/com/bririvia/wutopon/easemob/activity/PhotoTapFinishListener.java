/*
 * Closes the big image screen on a tap on the photo; the tapped view and the two tap coordinates
 * are ignored.
 */
package com.bririvia.wutopon.easemob.activity;

import android.view.View;

import com.bririvia.wutopon.easemob.widget.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ShowBigImage activity;

    PhotoTapFinishListener(ShowBigImage paramShowBigImage) {
        this.activity = paramShowBigImage;
    }

    @Override
    public void onPhotoTap(View paramView, float paramFloat1, float paramFloat2) {
        this.activity.finish();
    }
}
