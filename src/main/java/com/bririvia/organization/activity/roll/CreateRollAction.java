/*
 * Runnable that, when run, starts the add-roll-call screen from the roll book activity it holds.
 */
package com.bririvia.organization.activity.roll;

/**
 * Empty-state action: opens the screen that creates a roll call.
 */
class CreateRollAction implements Runnable {

	final OrgRollBookActivity activity;

	CreateRollAction(OrgRollBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		OrgRollAddActivity.start(activity);
	}
}
