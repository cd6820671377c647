/*
 * Receives every IM event for the conversation list and ignores what the event holds. Because
 * events may arrive off the UI thread, the refresh is posted through the activity. When the
 * fragment has no activity, it is only marked, so its next onResume reloads.
 */
package com.bririvia.wutopon.conversation;

import android.support.v4.app.FragmentActivity;

import com.bririvia.wutopon.easemob.new_eventbus.IMNotifierEvent;
import com.bririvia.wutopon.easemob.new_listener.IMEventListener;

/**
 * Any IM event may change the conversation list: the fragment refreshes on the UI thread, or, with
 * no activity, is marked for reloading.
 */
class ConversationEventListener implements IMEventListener {
    final ConversationHistoryFragment fragment;

    ConversationEventListener(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(IMNotifierEvent event) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ConversationRefreshTask(fragment));
        } else {
            fragment.markDirty();
        }
    }
}
