/*
 * Handles cancel in the tag input dialog on OrgRosterTagActivity. No tag is added, and only the
 * keyboard is hidden.
 */
package com.bririvia.organization.activity.roster;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 取消监听器
 */

class RosterTagCancelClickListener implements DialogInterface.OnClickListener{
    final OrgRosterTagActivity tagActivity;
    final EditText text;

    RosterTagCancelClickListener(OrgRosterTagActivity tagActivity,EditText text){
        this.tagActivity=tagActivity;
        this.text=text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       tagActivity.hideKeyboard();
        // Besides the activity's own hideKeyboard, the input method is asked to hide using the
        // EditText's own window token. This step is skipped if either of them is null.
        if (tagActivity.inputMethodManager != null && text != null) {
            tagActivity.inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
        }
    }
}
