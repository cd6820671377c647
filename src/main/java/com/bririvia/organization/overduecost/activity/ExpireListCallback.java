/*
 * Receives a page of expire entries for the overdue list and merges it into the activity's shared
 * list, page counter and loading flag, then refreshes the adapter.
 */
package com.bririvia.organization.overduecost.activity;

import com.utils.callback.RequestCallback;
import com.bririvia.Model.ExpireList;

class ExpireListCallback implements RequestCallback<ExpireList> {

    final OverdueActivity activity;

    ExpireListCallback(OverdueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ExpireList expireList) {
        activity.loading = false;
        activity.recyclerView.hideTopRefresh();
        // A response for page 1 replaces the list: old entries are cleared before the new ones are
        // appended.
        if (activity.page == 1) {
            if (activity.expireList != null && activity.expireList.size() > 0) {
                activity.expireList.clear();
            }
        }
        // The page counter advances only when the response has entries, so an empty page leaves it
        // unchanged and the next pull-up asks for the same page again.
        if (expireList != null && expireList.expireInfos != null && expireList.expireInfos.size() > 0) {
            activity.expireList.addAll(expireList.expireInfos);
            ++activity.page;
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String error) {
        // Failure also resets the loading flag, so LoadMoreListener can start another request.
        activity.hideProgress();
        activity.loading = false;
        activity.recyclerView.hideTopRefresh();
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }
}
