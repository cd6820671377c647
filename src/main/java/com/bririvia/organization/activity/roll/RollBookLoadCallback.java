/*
 * Receives one page of roll-call records for OrgRollBookActivity, appends it to the activity's
 * records and refreshes its adapter. Both outcomes clear the loading flag that
 * RollBookPullUpListener sets, so another page can then be requested.
 */
package com.bririvia.organization.activity.roll;

import android.view.View;

import com.bririvia.Model.CallList;

import rx.Subscriber;

/**
 * Handles a page of roll-call records; both outcomes hide progress and the refresh indicator and
 * clear the loading flag.
 */
class RollBookLoadCallback extends Subscriber<CallList> {

	final OrgRollBookActivity activity;

	RollBookLoadCallback(OrgRollBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		// pageIndex is left as it is, so the next pull-up asks for the same page again.
		activity.hideProgress();
		activity.loading = false;
		activity.recyclerView.hideTopRefresh();
	}

	@Override
	public void onNext(CallList callList) {
		activity.hideProgress();
		activity.loading = false;
		activity.recyclerView.hideTopRefresh();
		// An empty page keeps any rows already shown; only an empty result with no rows at all
		// shows the empty layout.
		if (callList != null && callList.callInfos != null && callList.callInfos.size() > 0) {
			activity.records.addAll(callList.callInfos);
			activity.nullLayout.setVisibility(View.GONE);
			// Advance only on a non-empty page, so an empty page is retried on the next pull-up.
			activity.pageIndex++;
		} else if (activity.records == null || activity.records.size() <= 0) {
			// 显示空状态图层
			activity.nullLayout.setVisibility(View.VISIBLE);
		}
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
