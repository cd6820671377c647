/*
 * Finds child views of a RecyclerView item by id and keeps each found view in a sparse array keyed
 * by id, so later lookups for the same id skip the view-tree search. The overload that takes a
 * class delegates to the id-only lookup and casts its result.
 */
package com.android.appcommonlib.widget.RecyclerView.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.android.appcommonlib.util.log.Logger;

/**
 *
 * RecyclerView.ViewHolder的子类，缓存itemView中所有子view
 *
 */

public class CachedViewHolder
        extends RecyclerView.ViewHolder {
    private static final String TAG = CachedViewHolder.class.getSimpleName();
    private SparseArray<View> holder = null;

    public CachedViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T obtainView(int viewId) {
        // The cache is created on the first lookup, so a holder that never asks for a view
        // allocates no array.
        if (null == holder) holder = new SparseArray<>();

        View view = holder.get(viewId);

        if (null == view) {
            view = itemView.findViewById(viewId);

            // A missing id is logged and returns null without being cached, so every later call
            // for that id searches the tree again.
            if (null == view) {
                Logger.info(TAG, "no view that id is " + viewId);
                return null;
            }

            holder.put(viewId, view);
        }

        return (T) view;
    }

    public <T> T obtainView(int viewId, Class<T> type) {
        View view = obtainView(viewId);

        return null == view ?null :(T)view;
    }
}
