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
    int position = -1;

    ReplyDeleteListener(ReplyLongClickListener parentListener, FriendGroupEntity.ReplyModel reply) {
        this.parentListener = parentListener;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        // The reply is removed locally and the list refreshed before the server call, so it
        // disappears at once. The subscriber's error path puts it back at its position.
        if (parentListener.entity.list_wt_elite_reply != null) {
            position = parentListener.entity.list_wt_elite_reply.indexOf(reply);
            parentListener.entity.list_wt_elite_reply.remove(reply);
        }

        parentListener.adapter.notifyDataSetChanged();

        ReplyDeleteApiImpl deleteReplyApi = new ReplyDeleteApiImpl();
        deleteReplyApi.deleteReply(reply.id, reply.elite_id, new DeleteReplySubscriber(this));

    }
}
