/*
 * Logical OR over floats: NaN if either operand is NaN, otherwise 1 when at least one is nonzero,
 * so (0, -3) gives 1.
 */
package com.android.appcommonlib.widget;

final class Or extends FlexLayout.Operator {
    Or(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first == first && second == second ? ((first != 0.0F || second != 0.0F) ? 1.0F : 0.0F) : Float.NaN;
    }
}
