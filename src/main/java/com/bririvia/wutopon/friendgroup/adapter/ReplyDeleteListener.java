package com.bririvia.wutopon.friendgroup.adapter;

import android.content.DialogInterface;

import com.bririvia.friendgroup.remote.ReplyDeleteApiImpl;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

/**
 * Confirm button of the delete-comment dialog.
 */
class ReplyDeleteListener implements DialogInterface.OnClickListener {
    final ReplyLongClickListener parentListener;

    final FriendGroupEntity.ReplyModel reply;

    ReplyDeleteListener(ReplyLongClickListener parentListener, FriendGroupEntity.ReplyModel reply) {
        this.parentListener = parentListener;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        // The reply is removed locally and the list refreshed before the server call, so it
        // disappears at once. The subscriber's error path only refreshes again and does not
        // restore it.
        if (parentListener.entity.list_wt_elite_reply != null) {
            parentListener.entity.list_wt_elite_reply.remove(reply);
        }

        parentListener.adapter.notifyDataSetChanged();

        ReplyDeleteApiImpl deleteReplyApi = new ReplyDeleteApiImpl();
        deleteReplyApi.deleteReply(reply.id, reply.elite_id, new DeleteReplySubscriber(this));

    }
}
