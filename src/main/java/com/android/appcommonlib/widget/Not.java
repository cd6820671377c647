/*
 * Logical NOT: NaN stays NaN, zero (including -0.0) becomes 1 and any other number, infinity
 * included, becomes 0.
 */
package com.android.appcommonlib.widget;

final class Not extends FlexLayout.Operator {
    Not(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first != first ? Float.NaN : (float)(first == 0.0F ? 1 : 0);
    }
}
