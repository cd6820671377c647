/*
 * Deletes one of the user's own posts after the user confirms. The item is removed from dataList
 * and the adapter is refreshed first, then the server request starts. The position and entity are
 * kept in fields so DeleteFriendItemSubscriber can reinsert them on failure.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.content.DialogInterface;

import com.bririvia.friendgroup.remote.FriendGroupDeleteApiImpl;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

class DeleteFriendItemListener implements DialogInterface.OnClickListener {
    final FriendGroupActivity.ActionClickListener holder;
    /**
     * Where the item stood before removal; the error path puts it back at this same index.
     */
    final int position;
    final FriendGroupEntity entity;
    DeleteFriendItemListener(FriendGroupActivity.ActionClickListener mActionClickListener, int position, FriendGroupEntity entity) {
        holder = mActionClickListener;
        this.position = position;
        this.entity = entity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Progress is shown here and hidden by DeleteFriendItemSubscriber on both completion and
        // error.
        holder.activity.showProgress();
        if (holder.activity.dataList != null) {
            holder.activity.dataList.remove(position);
        }
        if (holder.activity.adapter != null) {
            holder.activity.adapter.notifyDataSetChanged();
        }
        FriendGroupDeleteApiImpl api = new FriendGroupDeleteApiImpl();
        // The server call runs after the list already changed; DeleteFriendItemSubscriber puts
        // the item back when it fails.
        api.deleteFriendGroup(entity.id, new DeleteFriendItemSubscriber(this));
    }
}
