/*
 * Restarts the problem list on pull-down. pageIndex goes back to 1, so MainListCallback replaces
 * the list, and isLoading is set, so pull-up loads are ignored meanwhile.
 */
package com.bririvia.wutopon.answer.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AnswerMainActivity activity;

    MainRefreshListener(AnswerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.isLoading = true;
        activity.loadProblems();
    }
}
