/*
 * Returns the smaller operand via Math.min, so a NaN operand gives NaN, and -0.0 ranks below 0.0.
 */
package com.android.appcommonlib.widget;

final class Min extends FlexLayout.Operator {
    Min(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return Math.min(first, second);
    }
}
