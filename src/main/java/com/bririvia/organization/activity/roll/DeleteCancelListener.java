/*
 * Handles the negative button of the dialog that ItemDeleteHandler builds; it only dismisses the
 * dialog and leaves the sign list untouched.
 */
package com.bririvia.organization.activity.roll;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {

	private final ItemDeleteHandler owner;

	DeleteCancelListener(ItemDeleteHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
