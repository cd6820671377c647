/*
 * Handles the server's answer to publishing a new friend-group message. onNext stores the created
 * entity as the activity result. onCompleted clears the pending message, ends the send and closes
 * the screen. onError ends the send and shows the dialog while keeping msgEntity, so
 * ConfirmClickListener can send it again.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Subscriber;

class SendMessageSubscriber extends Subscriber {
    final FriendGroupAddActivity.SendRunnable holder;
    SendMessageSubscriber(FriendGroupAddActivity.SendRunnable send) {
        this.holder = send;
    }
    @Override
    public void onCompleted() {
        // Cleared only on success; onError leaves msgEntity in place for a retry.
        holder.activity.msgEntity  = null;
        holder.activity.isSending = false;
        holder.activity.hideProgress();
        holder.activity.closeActivity();
        Logger.info("FriendGroupAddActivity.java", "互动圈的消息发送成功");
    }

    @Override
    public void onError(Throwable e) {
        // isSending must be false before the dialog appears, or DialogDismissListener would keep
        // the message after a dismiss.
        holder.activity.isSending = false;
        holder.activity.hideProgress();
        holder.activity.showDialog();
        Logger.error("FriendGroupAddActivity.java", "SendMsgRunnable", e);
    }

    @Override
    public void onNext(Object o) {
        handleSendResult((FriendGroupEntity) o);
    }

    public void handleSendResult(FriendGroupEntity result) {
        // A null result sets no activity result, so the caller gets no entity back.
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra("FriendGroupEntity", result);
            holder.activity.setResult(Activity.RESULT_OK, intent);
        }
        holder.activity.hideProgress();
    }
}
