/*
 * Handles the contact-list load for ParentsContactFragment. Both an error and a result hide the
 * progress overlay. A result replaces the users list with its parent entries and refreshes the
 * adapter.
 */
package com.bririvia.parents.fragment;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.UserInfoList;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber {

    final ParentsContactFragment fragment;

    UserInfoSubscriber(ParentsContactFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.hideProgress();
    }

    @Override
    public void onNext(Object o) {
        onUserInfoLoaded((UserInfoList) o);
    }

    public void onUserInfoLoaded(UserInfoList userinfoResult) {
        fragment.hideProgress();
        // Clearing first means a null or empty result leaves an empty list rather than the old
        // entries.
        fragment.users.clear();
        if (userinfoResult != null && userinfoResult.parent != null && userinfoResult.parent.size() > 0) {
            fragment.users.addAll(userinfoResult.parent);
        }

        Logger.log("mShowUserInfoList.size()==" + fragment.users.size());
        // The adapter holds this same list object, so notifying it is enough to show the new
        // contents.
        fragment.adapter.notifyDataSetChanged();
    }
}
