/*
 * Builds Universal Image Loader display options that pair three placeholder drawables with memory
 * and disk caching, EXIF-aware decoding and RGB_565 bitmaps.
 */
package com.bririvia.wutopon.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示选项
 */
public class DisplayOptions {

    public static DisplayImageOptions defaultOptions = null;

    /**
     * 构造默认的图片显示配置
     */
    public static DisplayImageOptions createOptions(int loadingImageDefRes, int errImageDefRes, int unknowImageDefRes) {
       // Delegates with a radius of 0, so both overloads yield identical options.
       return createOptions(loadingImageDefRes, errImageDefRes, unknowImageDefRes, 0);
    }

    /**
     * 构造默认的图片显示配置，radius 未使用
     */
    public static DisplayImageOptions createOptions(int loadingImageDefRes, int errImageDefRes, int unknowImageDefRes,int radius) {
       // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, halving bitmap memory but
       // dropping alpha; each call builds a new options object.
       return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingImageDefRes)
                .showImageForEmptyUri(errImageDefRes)
                .showImageOnFail(unknowImageDefRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


}
