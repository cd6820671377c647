/*
 * Returns Float.NaN for any input, without reading the layout, index, axis or either operand.
 */
package com.android.appcommonlib.widget;

final class NanOp extends FlexLayout.Operator {
    NanOp(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return Float.NaN;
    }
}
