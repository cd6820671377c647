/*
 * Divides the first operand by the second in float, so a zero divisor gives infinity, or NaN when
 * both are zero.
 */
package com.android.appcommonlib.widget;

final class Divide extends FlexLayout.Operator {
    Divide(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first / second;
    }
}
