/*
 * Grid layout manager that passes only the context and the number of spans to its parent and adds
 * no behaviour of its own.
 */
package com.android.appcommonlib.widget.RecyclerView.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class SimpleGridLayoutManager
        extends GridLayoutManager {
    private static final String TAG = SimpleGridLayoutManager.class.getSimpleName();

    public SimpleGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
