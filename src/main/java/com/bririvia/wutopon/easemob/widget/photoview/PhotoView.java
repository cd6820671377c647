/*
 * ImageView that hands its zooming to a PhotoViewAttacher created in the constructor and passes
 * tap listeners through to it. Each way of setting a picture calls the attacher's update
 * afterwards, which refits the new drawable and drops any zoom.
 */
package com.bririvia.wutopon.easemob.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed and dragged (through its PhotoViewAttacher); a new picture
 * resets the zoom.
 */
public class PhotoView extends ImageView {

    /**
     * Set at the end of the three-argument constructor and never replaced, so after construction
     * it is never null.
     */
    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Matrix scale type is required because the attacher draws the picture through the image
        // matrix.
        super.setScaleType(ScaleType.MATRIX);
        // The attacher installs itself as this view's touch and layout listener.
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // called by ImageView's constructor too, before the attacher exists
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            // Each image setter refreshes the attacher itself, so the fit is redone whichever way
            // the picture arrives.
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        // Forwarded to the attacher, which is set by the time any caller holds a finished view.
        mAttacher.setOnPhotoTapListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttacher.setOnViewTapListener(listener);
    }
}
