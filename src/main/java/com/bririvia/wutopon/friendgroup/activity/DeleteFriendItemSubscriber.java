/*
 * Handles the server's answer to a post deletion that DeleteFriendItemListener has already applied
 * to the list. Completion saves the shortened list; an error reinserts the entity at its old
 * position.
 */
package com.bririvia.wutopon.friendgroup.activity;

import com.android.appcommonlib.util.log.Logger;

import rx.Subscriber;

class DeleteFriendItemSubscriber extends Subscriber {
    final DeleteFriendItemListener parent;
    DeleteFriendItemSubscriber(DeleteFriendItemListener deleteFriendItemListener) {
        parent = deleteFriendItemListener;
    }

    /**
     * Left empty; the returned string is not used.
     */
    public void onDeleted(String result) {
    }

    @Override
    public void onCompleted() {
        Logger.info("FriendGroupActivity.java", "删除一个自己发的消息");
        // Saving only on completion means a failed delete never saves the shortened list.
        parent.holder.activity.hideProgress();
        parent.holder.activity.saveData();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("FriendGroupActivity.java", "deleteFriendItem", e);
        parent.holder.activity.hideProgress();
        // The item was removed before the request; a failed delete puts it back.
        if (parent.holder.activity.dataList != null) {
            parent.holder.activity.dataList.add(parent.position, parent.entity);
        }
        if (parent.holder.activity.adapter != null) {
            parent.holder.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(Object o) {
        onDeleted((String) o);
    }
}
