/*
 * Returns the larger operand via Math.max, which gives NaN if either is NaN and ranks 0.0 above
 * -0.0.
 */
package com.android.appcommonlib.widget;

final class Max extends FlexLayout.Operator {
    Max(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return Math.max(first, second);
    }
}
