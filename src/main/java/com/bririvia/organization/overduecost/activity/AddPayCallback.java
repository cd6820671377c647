/*
 * Handles the add-payment request for the edit screen. The activity's progress indicator is shown
 * when the request starts and hidden on failure or finish. On success it shows a toast, sets
 * RESULT_OK and closes the screen.
 */
package com.bririvia.organization.overduecost.activity;

import android.app.Activity;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;

class AddPayCallback implements RequestCallback<String> {
    final OverdueEditActviity activity;

    AddPayCallback(OverdueEditActviity overdueEditActviity) {
        activity = overdueEditActviity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(String ret) {
        onAddSuccess(ret);
    }

    @Override
    public void onFailure(String error) {
        activity.hideProgress();
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }

    public void onAddSuccess(String ret) {
        ToastUtil.show(activity, "添加缴费金额成功");
        // RESULT_OK tells the screen that started this one for a result that a payment was added.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
