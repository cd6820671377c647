/*
 * Receives the result of adding a praise to a friend-group post. On success it hides the progress
 * indicator and saves the activity's data; on error it logs and only hides the progress indicator.
 */
package com.bririvia.wutopon.friendgroup.activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Subscriber;

class AddPraiseSubscriber extends Subscriber {
    final FriendGroupActivity.ActionClickListener holder;
    AddPraiseSubscriber(FriendGroupActivity.ActionClickListener actionClickListener) {
        holder = actionClickListener;
    }

    /**
     * Left empty, so the praise returned in onNext changes nothing here; only onCompleted acts, by
     * saving data.
     */
    public void onPraiseAdded(FriendGroupEntity.PraiseModel result) {
    }

    @Override
    public void onCompleted() {
        Logger.info("FriendGroupActivity.java", "添加一个赞");
        holder.activity.hideProgress();
        holder.activity.saveData();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("FriendGroupActivity.java", "addFriendParise", e);
        holder.activity.hideProgress();
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the observable emits PraiseModel; any other type throws
        // ClassCastException.
        onPraiseAdded((FriendGroupEntity.PraiseModel) o);
    }
}
