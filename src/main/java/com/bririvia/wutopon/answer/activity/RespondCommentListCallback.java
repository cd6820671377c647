/*
 * Applies a page of comments to AnswerRespondCommentActivity, sharing its loading flag and page
 * counter with RespondCommentLoadMoreListener. Page 1 replaces the comments and later pages append
 * to them. page advances only when a page has items. Failure and finish both reset progress,
 * loading and the pull-down spinner.
 */
package com.bririvia.wutopon.answer.activity;

import android.view.View;

import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerCommentInfo;

import java.util.ArrayList;

class RespondCommentListCallback implements RequestCallback<ArrayList<AnswerCommentInfo>> {

    final AnswerRespondCommentActivity activity;

    RespondCommentListCallback(AnswerRespondCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(String msg) {
        activity.hideProgress();
        activity.loading = false;
        activity.recyclerView.hideTopRefresh();
    }

    @Override
    public void onSuccess(ArrayList<AnswerCommentInfo> data) {
        if (activity.page == 1) {
            activity.comments.clear();
        }
        // emptyLayout is hidden first and shown again only when this page is empty and no comments
        // are held, so an empty later page does not bring it back.
        activity.emptyLayout.setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            activity.comments.addAll(data);
            activity.page++;
        } else if (activity.comments == null || activity.comments.size() <= 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
        activity.loading = false;
        activity.recyclerView.hideTopRefresh();
    }
}
