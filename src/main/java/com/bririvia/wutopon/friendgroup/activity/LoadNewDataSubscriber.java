/*
 * Replaces the list with the newest posts on a top refresh. A non-empty result resets pageIndex to
 * 2, swaps in the new entries, saves them and decides whether to show the load-more footer. An
 * empty or null result leaves the current list untouched. All paths clear isTopRefreshing and hide
 * progress.
 */
package com.bririvia.wutopon.friendgroup.activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import java.util.ArrayList;

import rx.Subscriber;

class LoadNewDataSubscriber extends Subscriber {
    final FriendGroupActivity activity;
    LoadNewDataSubscriber(FriendGroupActivity activity) {
        this.activity = activity;
    }

    public void onDataLoaded(ArrayList<FriendGroupEntity> entityList) {
        if (entityList != null && !entityList.isEmpty()) {
            // The first page has just been loaded, so load-more restarts from page 2.
            activity.pageIndex = 2;
            activity.dataList.clear();
            activity.dataList.addAll(0, entityList);
            activity.saveData();
            // A full page suggests more may follow. With pageSize 15, 15 items show the footer and
            // 9 items hide it.
            if (activity.dataList.size() >= activity.pageSize) {
                activity.showFootView();
            } else {
                activity.hideFootView();
            }
        }
        activity.isTopRefreshing = false;
        activity.hideProgress();
    }

    @Override
    public void onCompleted() {
        activity.hideProgress();
        activity.isTopRefreshing = false;
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
        Logger.error("FriendGroupActivity.java", "loadNewData", e);
        activity.isTopRefreshing = false;
    }

    @Override
    public void onNext(Object o) {
        onDataLoaded((ArrayList<FriendGroupEntity>) o);
    }
}
