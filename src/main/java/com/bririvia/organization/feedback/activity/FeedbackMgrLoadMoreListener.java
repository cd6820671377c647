/*
 * Pull-up handler that loads the next page unless a load is already running. Setting loading
 * before loadPage stops repeated pulls from stacking requests until the list callback clears the
 * flag.
 */
package com.bririvia.organization.feedback.activity;

import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

class FeedbackMgrLoadMoreListener implements SwipeRecyclerView.OnPullUpRefreshListener {

    FeedbackMgrLoadMoreListener(FeedbackMgrActivity activity) {
        this.activity = activity;
    }

    final FeedbackMgrActivity activity;

    @Override
    public void onRefresh() {
        if (!activity.loading) {
            activity.loading = true;
            activity.loadPage();
        }
    }
}
