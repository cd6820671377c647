/*
 * Holder type used by every adapter here; it adds nothing to CachedViewHolder and only passes the
 * row view up.
 */
package com.bririvia.wutopon.widget.recyclerView;

import android.view.View;

import com.android.appcommonlib.widget.RecyclerView.holder.CachedViewHolder;

public class ViewHolder extends CachedViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
