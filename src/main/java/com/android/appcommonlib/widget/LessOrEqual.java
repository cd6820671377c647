/*
 * Returns 1 when first is at most second and 0 otherwise, so (2, 2) gives 1, while a NaN operand
 * makes the result NaN.
 */
package com.android.appcommonlib.widget;

final class LessOrEqual extends FlexLayout.Operator {
    LessOrEqual(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first == first && second == second ? (first <= second ? 1.0F : 0.0F) : Float.NaN;
    }
}
