/*
 * Converts the first operand from dp to pixels with TypedValue.applyDimension unit 1
 * (COMPLEX_UNIT_DIP) and the layout's display metrics, so 10 at density 2 gives 20.
 */
package com.android.appcommonlib.widget;

import android.util.TypedValue;

final class DipToPx extends FlexLayout.Operator {
    DipToPx(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return TypedValue.applyDimension(1, first, layout.getResources().getDisplayMetrics());
    }
}
