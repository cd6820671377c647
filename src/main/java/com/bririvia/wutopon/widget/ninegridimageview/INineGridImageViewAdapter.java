/*
 * Lets a NineGridImageView hand off work for each cell: subclasses must draw a data item into an
 * ImageView, may react to cell taps (ignored by default), and may replace the default
 * center-cropped GridImageView.
 */
package com.bririvia.wutopon.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class INineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected void onItemImageClick(Context context, int index, List<T> list) {

    }

    protected ImageView generateImageView(Context context) {
        GridImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

}
