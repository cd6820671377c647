/*
 * Returns the first operand unchanged, ignoring the layout, index, axis and second operand.
 */
package com.android.appcommonlib.widget;

final class Identity extends FlexLayout.Operator {
    Identity(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first;
    }
}
