/*
 * Closes the child details activity when the bound view is clicked.
 */
package com.bririvia.parents.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ParentsChildDetailsActivity activity;

    BackClickListener(ParentsChildDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
