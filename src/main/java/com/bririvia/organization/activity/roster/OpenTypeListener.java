/*
 * Opens the attendance type screen from the roster activity, using that activity's mActivity as
 * the launch context.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

class OpenTypeListener implements View.OnClickListener {

    final OrgRosterActivity activity;

    OpenTypeListener(OrgRosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrgRosterTypeActivity.start(activity.mActivity);
    }
}
