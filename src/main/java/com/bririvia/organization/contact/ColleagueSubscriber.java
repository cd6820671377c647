/*
 * Takes the workmate list loaded by ContactListFragment, writes it into that fragment's shared
 * ColleagueData and refreshes its adapter. onNext casts the item and passes it to
 * handleColleagues.
 */
package com.bririvia.organization.contact;

import com.bririvia.Model.UserInfoList;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.android.appcommonlib.util.log.Logger;

import rx.Subscriber;

/**
 * 同事团队结果
 */

class ColleagueSubscriber extends Subscriber{
    final ContactListFragment fragment;
    ColleagueSubscriber(final ContactListFragment fragment){
        this.fragment = fragment;
    }

    public void handleColleagues(final UserInfoList userInfoList){
        if (fragment.activity != null) {
            ((BaseActivity) fragment.activity).hideProgress();
        }
        // Clearing before adding makes each response replace the colleagues rather than append to
        // them, so loading twice does not duplicate entries. A null response leaves the list
        // empty.
        if (fragment.colleagueList.getColleagues() != null && fragment.colleagueList.getColleagues().size() > 0) {
            Logger.log("重新请求之前：" + fragment.colleagueList.getColleagues().size());
            fragment.colleagueList.getColleagues().clear();
            Logger.log("重新清理之后：" + fragment.colleagueList.getColleagues().size());
        }
        if (null != userInfoList && null != userInfoList.parent) {
            fragment.colleagueList.getColleagues().addAll(userInfoList.parent);
            Logger.log("userInfoList.colleague:==" + fragment.colleagueList.getColleagues().size() + "---" + userInfoList.parent.size());
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // On error the previous colleague list is left as it was; only the progress indicator is
        // dismissed.
        if (fragment.activity != null) {
            ((BaseActivity) fragment.activity).hideProgress();
        }
    }

    @Override
    public void onNext(Object o) {
        handleColleagues((UserInfoList) o);
    }
}
