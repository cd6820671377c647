/*
 * Click handler that starts uploading the selected pictures by passing each click to the
 * activity's uploadPictures.
 */
package com.bririvia.organization.activity.company;

import android.view.View;

class AddPictureActionListener implements View.OnClickListener {
	final OrgAddOrgPictureActivity activity;
	AddPictureActionListener(OrgAddOrgPictureActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.uploadPictures();
	}

}
