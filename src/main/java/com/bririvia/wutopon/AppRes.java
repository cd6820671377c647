/*
 * Exposes the NineGridImageView attribute table from R.styleable through AppRes.Styleable. Widget
 * code reads the table through this holder rather than the generated class.
 */
package com.bririvia.wutopon;

import com.bririvia.wutopon.parent.R;

/**
 * Attribute tables of the app's own widgets, handed on from R.styleable (res/values/attrs_core.xml).
 */
public final class AppRes {

    public static final class Styleable {

        /**
         * 0 singleImgSize, 1 imgGap, 2 maxSize, 3 showStyle
         */
        public static final int[] NineGridImageView = R.styleable.NineGridImageView;
    }
}
