/*
 * Forwards taps on the chat screen's emoji grid to the shared typing helper, which puts the tapped
 * item into the activity's message input.
 */
package com.bririvia.wutopon.easemob.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvia.wutopon.easemob.adapter.ExpressionAdapter;
import com.bririvia.wutopon.widget.ChatExpressionItemClickListener;

/**
 * The chat screen's emoji panel types into its message input as the input bar's panel does.
 */
class ChatExpressionClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    final ExpressionAdapter adapter;

    ChatExpressionClickListener(ChatActivity activity, ExpressionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter given to the constructor must be the one backing this grid, or the position
        // would pick the wrong emoji.
        ChatExpressionItemClickListener.type(activity.mEditTextContent, adapter.getItem(position));
    }
}
