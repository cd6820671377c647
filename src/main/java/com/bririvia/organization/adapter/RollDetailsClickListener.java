/*
 * Forwards a checkbox tap to the adapter's ViewActionCallback with the row position converted to a
 * String, and does nothing when no callback was supplied.
 */
package com.bririvia.organization.adapter;

import android.view.View;

class RollDetailsClickListener implements View.OnClickListener {

    final int position;
    final RollDetailsAdapter adapter;

    RollDetailsClickListener(RollDetailsAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onViewAction(v, position + "");
        }
    }
}
