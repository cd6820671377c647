/*
 * On pull-up, requests the next page of comments unless loading is already set. The flag stays set
 * until RespondCommentListCallback clears it on failure or finish.
 */
package com.bririvia.wutopon.answer.activity;

import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

class RespondCommentLoadMoreListener implements SwipeRecyclerView.OnPullUpRefreshListener {

    final AnswerRespondCommentActivity activity;

    RespondCommentLoadMoreListener(AnswerRespondCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.loading) {
            activity.loading = true;
            activity.loadComments();
        }
    }
}
