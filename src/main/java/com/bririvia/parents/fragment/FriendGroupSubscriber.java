/*
 * Rx subscriber for the request made in ChildItemFragment.loadFriendGroups. Each emitted value
 * must be an ArrayList of FriendGroupEntity. Non-empty lists go to the fragment's friend-group
 * holder, and errors are only logged.
 */
package com.bririvia.parents.fragment;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import java.util.ArrayList;

import rx.Subscriber;

class FriendGroupSubscriber extends Subscriber {

    final ChildItemFragment fragment;

    FriendGroupSubscriber(ChildItemFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.error("NewParentsChildItemFragment.java", "loadNewData", e);
    }

    @Override
    public void onNext(Object o) {
        onFriendGroupsLoaded((ArrayList<FriendGroupEntity>) o);
    }

    public void onFriendGroupsLoaded(ArrayList<FriendGroupEntity> list) {
        if (list != null && !list.isEmpty()) {
            // Requires friendGroupHolder to be non-null; loadFriendGroups is only reached from
            // bindRoster while the holder exists.
            fragment.friendGroupHolder.bindFriendGroups(fragment.activity, list);
        }
    }
}
