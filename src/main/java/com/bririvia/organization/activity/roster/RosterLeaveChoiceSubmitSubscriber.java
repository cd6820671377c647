/*
 * Reports the result of the leave submission from OrgRosterLeaveChoiceActivity. onNext casts the
 * item to String. On success it shows a toast, sets RESULT_OK and finishes the activity, and
 * onError shows the failure message.
 */
package com.bririvia.organization.activity.roster;

import android.app.Activity;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

/**
 * 提交观察者
 */

class RosterLeaveChoiceSubmitSubscriber extends Subscriber {

    final OrgRosterLeaveChoiceActivity choiceActivity;

    RosterLeaveChoiceSubmitSubscriber(OrgRosterLeaveChoiceActivity choiceActivity){
        this.choiceActivity=choiceActivity;
    }

    @Override
    public void onCompleted() {
      // Progress is hidden here and in onError, not in onSubmitSuccess.
      choiceActivity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        choiceActivity.hideProgress();
        ToastUtil.showMessageRes(choiceActivity.mActivity, R.string.org_roster_leave_update_status_fail_str);
    }

    @Override
    public void onNext(Object o) {
        onSubmitSuccess((String) o);
    }

    public void onSubmitSuccess(String data){
        ToastUtil.showMessageRes(choiceActivity.mActivity,R.string.org_roster_leave_update_status_suc_str);
        choiceActivity.setResult(Activity.RESULT_OK);
        choiceActivity.finish();
    }
}
