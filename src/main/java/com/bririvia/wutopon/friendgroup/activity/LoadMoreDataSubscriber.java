/*
 * Appends the next page of posts when the list is scrolled to its end. A non-empty page advances
 * pageIndex and extends dataList. An empty or null page marks the end and hides the footer. Every
 * outcome clears isLoadingMore and hides progress, so another load can start.
 */
package com.bririvia.wutopon.friendgroup.activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import java.util.ArrayList;

import rx.Subscriber;

class LoadMoreDataSubscriber extends Subscriber {
    final FriendGroupActivity activity;
    LoadMoreDataSubscriber(FriendGroupActivity activity) {
        this.activity = activity;
    }

    public void onMoreDataLoaded(ArrayList<FriendGroupEntity> entityList) {
        if (entityList != null && !entityList.isEmpty()) {
            // pageIndex only advances when a page actually arrived, so a failed or empty load asks
            // for the same page next time.
            activity.pageIndex++;
            activity.dataList.addAll(entityList);
        } else {
            // A pageSize of -1 is the end-of-data mark; a later top refresh sets it back to 15.
            activity.pageSize = -1;
            activity.hideFootView();
        }
        // Cleared here as well as in onCompleted and onError, so the flag is reset even if the
        // stream emits without completing.
        activity.isLoadingMore = false;
        activity.hideProgress();
    }

    @Override
    public void onCompleted() {
        activity.hideProgress();
        activity.isLoadingMore = false;
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
        Logger.error("FriendGroupActivity.java", "loadData", e);
        activity.isLoadingMore = false;
    }

    @Override
    public void onNext(Object o) {
        onMoreDataLoaded((ArrayList<FriendGroupEntity>) o);
    }
}
