/*
 * Receives the outcome of the server call that deletes a reply, started by ReplyDeleteListener. It
 * reaches the adapter and the post entity through that listener's parentListener, the
 * ReplyLongClickListener. onNext hands each result to handleResult, which does nothing here.
 */
package com.bririvia.wutopon.friendgroup.adapter;

import com.android.appcommonlib.util.log.Logger;

import rx.Subscriber;

/**
 * Completion and error both refresh the adapter. An error also puts back the reply that the
 * dialog listener has already removed.
 */
class DeleteReplySubscriber extends Subscriber<String> {
    final ReplyDeleteListener replyListener;

    DeleteReplySubscriber(ReplyDeleteListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public void onCompleted() {
        Logger.debug("FriendGroupAdapter.java", "删除一个自己发的评论");
        replyListener.parentListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error("FriendGroupAdapter.java", "loadData", throwable);
        // position stays -1 when indexOf did not find the reply, so such a reply is not re-added,
        // and add is never called with a negative index.
        if (replyListener.parentListener.entity.list_wt_elite_reply != null && replyListener.position >= 0) {
            replyListener.parentListener.entity.list_wt_elite_reply.add(replyListener.position, replyListener.reply);
        }
        replyListener.parentListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(String result) {
        handleResult(result);
    }

    /**
     * Empty hook: any result string is otherwise ignored, and only completion or error changes the
     * list.
     */
    public void handleResult(String result) {
    }
}
