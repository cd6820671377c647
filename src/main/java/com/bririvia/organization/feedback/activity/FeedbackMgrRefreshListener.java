/*
 * Pull-down refresh that resets page to 1 before loadPage, so the list callback clears and refills
 * the list.
 */
package com.bririvia.organization.feedback.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedbackMgrRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    FeedbackMgrRefreshListener(FeedbackMgrActivity activity) {
        this.activity = activity;
    }

    final FeedbackMgrActivity activity;

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadPage();
    }
}
