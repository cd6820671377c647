/*
 * Filters the roster list on OrgRosterLeaveChoiceActivity each time the search text changes. It
 * also shows the clear button only while there is text.
 */
package com.bririvia.organization.activity.roster;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索监听类
 */

class RosterLeaveChoiceSearchWatcher implements TextWatcher{

    final OrgRosterLeaveChoiceActivity choiceActivity;

    RosterLeaveChoiceSearchWatcher(OrgRosterLeaveChoiceActivity choiceActivity){
        this.choiceActivity=choiceActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (choiceActivity.adapter != null) {
            // The filter text is read from searchEdit, not from charSequence. A null Editable
            // sends an empty string to the filter.
            String text = "";
            if (choiceActivity.searchEdit.getText() != null) {
                text = choiceActivity.searchEdit.getText().toString();
            }
            choiceActivity.adapter.getFilter().filter(text);
        }
        // INVISIBLE keeps the button's space in the layout, so the field does not shift when it
        // toggles.
        if (charSequence.length() > 0) {
            choiceActivity.searchClearButton.setVisibility(View.VISIBLE);
        } else {
           choiceActivity.searchClearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
