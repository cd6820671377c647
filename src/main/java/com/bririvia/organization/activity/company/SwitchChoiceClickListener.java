/*
 * Handler for the switch screen's choose button; a click only closes the activity, returning no
 * result.
 */
package com.bririvia.organization.activity.company;

import android.view.View;

class SwitchChoiceClickListener implements View.OnClickListener {
	final OrgSwitchOrgActivity activity;
	SwitchChoiceClickListener(OrgSwitchOrgActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
