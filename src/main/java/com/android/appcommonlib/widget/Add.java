/*
 * Binary operator that sums both operands in float, so a NaN operand or opposite infinities give
 * NaN.
 */
package com.android.appcommonlib.widget;

final class Add extends FlexLayout.Operator {
    Add(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first + second;
    }
}
