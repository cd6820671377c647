/*
 * Receives the result of loading a roster for OrgRosterAddActivity and sets the screen up either
 * to edit that roster or to add a new one. onNext casts the emitted item to Roster and passes it
 * to showRoster.
 */
package com.bririvia.organization.activity.roster;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.Roster;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

/**
 * 花名册详情观察者
 */

class RosterAddLoadSubscriber extends Subscriber {

    final OrgRosterAddActivity activity;

    RosterAddLoadSubscriber(OrgRosterAddActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
        // A null error or an empty message falls back to the string resource, so a toast is shown
        // in either case.
        if(e!=null&&!TextUtils.isEmpty(e.getMessage())){
            ToastUtil.showMessage(activity, e.getMessage());
        }else {
            ToastUtil.showMessage(activity, activity.getString(R.string.org_roster_detail_fail_str));
        }
    }

    @Override
    public void onNext(Object o) {
        showRoster((Roster) o);
    }

    public void showRoster(Roster roster){
        activity.hideProgress();
        // A null roster sets the add title and starts a blank entry instead of binding fields.
        if(roster!=null){
            activity.rollBookTitle.setText(R.string.org_roster_update_student_title_str);
            activity.bindRoster(roster);
        }else{
            activity.rollBookTitle.setText(R.string.org_roster_add_student_title_str);
            activity.initNewRoster();
        }
    }
}
