/*
 * Rounds the first operand down through double Math.floor, so 1.8 gives 1 and -1.2 gives -2,
 * ignoring the second operand.
 */
package com.android.appcommonlib.widget;

final class Floor extends FlexLayout.Operator {
    Floor(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return (float)Math.floor((double)first);
    }
}
