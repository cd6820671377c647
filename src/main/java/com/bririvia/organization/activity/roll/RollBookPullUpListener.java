/*
 * Starts loading the next page of OrgRollBookActivity when the list is pulled up, guarded by the
 * activity's loading flag.
 */
package com.bririvia.organization.activity.roll;

import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

/**
 * Loads the next page of roll-call records on pull-up, at most one request in flight.
 */
class RollBookPullUpListener implements SwipeRecyclerView.OnPullUpRefreshListener {

	final OrgRollBookActivity activity;

	RollBookPullUpListener(OrgRollBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// The flag is set before loadRecords and cleared by RollBookLoadCallback on success or
		// error.
		if (!activity.loading) {// 避免重复请求
			activity.loading = true;
			activity.loadRecords();
		}
	}
}
