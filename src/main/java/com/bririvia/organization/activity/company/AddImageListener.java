/*
 * Bridges the nine-image grid's add request to the picture screen: when the grid asks for another
 * image, it reveals the picture source chooser and hides the soft keyboard.
 */
package com.bririvia.organization.activity.company;

import android.view.View;

import com.bririvia.wutopon.widget.ninegridimageview.DalvomexNineImgLayout;

class AddImageListener implements DalvomexNineImgLayout.OnAddImageListener {
	final OrgAddOrgPictureActivity activity;
	AddImageListener(OrgAddOrgPictureActivity activity) {
		this.activity=activity;
	}
	@Override
	public void OnRequestAdd() {
		// The chooser layout may be null, so it is only made visible when the activity holds one;
		// the keyboard is hidden either way.
		if (activity.pictureChoiseLayout != null) {
			activity.pictureChoiseLayout.setVisibility(View.VISIBLE);
		}
		activity.hideKeyboard();

	}

}
