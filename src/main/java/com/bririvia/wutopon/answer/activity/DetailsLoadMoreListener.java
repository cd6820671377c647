/*
 * Starts the next page of answers when the list is pulled up. isLoading guards the call, so
 * repeated pulls send one request until DetailsAnswerListCallback clears the flag.
 */
package com.bririvia.wutopon.answer.activity;

import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

class DetailsLoadMoreListener implements SwipeRecyclerView.OnPullUpRefreshListener {

    final AnswerRequestDetailsActivity activity;

    DetailsLoadMoreListener(AnswerRequestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.isLoading) {
            activity.isLoading = true;
            activity.loadAnswers();
        }
    }
}
