/*
 * Click handler for the back control of the picture screen; each click is passed to the activity's
 * back method.
 */
package com.bririvia.organization.activity.company;

import android.view.View;

class AddPictureBackListener implements View.OnClickListener {
	final OrgAddOrgPictureActivity activity;
	AddPictureBackListener(OrgAddOrgPictureActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.back();
	}

}
