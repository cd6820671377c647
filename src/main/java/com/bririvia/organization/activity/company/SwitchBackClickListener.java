/*
 * Back-button handler for the switch screen; a click closes the activity without setting a result.
 */
package com.bririvia.organization.activity.company;

import android.view.View;

class SwitchBackClickListener implements View.OnClickListener {
	final OrgSwitchOrgActivity activity;
	SwitchBackClickListener(OrgSwitchOrgActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
