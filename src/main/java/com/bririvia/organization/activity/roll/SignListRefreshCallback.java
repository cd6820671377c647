/*
 * Handler callback that redraws OrgRollStartActivity's filtered list by notifying filteredAdapter;
 * it does nothing while that adapter is null.
 */
package com.bririvia.organization.activity.roll;

import android.os.Handler;
import android.os.Message;

class SignListRefreshCallback implements Handler.Callback {

	private final OrgRollStartActivity activity;

	SignListRefreshCallback(OrgRollStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		if (activity.filteredAdapter != null) {
			activity.filteredAdapter.notifyDataSetChanged();
		}
		// Returning false lets the Handler go on to run its own handleMessage as well.
		return false;
	}
}
