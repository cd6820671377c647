/*
 * Text listener that copies each edit into the activity's selectedName field.
 */
package com.bririvia.organization.activity.roll;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Takes the typed custom name as the chosen roll-call name.
 */
class NameTextWatcher implements TextWatcher {

	final OrgRollAddActivity activity;

	NameTextWatcher(OrgRollAddActivity activity) {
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
		// Runs after every change with the full current text, so clearing the field leaves an
		// empty string, not the previous name.
		activity.selectedName = s.toString();
	}
}
