/*
 * Strict less-than giving 1 or 0, with (2, 2) giving 0; the x == x checks turn any NaN operand
 * into a NaN result.
 */
package com.android.appcommonlib.widget;

final class LessThan extends FlexLayout.Operator {
    LessThan(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first == first && second == second ? (first < second ? 1.0F : 0.0F) : Float.NaN;
    }
}
