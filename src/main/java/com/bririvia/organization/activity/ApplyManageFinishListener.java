/*
 * Click listener that closes the ApplyManageActivity it was built with when any view it is
 * attached to is clicked.
 */
package com.bririvia.organization.activity;

import android.view.View;

class ApplyManageFinishListener implements View.OnClickListener {
    final ApplyManageActivity activity;

    ApplyManageFinishListener(ApplyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
