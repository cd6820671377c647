/*
 * Pull-down refresh for the payment list: it resets the page to 1 and reloads payments for the
 * selected entry's roster.
 */
package com.bririvia.organization.overduecost.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.bririvia.Model.ExpireInfo;

class PayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PayCostActivity activity;
    PayRefreshListener(PayCostActivity payCostActivity){
        activity = payCostActivity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        if (activity.expireList != null && activity.expireList.size() > activity.selectedIndex) {
            activity.loading = true;
            ExpireInfo info = activity.expireList.get(activity.selectedIndex);
            if (info != null && !TextUtils.isEmpty("" + info.roster_id))
                activity.loadPayList(info.roster_id);
        } else {
            activity.detailRecycler.hideTopRefresh();
        }
    }
}
