/*
 * Closes the big image screen on any tap reported on the image view, ignoring the tapped view and
 * the tap coordinates.
 */
package com.bririvia.wutopon.easemob.activity;

import android.view.View;

import com.bririvia.wutopon.easemob.widget.photoview.PhotoViewAttacher;

class ViewTapFinishListener implements PhotoViewAttacher.OnViewTapListener {
    final ShowBigImage activity;

    ViewTapFinishListener(ShowBigImage paramShowBigImage) {
        this.activity = paramShowBigImage;
    }

    @Override
    public void onViewTap(View paramView, float paramFloat1, float paramFloat2) {
        this.activity.finish();
    }
}
