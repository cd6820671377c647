/*
 * Re-exports the CornerMarkRadioButton and DynImageLayout attribute tables from R.styleable.
 * Callers index the obtained TypedArray by the positions listed on each field, so those lists must
 * stay in line with the generated R.styleable indices.
 */
package com.bririvia.wutopon;

import com.bririvia.wutopon.parent.R;

/**
 * Attribute tables of the corner-mark tab button and the image picker, handed on from
 * R.styleable (res/values/attrs_core.xml).
 */
public final class AppStyleables {

    public static final class CornerMarkStyleables {

        /**
         * 0 gravity, 1 text, 2 textColor, 3 textSize, 4 marginRight, 5 marginLeft, 6 marginTop,
         * 7 background
         */
        public static final int[] CornerMarkRadioButton = R.styleable.CornerMarkRadioButton;

        /**
         * 0 add drawable, 1 side
         */
        public static final int[] DynImageLayout = R.styleable.DynImageLayout;
    }
}
