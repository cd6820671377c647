/*
 * Multiplies the two operands in float, so NaN propagates and zero times infinity yields NaN.
 */
package com.android.appcommonlib.widget;

final class Multiply extends FlexLayout.Operator {
    Multiply(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first * second;
    }
}
