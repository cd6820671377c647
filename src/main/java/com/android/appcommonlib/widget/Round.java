/*
 * Rounds the first operand to the nearest int with halves going up, so 2.5 gives 3 and -2.5 gives
 * -2, then widens it back to float.
 */
package com.android.appcommonlib.widget;

final class Round extends FlexLayout.Operator {
    Round(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        return (float)Math.round(first);
    }
}
