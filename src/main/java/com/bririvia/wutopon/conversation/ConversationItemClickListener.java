/*
 * Opens the chat for a tapped row. The row's position indexes the adapter's list, which is the
 * fragment's own list. The chat gets the conversation's username as its IM id and the same nick
 * and avatar the row showed, so a missing nick falls back to the username there too.
 */
package com.bririvia.wutopon.conversation;

import android.view.View;
import android.widget.AdapterView;

import com.bririvia.wutopon.easemob.activity.ChatActivity;
import com.bririvia.wutopon.easemob.new_model.IMConversationEntity;

/**
 * Opens the chat of the tapped conversation.
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationHistoryFragment fragment;

    ConversationItemClickListener(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IMConversationEntity conversation = fragment.adapter.getItem(position);
        ChatActivity.launch(view.getContext(), conversation.username,
                ConversationAdapter.getPeerNick(conversation), ConversationAdapter.getPeerAvatar(conversation));
    }
}
