/*
 * Converts the first operand from points to pixels with TypedValue.applyDimension unit 3
 * (COMPLEX_UNIT_PT), scaling by xdpi / 72 from the layout's display metrics.
 */
package com.android.appcommonlib.widget;

import android.util.TypedValue;

final class PtToPx extends FlexLayout.Operator {
    PtToPx(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return TypedValue.applyDimension(3, first, layout.getResources().getDisplayMetrics());
    }
}
