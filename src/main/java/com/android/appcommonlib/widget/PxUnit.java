/*
 * Passes the first operand through TypedValue.applyDimension unit 0 (COMPLEX_UNIT_PX), which
 * returns it unchanged, though fetching the display metrics still needs a layout.
 */
package com.android.appcommonlib.widget;

import android.util.TypedValue;

final class PxUnit extends FlexLayout.Operator {
    PxUnit(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return TypedValue.applyDimension(0, first, layout.getResources().getDisplayMetrics());
    }
}
