/*
 * Request callback for an apply-to-join request from OrgTabActivty. onStart shows progress and
 * success shows a fixed join tip. Failure shows the server message, and onFinish hides progress.
 */
package com.bririvia.organization.activity;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.parent.R;

class OrgTabApplyCallback implements RequestCallback {

    final OrgTabActivty activity;

    OrgTabApplyCallback(OrgTabActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    public void showApplyJoinTip(String code) {
        ToastUtil.showToast(activity, R.string.org_qr_apply_join_org_str);
    }

    @Override
    public void onSuccess(Object object) {
        String code = (String) object;
        showApplyJoinTip(code);
    }

    @Override
    public void onFailure(String errorMsg) {
        // Progress is hidden here as well as in onFinish, so the error text appears with the
        // indicator already gone.
        activity.hideProgress();
        ToastUtil.showTextToast(activity, errorMsg);
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }
}
