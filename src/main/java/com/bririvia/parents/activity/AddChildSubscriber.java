/*
 * Receives the child-add result. Either outcome hides the progress that AddChildClickListener
 * showed and displays a toast, and success also closes the add-child activity.
 */
package com.bririvia.parents.activity;

import com.android.appcommonlib.util.ToastUtil;

import rx.Subscriber;

class AddChildSubscriber extends Subscriber {

    final AddChildClickListener owner;

    AddChildSubscriber(AddChildClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        owner.activity.hideProgress();
        ToastUtil.show(owner.activity, "申请失败");
    }

    @Override
    public void onNext(Object o) {
        // Each emitted item must be a String, or the cast throws.
        onApplySuccess((String) o);
    }

    @SuppressWarnings("unchecked")
    public void onApplySuccess(String message) {
        owner.activity.hideProgress();
        ToastUtil.show(owner.activity, "申请成功");
        owner.activity.finish();
    }

}
