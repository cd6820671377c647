/*
 * Returns 1 when the operands differ and 0 when equal, so 0.0 and -0.0 give 0, while a NaN operand
 * gives NaN, not 1.
 */
package com.android.appcommonlib.widget;

final class NotEqual extends FlexLayout.Operator {
    NotEqual(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first == first && second == second ? (first != second ? 1.0F : 0.0F) : Float.NaN;
    }
}
