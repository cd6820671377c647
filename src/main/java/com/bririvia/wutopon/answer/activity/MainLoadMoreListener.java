/*
 * Asks AnswerMainActivity for the next page of problems on pull-up and skips the call while
 * isLoading is set. MainListCallback clears the flag when the request ends.
 */
package com.bririvia.wutopon.answer.activity;

import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

class MainLoadMoreListener implements SwipeRecyclerView.OnPullUpRefreshListener {

    final AnswerMainActivity activity;

    MainLoadMoreListener(AnswerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.isLoading) {
            activity.isLoading = true;
            activity.loadProblems();
        }
    }
}
