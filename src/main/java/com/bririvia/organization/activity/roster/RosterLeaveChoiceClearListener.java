/*
 * Empties the search field on OrgRosterLeaveChoiceActivity and hides the keyboard. Clearing the
 * text also notifies any text watcher on that field.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

/**
 * 清除按钮点击事件
 */

class RosterLeaveChoiceClearListener implements View.OnClickListener {


    final OrgRosterLeaveChoiceActivity choiceActivity;

    RosterLeaveChoiceClearListener(OrgRosterLeaveChoiceActivity choiceActivity){
        this.choiceActivity=choiceActivity;
    }

    @Override
    public void onClick(View v) {
        choiceActivity.searchEdit.getText().clear();
        choiceActivity.hideKeyboard();
    }
}
