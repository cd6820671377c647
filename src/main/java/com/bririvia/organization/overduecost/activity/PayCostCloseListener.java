/*
 * Click listener that closes the pay cost screen by finishing its activity, with no result set.
 */
package com.bririvia.organization.overduecost.activity;

import android.view.View;

class PayCostCloseListener implements View.OnClickListener {
    final PayCostActivity activity;

    PayCostCloseListener(PayCostActivity payCostActivity) {
        activity = payCostActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
