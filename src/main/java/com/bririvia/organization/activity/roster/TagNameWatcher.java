/*
 * Keeps the clear button for the tag name in OrgRosterTagDetailsActivity in step with the text
 * after every edit.
 */
package com.bririvia.organization.activity.roster;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the tag name only while there is a name to clear.
 */
class TagNameWatcher implements TextWatcher {

    final OrgRosterTagDetailsActivity activity;

    TagNameWatcher(OrgRosterTagDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the field does not shift when
        // the text becomes empty.
        activity.headDeleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
