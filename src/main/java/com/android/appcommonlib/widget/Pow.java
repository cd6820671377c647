/*
 * Raises first to the power second in double via Math.pow and narrows to float, so (2, 10) gives
 * 1024 and (4, 0.5) gives 2.
 */
package com.android.appcommonlib.widget;

final class Pow extends FlexLayout.Operator {
    Pow(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return (float)Math.pow((double)first, (double)second);
    }
}
