/*
 * Connects the image picker to the picture screen's nine-image grid: the picker reads the current
 * selection from the grid, a single pick is appended, and a multi-pick replaces the grid's images
 * with the new list.
 */
package com.bririvia.organization.activity.company;

import android.net.Uri;

import com.bririvia.wutopon.Activity.BasePictureActivity;

import java.util.ArrayList;
import java.util.Set;

class PictureCallback implements BasePictureActivity.OnImageChoiceListener {
	final OrgAddOrgPictureActivity activity;
	PictureCallback(OrgAddOrgPictureActivity activity) {
		this.activity=activity;
	}
	@Override
	public Set<Uri> getSelectedUris() {
		return activity.nineImgLayout.getSelectedImages();
	}

	@Override
	public void onImageSelected(String imgStr) {
		activity.nineImgLayout.addImageView(imgStr);
	}

	@Override
	public void onImagesSelected(ArrayList<String> imgStrs) {
		activity.nineImgLayout.repleceImgstrs(imgStrs);
	}

}
