/*
 * Owns the list that ConversationAdapter shows and keeps it in step with the IM store through a
 * dirty flag. The event listener lives for the fragment's whole life, from onCreate to onDestroy,
 * and calls refresh or markDirty. refresh reloads at once only while the fragment is resumed with
 * a view; otherwise it sets dirty, and onResume reloads. reloadConversations is the only reader of
 * IMHelpUtils, and it refills the shared list in place.
 */
package com.bririvia.wutopon.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririvia.wutopon.easemob.new_listener.IMEventListener;
import com.bririvia.wutopon.easemob.new_model.IMConversationEntity;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：每个有消息的会话一行（对方、最后一条消息、时间、未读数），最新的在上；点击进入聊天。
 * The list is reloaded when it is shown after a change (markDirty, or an IM event while it was not
 * showing) and at once by refresh while it is showing.
 */
public class ConversationHistoryFragment extends Fragment {
    private ListView listView;
    private View emptyView;
    ConversationAdapter adapter;
    private final List<IMConversationEntity> conversations = new ArrayList<IMConversationEntity>();
    /**
     * Starts true so that the first onResume loads the list.
     */
    private boolean dirty = true;
    private IMEventListener eventListener;

    public ConversationHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventListener = new ConversationEventListener(this);
        IMHelpUtils.getInstance().registerEventListener(eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_conversation_history_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.conversation_list);
        emptyView = view.findViewById(R.id.conversation_empty);
        adapter = new ConversationAdapter(getActivity(), conversations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ConversationItemClickListener(this));
        // A newly created view has no empty-view state yet, so the next onResume reloads even when
        // nothing has changed.
        dirty = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dirty) {
            reloadConversations();
        }
    }

    @Override
    public void onDestroy() {
        IMHelpUtils.getInstance().unregisterEventListener(eventListener);
        super.onDestroy();
    }

    /**
     * The list will be reloaded the next time it is shown.
     */
    public void markDirty() {
        dirty = true;
    }

    /**
     * Reloads now when the list is showing, else when it is shown next. Call on the UI thread.
     */
    public void refresh() {
        // Outside the resumed state the reload waits for onResume, so a list that is not showing
        // is not read again for every event.
        if (isResumed() && listView != null) {
            reloadConversations();
        } else {
            dirty = true;
        }
    }

    /**
     * Reads all conversations again and shows them; before the view exists it only marks the list
     * for reloading.
     */
    public void reloadConversations() {
        if (listView == null) {
            dirty = true;
            return;
        }
        // Cleared and refilled in place because the adapter holds this same list object; assigning
        // a new list would leave the adapter showing the old one.
        conversations.clear();
        conversations.addAll(IMHelpUtils.getInstance().getAllConversations());
        adapter.notifyDataSetChanged();
        // The empty view shows only when the store returned no conversations.
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        dirty = false;
    }
}
