/*
 * Opens the overdue edit screen for the pay cost activity's currently selected expire entry,
 * passing that entry's roster id and name plus the activity's roster.
 */
package com.bririvia.organization.overduecost.activity;

import android.view.View;

import com.bririvia.Model.ExpireInfo;

class EditPayClickListener implements View.OnClickListener {
    final PayCostActivity activity;

    EditPayClickListener(PayCostActivity payCostActivity) {
        activity = payCostActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.expireList != null) {
            // Nothing happens when the list is null or the selected index is past its end.
            if (activity.expireList.size() > activity.selectedIndex) {
                ExpireInfo info = activity.expireList.get(activity.selectedIndex);
                OverdueEditActviity.start(activity, info.roster_id, info.roster_name, activity.roster);
            }
        }
    }
}
