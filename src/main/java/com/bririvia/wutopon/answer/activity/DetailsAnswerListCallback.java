/*
 * Feeds one page of answers into AnswerRequestDetailsActivity's list and adapter. It clears the
 * isLoading flag that DetailsLoadMoreListener sets before calling loadAnswers. pageIndex is shared
 * with that listener and advances only when a page returns items, so after an empty page the next
 * request asks for the same page number again.
 */
package com.bririvia.wutopon.answer.activity;

import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import java.util.ArrayList;

class DetailsAnswerListCallback implements RequestCallback<ArrayList<AnswerAnswerInfo>> {

    final AnswerRequestDetailsActivity activity;

    DetailsAnswerListCallback(AnswerRequestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(String msg) {
        activity.hideProgress();
        activity.isLoading = false;
    }

    @Override
    public void onSuccess(ArrayList<AnswerAnswerInfo> data) {
        // Page 1 replaces the list rather than appending to it.
        if (activity.pageIndex == 1) {
            if (activity.answerList != null && activity.answerList.size() > 0) {
                activity.answerList.clear();
            }
        }
        if (data != null && data.size() > 0) {
            activity.answerList.addAll(data);
            activity.pageIndex++;
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
        activity.isLoading = false;
    }
}
