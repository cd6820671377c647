/*
 * Subtracts the second operand from the first in float, so NaN propagates and equal infinities
 * give NaN.
 */
package com.android.appcommonlib.widget;

final class Subtract extends FlexLayout.Operator {
    Subtract(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first - second;
    }
}
