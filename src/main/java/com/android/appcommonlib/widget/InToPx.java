/*
 * Converts the first operand from inches to pixels via TypedValue.applyDimension unit 4
 * (COMPLEX_UNIT_IN), multiplying by the xdpi from the layout's display metrics.
 */
package com.android.appcommonlib.widget;

import android.util.TypedValue;

final class InToPx extends FlexLayout.Operator {
    InToPx(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return TypedValue.applyDimension(4, first, layout.getResources().getDisplayMetrics());
    }
}
