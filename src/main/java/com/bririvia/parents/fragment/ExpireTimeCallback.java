/*
 * Shows the result of an expiry lookup in the fragment's expire text view. The text is formatted
 * with the expiry date, coloured red when expired and with the highlight colour otherwise. The
 * view is hidden on a null result or a failure.
 */
package com.bririvia.parents.fragment;

import android.view.View;

import com.utils.callback.RequestCallback;
import com.bririvia.Model.ExpireTimeInfo;
import com.bririvia.wutopon.parent.R;

class ExpireTimeCallback implements RequestCallback<ExpireTimeInfo> {

    final ChildFragment views;

    ExpireTimeCallback(ChildFragment views) {
        this.views = views;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ExpireTimeInfo result) {
        // A successful call with no data is handled like a failure: the view is hidden.
        if (result != null) {
            views.expireView.setVisibility(View.VISIBLE);
            views.expireView.setText(String.format(views.context.getString(R.string.parent_over_time_str), result.expire_date));
            if (result.expire) {
                views.expireView.setTextColor(views.context.getResources().getColor(R.color.red));
            } else {
                views.expireView.setTextColor(views.context.getResources().getColor(R.color.text_heightlight_02));
            }
        } else {
            views.expireView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String msg) {
        views.expireView.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {

    }
}
