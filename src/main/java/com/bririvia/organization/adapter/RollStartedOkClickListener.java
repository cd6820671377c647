/*
 * Opens OrgRollDetailsActivity for the adapter's CallInfo, then finishes the hosting activity so
 * it leaves the back stack.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.organization.activity.roll.OrgRollDetailsActivity;

class RollStartedOkClickListener implements View.OnClickListener {

    final RollStartedOkAdapter adapter;

    RollStartedOkClickListener(RollStartedOkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OrgRollDetailsActivity.start(v.getContext(), adapter.callInfo);
        if (adapter.activity != null) {
            adapter.activity.finish();
        }
    }
}
