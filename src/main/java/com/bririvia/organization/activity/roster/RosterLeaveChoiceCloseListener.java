/*
 * Closes OrgRosterLeaveChoiceActivity when clicked, calling no submit.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

/**
 * 关闭事件
 */

class RosterLeaveChoiceCloseListener implements View.OnClickListener{

    final OrgRosterLeaveChoiceActivity choiceActivity;

    RosterLeaveChoiceCloseListener(OrgRosterLeaveChoiceActivity choiceActivity){
        this.choiceActivity=choiceActivity;
    }

    @Override
    public void onClick(View v) {
        choiceActivity.finish();
    }
}
