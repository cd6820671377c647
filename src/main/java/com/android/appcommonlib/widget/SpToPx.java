/*
 * Converts the first operand from sp to pixels with TypedValue.applyDimension unit 2
 * (COMPLEX_UNIT_SP), using scaledDensity, which includes the user's font scale.
 */
package com.android.appcommonlib.widget;

import android.util.TypedValue;

final class SpToPx extends FlexLayout.Operator {
    SpToPx(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return TypedValue.applyDimension(2, first, layout.getResources().getDisplayMetrics());
    }
}
