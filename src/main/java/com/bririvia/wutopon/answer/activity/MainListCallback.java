/*
 * Applies a page of problems to AnswerMainActivity, which MainRefreshListener and
 * MainLoadMoreListener request through loadProblems after setting isLoading. Page 1 replaces
 * problemList and later pages append to it. pageIndex advances only on a non-empty page, and
 * nullLayout is shown when nothing is loaded. Failure and finish both reset progress, isLoading
 * and the pull-down spinner.
 */
package com.bririvia.wutopon.answer.activity;

import android.view.View;

import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;

import java.util.ArrayList;

class MainListCallback implements RequestCallback<ArrayList<AnswerProblemInfo>> {

    final AnswerMainActivity activity;

    MainListCallback(AnswerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(String msg) {
        activity.hideProgress();
        activity.isLoading = false;
        activity.recyclerView.hideTopRefresh();
    }

    @Override
    public void onSuccess(ArrayList<AnswerProblemInfo> data) {
        if (activity.pageIndex == 1) {
            activity.problemList.clear();
        }
        if (data != null && data.size() > 0) {
            activity.nullLayout.setVisibility(View.GONE);
            activity.problemList.addAll(data);
            activity.pageIndex++;
        } else if (activity.problemList == null || activity.problemList.size() <= 0) {
            activity.nullLayout.setVisibility(View.VISIBLE);
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
        activity.isLoading = false;
        activity.recyclerView.hideTopRefresh();
    }
}
