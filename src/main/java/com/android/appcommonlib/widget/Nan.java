/*
 * Ignores every argument and returns Float.NaN, which the comparison and logic operators here pass
 * on as NaN.
 */
package com.android.appcommonlib.widget;

final class Nan extends FlexLayout.Operator {
    Nan(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return Float.NaN;
    }
}
