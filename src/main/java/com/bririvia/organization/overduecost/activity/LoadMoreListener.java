/*
 * Pull-up handler for the overdue list that requests the next page.
 */
package com.bririvia.organization.overduecost.activity;

import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

class LoadMoreListener implements SwipeRecyclerView.OnPullUpRefreshListener {
    final OverdueActivity activity;

    LoadMoreListener(OverdueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The loading flag blocks overlapping requests; ExpireListCallback clears it on success or
        // failure.
        if (!activity.loading) {
            activity.loading = true;
            activity.loadExpireList();
        }
    }
}
