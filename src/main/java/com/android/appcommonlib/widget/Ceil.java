/*
 * Rounds the first operand up to a whole number through double Math.ceil, so 1.2 gives 2 and -1.2
 * gives -1.
 */
package com.android.appcommonlib.widget;

final class Ceil extends FlexLayout.Operator {
    Ceil(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return (float)Math.ceil((double)first);
    }
}
