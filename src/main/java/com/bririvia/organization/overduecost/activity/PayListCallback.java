/*
 * Receives one page of payments for PayCostActivity. Both success and failure clear the loading
 * flag and the pull-down indicator. On success, a response for page 1 first empties payList; any
 * returned records are then appended and page advances by one. An empty response leaves page
 * unchanged, so the next pull-up requests the same page again. For example, page 1 with 12 records
 * gives a payList of 12 and page 2.
 */
package com.bririvia.organization.overduecost.activity;

import com.utils.callback.RequestCallback;
import com.bririvia.Model.PayList;

class PayListCallback implements RequestCallback<PayList> {

    final PayCostActivity activity;

    PayListCallback(PayCostActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.hideProgress();
        activity.loading = false;
        activity.detailRecycler.hideTopRefresh();
    }

    @Override
    public void onSuccess(PayList payList) {
        activity.loading = false;
        activity.detailRecycler.hideTopRefresh();
        if (activity.page == 1 && activity.payList != null && activity.payList.size() > 0) {
            //第一页数据时清空原有列表
            activity.payList.clear();
        }
        if (payList != null && payList.payInfos != null && payList.payInfos.size() > 0) {
            activity.payList.addAll(payList.payInfos);
            activity.page += 1;
        }
        if (activity.detailAdapter != null) {
            activity.detailAdapter.notifyDataSetChanged();
        }
    }


}
