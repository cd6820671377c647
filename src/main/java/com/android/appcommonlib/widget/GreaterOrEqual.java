/*
 * Returns 1 when the first operand is at least the second and 0 otherwise, and NaN if either is
 * NaN, since x == x fails only for NaN.
 */
package com.android.appcommonlib.widget;

final class GreaterOrEqual extends FlexLayout.Operator {
    GreaterOrEqual(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first == first && second == second ? (first >= second ? 1.0F : 0.0F) : Float.NaN;
    }
}
