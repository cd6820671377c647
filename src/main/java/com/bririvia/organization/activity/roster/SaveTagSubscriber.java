/*
 * Reports the result of saving a tag from OrgRosterTagDetailsActivity: an error shows a failure
 * toast, and a value shows a success toast and closes the screen.
 */
package com.bririvia.organization.activity.roster;

import com.android.appcommonlib.util.ToastUtil;

import rx.Subscriber;

class SaveTagSubscriber extends Subscriber {

    final OrgRosterTagDetailsActivity activity;

    SaveTagSubscriber(OrgRosterTagDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, "保存失败");
    }

    public void onSaveSuccess(String s) {
        ToastUtil.show(activity, "保存成功");
        activity.finish();
    }

    @Override
    public void onNext(Object o) {
        onSaveSuccess((String) o);
    }
}
