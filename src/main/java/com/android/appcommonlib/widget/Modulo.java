/*
 * Float remainder of first by second that keeps the first's sign, so -7 % 3 gives -1, and a zero
 * divisor gives NaN.
 */
package com.android.appcommonlib.widget;

final class Modulo extends FlexLayout.Operator {
    Modulo(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return first % second;
    }
}
