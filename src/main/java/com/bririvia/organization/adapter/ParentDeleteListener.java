/*
 * Delete-button handler for user rows. It reports the row's bind-time position to the adapter's
 * IndexCallback, whose owner decides what that index removes.
 */
package com.bririvia.organization.adapter;

import android.view.View;

class ParentDeleteListener implements View.OnClickListener {
    final ParentAdapter adapter;
    final int position;

    ParentDeleteListener(ParentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onIndexSelected(position);
    }
}
