/*
 * Handles pull-to-refresh of OrgRollBookActivity by loading the record list again from the first
 * page.
 */
package com.bririvia.organization.activity.roll;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Restarts the record list: clears loaded rows and resets to page 1 before fetching.
 */
class RollBookRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final OrgRollBookActivity activity;

	RollBookRefreshListener(OrgRollBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Clearing before the load keeps page 1 from being appended to the old rows; the callback
		// moves pageIndex to 2 only if that page has rows.
		activity.records.clear();
		activity.pageIndex = 1;
		activity.loadRecords();
	}
}
