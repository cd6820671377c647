/*
 * Converts the first operand from millimetres to pixels through TypedValue.applyDimension unit 5
 * (COMPLEX_UNIT_MM), scaling by xdpi / 25.4 from the layout's display metrics.
 */
package com.android.appcommonlib.widget;

import android.util.TypedValue;

final class MmToPx extends FlexLayout.Operator {
    MmToPx(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return TypedValue.applyDimension(5, first, layout.getResources().getDisplayMetrics());
    }
}
