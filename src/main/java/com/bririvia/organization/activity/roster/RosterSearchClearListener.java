/*
 * Clears the query field on OrgRosterActivity and hides the keyboard through hideKeyboard3.
 * Clearing the text also notifies watchers on the field.
 */
package com.bririvia.organization.activity.roster;

import android.view.View;

/**
 *搜索清除点击监听
 */

class RosterSearchClearListener implements View.OnClickListener{

   final OrgRosterActivity activity;

    RosterSearchClearListener(OrgRosterActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryEdit.getText().clear();
        activity.hideKeyboard3();
    }
}
