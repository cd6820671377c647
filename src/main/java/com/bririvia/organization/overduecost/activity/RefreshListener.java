/*
 * Pull-down refresh for the overdue list: it resets to page 1, so ExpireListCallback replaces the
 * list, then reloads.
 */
package com.bririvia.organization.overduecost.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OverdueActivity activity;

    RefreshListener(OverdueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadExpireList();
    }
}
