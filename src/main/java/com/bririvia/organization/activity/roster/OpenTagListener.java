/*
 * Opens the tag management screen from the roster activity, using that activity's mActivity as the
 * launch context.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

class OpenTagListener implements View.OnClickListener {

    final OrgRosterActivity activity;

    OpenTagListener(OrgRosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrgRosterTagActivity.start(activity.mActivity);
    }
}
