/*
 * Reports the outcome of saving on OrgRosterAddActivity with a toast. On success it returns
 * RESULT_OK and closes the activity.
 */
package com.bririvia.organization.activity.roster;

import android.app.Activity;

import com.android.appcommonlib.util.ToastUtil;

import rx.Subscriber;

/**
 * 保存观察者
 */

class RosterAddSaveSubscriber extends Subscriber<String>{

    final OrgRosterAddActivity activity;

    RosterAddSaveSubscriber(OrgRosterAddActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
        ToastUtil.showMessage(activity, "保存失败");
    }

    @Override
    public void onNext(String o) {
        onSaveSuccess(o);
    }

    public void onSaveSuccess(String o){
        activity.hideProgress();
        ToastUtil.showMessage(activity, "保存成功");
        // The result is set before finish so that it reaches the activity that started this one.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
