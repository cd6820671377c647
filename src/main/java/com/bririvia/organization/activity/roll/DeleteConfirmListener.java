/*
 * Handles the positive button of the dialog that ItemDeleteHandler shows for a list item: it
 * closes the dialog, then has the activity update that child's sign state.
 */
package com.bririvia.organization.activity.roll;

import android.content.DialogInterface;

import com.bririvia.Model.SignInfo;
import com.bririvia.wutopon.parent.R;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	private final ItemDeleteHandler owner;
	private final SignInfo info;

	DeleteConfirmListener(ItemDeleteHandler owner, SignInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		// Uses the child id of the item captured when the dialog was built, with the localized
		// signed-state text as the new state.
		owner.activity.updateSignState(info.child_id, owner.activity.getString(R.string.org_roll_start_signed_state_str));
	}
}
