/*
 * Request callback for deleting one payment record from the pay-detail screen. It shows the
 * activity's progress indicator while the request runs. On success it toasts a confirmation,
 * removes the entry at the stored position from the activity's payList and refreshes the detail
 * adapter. On failure it hides progress and toasts the error message.
 */
package com.bririvia.organization.overduecost.activity;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.parent.R;

//删除缴费记录回调
class DeletePayCallback implements RequestCallback {

    final PayCostActivity activity;
    final int position;

    DeletePayCallback(PayCostActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onStart() {

        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }

    public void showDeleteSuccess(String result) {
        ToastUtil.show(activity.mActivity, activity.getString(R.string.org_del_pay_suc_str));
        // position must still be the record's index in payList when the reply arrives; if the list
        // shifts first, a different entry is removed.
        activity.payList.remove(position);
        if (activity.detailAdapter != null) {
            activity.detailAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onSuccess(Object o) {
        showDeleteSuccess((String) o);
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.hideProgress();
        ToastUtil.show(activity.mActivity, errorMsg);
    }

}
