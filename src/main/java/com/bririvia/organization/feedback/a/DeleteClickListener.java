/*
 * Click handler for a roster row's delete button: on click it hands the row position captured at
 * bind time to the adapter's index callback.
 */
package com.bririvia.organization.feedback.a;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    private final RosterDetailAdapter adapter;

    private final int position;

    public DeleteClickListener(RosterDetailAdapter adapter, int postition) {
        this.adapter = adapter;
        this.position = postition;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onIndexSelected(position);
    }
}
