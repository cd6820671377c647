/*
 * Operator that returns the absolute value of the first operand, ignoring the layout, index, axis
 * and second operand.
 */
package com.android.appcommonlib.widget;

final class Abs extends FlexLayout.Operator {
    Abs(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return Math.abs(first);
    }
}
