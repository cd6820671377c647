package com.android.appcommonlib.widget;

final class Percent extends FlexLayout.Operator {
    Percent(String name, int ordinal, int priority, int arity, int kind) {
        super(name, ordinal, priority, arity, kind);
    }

    @Override
    public float apply(FlexLayout layout, int index, int axis, float first, float second) {
        float result;
        // axis 0 is relative to the layout width, otherwise to its height; -1 means not known yet
        if(axis == 0) {
            // E.g. width 400 and 25 gives 100; NaN until the width is known.
            result = layout.layoutWidth == -1?Float.NaN:layout.layoutWidth * first * 0.01F;
        } else {
            result = layout.layoutHeight == -1?Float.NaN:layout.layoutHeight * first * 0.01F;
        }

        return result;
    }
}
