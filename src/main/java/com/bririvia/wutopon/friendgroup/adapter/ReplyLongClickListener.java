/*
 * Handles a long press on one of the current user's comment rows. It reads the ReplyModel from the
 * row's tag and shows a confirmation dialog. Confirming runs ReplyDeleteListener, which reaches
 * this listener's entity and adapter through its parentListener field.
 */
package com.bririvia.wutopon.friendgroup.adapter;

import android.view.View;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;
import com.bririvia.wutopon.dialog.DialogUtils;

/**
*<p>描述:删除评论 长按</p>
*/

class ReplyLongClickListener implements View.OnLongClickListener {

    /**
     * The post that holds the pressed reply; the delete listener and subscriber edit its reply
     * list.
     */
    final FriendGroupEntity entity;

    final FriendGroupAdapter adapter;

    ReplyLongClickListener(FriendGroupAdapter adapter, FriendGroupEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public boolean onLongClick(View v) {

        Object replyModelObj = v.getTag();
        // Rows without a ReplyModel tag are ignored.
        if (replyModelObj == null || !(replyModelObj instanceof FriendGroupEntity.ReplyModel)) {
            return false;
        }

        final FriendGroupEntity.ReplyModel reply = (FriendGroupEntity.ReplyModel) replyModelObj;

        DialogUtils.createMessageDialog(adapter.context, "", "删除评论?", "确认", new ReplyDeleteListener(this, reply),
            "取消", null,
            null, true).show();

        // Returns false even after showing the dialog, so the long press is not reported as
        // consumed.
        return false;
    }
}
