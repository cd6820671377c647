package com.bririvia.organization.activity.roster;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 确认监听器
 */

class RosterTagConfirmClickListener implements DialogInterface.OnClickListener{

    final OrgRosterTagActivity tagActivity;
    final EditText text;

    RosterTagConfirmClickListener(OrgRosterTagActivity tagActivity,EditText text){
        this.tagActivity=tagActivity;
        this.text=text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (text != null) {
           // Passes the text as typed, so it may be empty; any checks are left to addTag.
           tagActivity.addTag(text.getText().toString());
        }
        // Hides the keyboard in two ways, because the dialog's EditText may hold input focus.
        tagActivity.hideKeyboard();
        if (tagActivity.inputMethodManager != null && text != null) {
            tagActivity.inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
        }
    }
}
