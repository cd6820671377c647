package com.bririvia.organization.overduecost.activity;

import android.text.TextUtils;

import com.bririvia.Model.ExpireInfo;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

/**
 * Pull-up handler for the payment list that loads more payments for the roster of the currently
 * selected expire entry.
 */
class PayLoadMoreListener implements SwipeRecyclerView.OnPullUpRefreshListener {
    final PayCostActivity activity;

    PayLoadMoreListener(PayCostActivity payCostActivity) {
        activity = payCostActivity;
    }

    @Override
    public void onRefresh() {
        // The pull is ignored while a load is in progress or when the selected index is not inside
        // the list.
        if (!activity.loading && activity.expireList != null && activity.expireList.size() > activity.selectedIndex) {
            activity.loading = true;
            ExpireInfo info = activity.expireList.get(activity.selectedIndex);
            if (info != null && !TextUtils.isEmpty("" + info.roster_id)) {
                activity.loadPayList(info.roster_id);
            } else {
                // Resetting the flag when there is no usable entry keeps later pulls from being
                // blocked.
                activity.loading = false;
            }
        }
    }
}
