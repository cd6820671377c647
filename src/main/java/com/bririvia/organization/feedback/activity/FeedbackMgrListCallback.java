/*
 * Callback that fills the manage list page by page. On success, page 1 clears the list first. A
 * non-empty batch is appended, the empty layout is hidden, and page advances. An empty batch shows
 * the empty layout only when nothing is listed. Failure and finish both clear loading, hide
 * progress and stop the top refresh indicator.
 */
package com.bririvia.organization.feedback.activity;

import android.view.View;

import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackList;

class FeedbackMgrListCallback implements RequestCallback<FeedBackList> {

    FeedbackMgrListCallback(FeedbackMgrActivity activity) {
        this.activity = activity;
    }

    final FeedbackMgrActivity activity;

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(FeedBackList list) {
        if (activity.page == 1) {
            activity.feedbackList.clear();
        }

        if (list != null && list.feedBackDetails != null && list.feedBackDetails.size() > 0) {
            activity.nullLayout.setVisibility(View.GONE);
            activity.feedbackList.addAll(list.feedBackDetails);
            // For example, after page 1 returns items, page becomes 2; an empty batch leaves page
            // unchanged.
            activity.page++;
        } else if (activity.feedbackList == null || activity.feedbackList.size() <= 0) {
            activity.nullLayout.setVisibility(View.VISIBLE);
        }

        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String error) {
        activity.hideProgress();
        activity.loading = false;
        activity.recyclerView.hideTopRefresh();
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
        activity.loading = false;
        activity.recyclerView.hideTopRefresh();
    }
}
