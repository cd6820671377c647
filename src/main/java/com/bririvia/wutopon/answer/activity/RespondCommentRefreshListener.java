package com.bririvia.wutopon.answer.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-down handler: starts again from page 1 unless a load is already in progress.
 */
class RespondCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AnswerRespondCommentActivity activity;

    RespondCommentRefreshListener(AnswerRespondCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.loading) {
            return;
        }
        // Page 1 makes the list callback clear the old comments before adding new ones.
        activity.page = 1;
        activity.loading = true;
        activity.loadComments();
    }
}
