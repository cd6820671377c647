/*
 * Submits a leave for the children picked on OrgRosterLeaveChoiceActivity.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

/**
 * 提交请假
 */

class RosterLeaveChoiceSubmitListener implements View.OnClickListener{

    final OrgRosterLeaveChoiceActivity choiceActivity;

    RosterLeaveChoiceSubmitListener(OrgRosterLeaveChoiceActivity choiceActivity){
        this.choiceActivity=choiceActivity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty selectedIds shows a prompt toast instead of calling submitLeave, so no
        // submit happens without a selection.
        if (choiceActivity.selectedIds != null && choiceActivity.selectedIds.size()>0) {
            choiceActivity.submitLeave(choiceActivity.selectedIds);
        } else {
            ToastUtil.showMessage(choiceActivity, choiceActivity.getString(R.string.org_roster_leave_choice_child_str));
        }
    }
}
