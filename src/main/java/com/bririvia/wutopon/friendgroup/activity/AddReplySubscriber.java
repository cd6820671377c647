/*
 * Receives a newly added reply and appends it to the reply list of the post at a fixed index in
 * the activity's dataList. The list is saved and progress hidden when the stream completes; errors
 * only hide progress.
 */
package com.bririvia.wutopon.friendgroup.activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import java.util.ArrayList;

import rx.Subscriber;

class AddReplySubscriber extends Subscriber {
    final FriendGroupActivity.KeyWordsClickListener holder;
    /**
     * Index into holder.activity.dataList captured when the reply was requested; it must still
     * point at the same post when the reply arrives.
     */
    final int position;

    AddReplySubscriber(FriendGroupActivity.KeyWordsClickListener keyWordsClickListener, int position) {
        holder = keyWordsClickListener;
        this.position = position;
    }

    @Override
    public void onCompleted() {
        Logger.info("FriendGroupActivity.java", "添加一个评论");
        holder.activity.hideProgress();
        holder.activity.saveData();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("FriendGroupActivity.java", "MyOnKeyWordsClick", e);
        holder.activity.hideProgress();
    }

    @Override
    public void onNext(Object o) {
        addReplyToList((FriendGroupEntity.ReplyModel) o);
    }

    /**
     * A null result is ignored. A post whose list_wt_elite_reply is null gets a new empty list
     * first, so the first reply on a post does not throw.
     */
    public void addReplyToList(FriendGroupEntity.ReplyModel result) {
        if (result != null) {
            if (holder.activity.dataList.get(position).list_wt_elite_reply == null) {
                holder.activity.dataList.get(position).list_wt_elite_reply = new ArrayList<>();
            }
            holder.activity.dataList.get(position).list_wt_elite_reply.add(result);
        }
    }
}
