/*
 * Filters OrgRosterActivity's roster adapter with the current query on each text change and
 * toggles the clear button.
 */
package com.bririvia.organization.activity.roster;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索监听类
 */

class RosterSearchWatcher implements TextWatcher{

  final OrgRosterActivity activity;

    RosterSearchWatcher(OrgRosterActivity activity){
        this.activity=activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if(activity.rosterAdapter!=null){
            // The filter gets the text read from queryEdit, or an empty string when its Editable
            // is null.
            String text="";
            if(activity.queryEdit.getText()!=null){
                text=activity.queryEdit.getText().toString();
            }
            activity.rosterAdapter.getFilter().filter(text);
        }
        // The button shows while charSequence is non-empty. When it is empty the button becomes
        // INVISIBLE, which keeps its layout space.
        if(charSequence.length()>0){
            activity.clearButton.setVisibility(View.VISIBLE);
        }else{
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
