/*
 * Shows errors from an Rx stream as toasts and, for each emitted item, refreshes the choice
 * screen's selected-roster adapter. The emitted value itself is never used, and completion does
 * nothing.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class ChoiceSubscriber extends Subscriber {
    final FeedbackChoiceAcitivy activity;

    ChoiceSubscriber(FeedbackChoiceAcitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // When the throwable is null or its message is empty, a generic failure string resource is
        // shown instead.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.showText(activity.mActivity, e.getMessage());
        } else {
            ToastUtil.showTextRes(activity.mActivity, R.string.common_failure_str);
        }
    }

    @Override
    public void onNext(Object errorMsg) {
            // The item is cast to String, so a non-String emission throws ClassCastException
            // before any refresh.
            updateList((String) errorMsg);
    }

    public void updateList(String errorMsg) {
        if (activity.selectedAdapter != null) {
            activity.selectedAdapter.notifyDataSetChanged();
        }
    }
}
