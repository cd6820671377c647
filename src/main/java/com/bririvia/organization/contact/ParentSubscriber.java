/*
 * Takes the parent list loaded by ContactListFragment, writes it into the parents side of the
 * fragment's ColleagueData and refreshes its adapter. Errors and completion are ignored.
 */
package com.bririvia.organization.contact;

import com.bririvia.Model.UserInfoList;
import com.android.appcommonlib.util.log.Logger;

import rx.Subscriber;

/**
 * 请求结果
 */

class ParentSubscriber extends Subscriber{
    final ContactListFragment fragment;

    ParentSubscriber(final ContactListFragment fragment){
        this.fragment = fragment;
    }

    public void handleParents(final UserInfoList userInfoList){
        // Clearing first makes each response replace the parents instead of appending, so a reload
        // leaves no duplicates. A null response ends with an empty list.
        if (fragment.colleagueList.getParents() != null && fragment.colleagueList.getParents().size() > 0) {
            Logger.log("重新请求之前parent：" + fragment.colleagueList.getParents().size());
            fragment.colleagueList.getParents().clear();
            Logger.log("重新清理之后parent：" + fragment.colleagueList.getParents().size());
        }
        if (null != userInfoList && null != userInfoList.parent) {
            Logger.log("userInfoList.parent:==" + userInfoList.parent.size());
            fragment.colleagueList.getParents().addAll(userInfoList.parent);
            Logger.log("userInfoList.parent:==" + fragment.colleagueList.getParents().size());
        }
        fragment.adapter.notifyDataSetChanged();
    }
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handleParents((UserInfoList) o);
    }
}
