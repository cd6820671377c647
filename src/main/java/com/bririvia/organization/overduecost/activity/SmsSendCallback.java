/*
 * Callback for an SMS reminder request from OverdueActivity: it shows progress on start, hides it
 * on finish or failure, and reports the outcome in a toast.
 */
package com.bririvia.organization.overduecost.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.google.gson.Gson;
import com.utils.callback.RequestCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.wutopon.parent.R;

class SmsSendCallback implements RequestCallback {

    final OverdueActivity activity;

    SmsSendCallback(OverdueActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }

    /**
     * A non-empty result is parsed with Gson as BaseBean and its message is shown; if parsing
     * throws, the raw result text is shown instead. A null or empty result shows the built-in
     * success string.
     */
    public void handleSmsResult(String result) {
        //短信提醒发送结果
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                ToastUtil.show(activity.mActivity, baseBean.message);
            } catch (Exception ex) {
                ToastUtil.show(activity.mActivity, result);
            }
        } else {
            ToastUtil.showRes(activity.mActivity, R.string.over_due_sms_send_suc_str);
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleSmsResult((String) o);
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.hideProgress();
        // An empty error message produces no toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(activity.mActivity, errorMsg);
        }
    }


}
