/*
 * Opens the leave screen from the roster activity, using that activity's mActivity as the launch
 * context.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

class OpenLeaveListener implements View.OnClickListener {

    final OrgRosterActivity activity;

    OpenLeaveListener(OrgRosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrgRosterLeaveActivity.start(activity.mActivity);
    }
}
