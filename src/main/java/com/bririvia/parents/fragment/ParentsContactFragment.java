/*
 * Lists parent contacts in a swipe recycler view. Each onResume calls refresh, which shows a
 * touch-blocking progress overlay and starts a repository load. UserInfoSubscriber then hides the
 * overlay, replaces the contents of users and notifies the adapter. users is created in onCreate
 * and handed to the adapter once, so updates must change that list in place rather than assign a
 * new one.
 */
package com.bririvia.parents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvia.Model.UserInfo;
import com.bririvia.net.contact.ContactListRepository;
import com.bririvia.parents.adapter.ContactAdapter;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ParentsContactFragment extends BaseFragment {

    /**
     * Package-visible and shared with the adapter; UserInfoSubscriber clears and refills it.
     */
    List<UserInfo> users;
    private SwipeRecyclerView recyclerView;
    private View emptyView;
    ContactAdapter adapter;
    private View progressView;

    private void loadUsers() {
        UserInfoSubscriber subscriber = new UserInfoSubscriber(this);
        // progressView must already exist, which holds because refresh is called from onResume,
        // after onCreateView.
        showProgress();
        new ContactListRepository().load(subscriber);
    }

    public void refresh() {
        loadUsers();
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        // TouchBlocker consumes every touch, so views under the overlay get no input while
        // loading.
        progressView.setOnTouchListener(new TouchBlocker(this));
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
        // Removing the listener lets touches through again once the overlay is gone.
        progressView.setOnTouchListener(null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        users = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parents_contact_layout, null);
        emptyView = view.findViewById(R.id.oh_no);
        recyclerView = (SwipeRecyclerView) view.findViewById(R.id.parents_contact_SwipeRecyclerView);
        progressView = view.findViewById(R.id.base_progress);

        adapter = new ContactAdapter(getActivity(), users, null, null);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
}
