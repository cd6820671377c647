/*
 * Receives the result of the delete request started by OrgRosterTagDetailsActivity.deleteTag: an
 * error shows a failure toast, and a value shows a success toast and closes the screen.
 */
package com.bririvia.organization.activity.roster;

import com.android.appcommonlib.util.ToastUtil;

import rx.Subscriber;

class DeleteTagSubscriber extends Subscriber {

    final OrgRosterTagDetailsActivity activity;

    DeleteTagSubscriber(OrgRosterTagDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, "删除失败");
    }

    public void onDeleteSuccess(String s) {
        ToastUtil.show(activity, "删除成功");
        activity.finish();
    }

    /**
     * The emitted value is cast to String, so any other type throws ClassCastException here.
     */
    @Override
    public void onNext(Object o) {
        onDeleteSuccess((String) o);
    }
}
