/*
 * Logical AND over floats: NaN if either operand is NaN, otherwise 1 when both are nonzero, so (2,
 * 0.5) gives 1.
 */
package com.android.appcommonlib.widget;

final class And extends FlexLayout.Operator {
    And(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first == first && second == second ? ((first == 0.0F || second == 0.0F) ? 0.0F : 1.0F) : Float.NaN;
    }
}
