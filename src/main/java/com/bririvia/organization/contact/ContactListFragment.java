/*
 * Shows one contact list in a SwipeRecyclerView backed by ColleagueAdapter: colleagues when
 * contactType is 1 and parents otherwise. onCreate restores the type and calls refresh, which
 * makes a fresh ColleagueData and starts a request. onCreateView then builds the adapter over that
 * same data object. ColleagueSubscriber or ParentSubscriber later fill colleagueList through this
 * fragment's fields and notify the adapter, so the request callbacks and the adapter share one
 * data object.
 */
package com.bririvia.organization.contact;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.net.contact.ParentListRepository;
import com.bririvia.net.contact.WorkmateListRepository;
import com.bririvia.organization.adapter.ColleagueAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

/**
 * 同事团队、家长列表
 */
public class ContactListFragment extends BaseFragment {

    /**
     * Set only by newInstance. A fragment recreated through the empty constructor keeps it null,
     * and the progress calls guarded by it are then skipped.
     */
    Activity activity;
    ColleagueAdapter adapter;
    ColleagueAdapter.ColleagueData colleagueList;
    private static final String _stateKeyType = "_stateKeyType";

    private int contactType = 1;
    private SwipeRecyclerView recyclerView;
    private View emptyView;

    public ContactListFragment() {
        super();
    }

    public static ContactListFragment newInstance(Activity activity, int type) {
        ContactListFragment fragment = new ContactListFragment();
        // Called before any view exists, so setType only stores the type here; the adapter
        // receives it later in onCreateView.
        fragment.setType(type);
        fragment.setActivity(activity);
        return fragment;
    }

    private void setType(int type) {
        this.contactType = type;
        if (adapter != null) {
            /*****同事团队、家长**********/
            adapter.setListType(contactType);
            adapter.notifyDataSetChanged();
        }
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * restore fragment state
     * @param savedInstanceState
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            contactType = savedInstanceState.getInt(_stateKeyType, 1);
        }
    }

    /***********请求同事团队********************/
    private void loadColleagues(String search) {
        ColleagueSubscriber subscriber = new ColleagueSubscriber(this);
        UserBean userBean = UserBean.getInstance(getActivity());
        UserInfo userInfo = UserInfo.getInstance(getActivity());
        // Nothing is requested when either cached user object is missing. Only the colleague path
        // shows progress, which ColleagueSubscriber later hides.
        if (userBean != null && userInfo != null) {
            if (activity != null) {
                ((BaseActivity) activity).showProgress();
            }
            WorkmateListRepository repo = new WorkmateListRepository();
            repo.load(search, userBean.institution_id, userInfo.user_id, subscriber);
        }
    }

    /**********请求家长********************/
    private void loadParents(String search) {
        ParentSubscriber subscriber = new ParentSubscriber(this);
        UserBean userBean = UserBean.getInstance(getActivity());
        UserInfo userInfo = UserInfo.getInstance(getActivity());
        if (userBean != null && userInfo != null) {
            ParentListRepository repo = new ParentListRepository();
            repo.load(search, userBean.institution_id, userInfo.user_id, subscriber);
        }
    }

    /********重置列表数据并加载 ************/
    public void refresh() {
        // Replacing the data object discards earlier results before the new load. When refresh is
        // called from onCreate the adapter is still null, so no notify happens.
        colleagueList = new ColleagueAdapter.ColleagueData();
        if (contactType == 1) {
            loadColleagues("");
        } else {
            loadParents("");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /********加载数据 没有关键字 ***********/
    public void loadData() {
        if (contactType == 1) {
            loadColleagues("");
        } else {
            loadParents("");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public ColleagueAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved type is read before refresh, so a recreated fragment loads the same kind of
        // list it showed before.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type is applied to the adapter below, so it is restored here as well as in onCreate.
        restoreState(savedInstanceState);
        View view = inflater.inflate(R.layout.org_tab_colleague_parents_layout, null);
        emptyView = view.findViewById(R.id.oh_no);
        recyclerView = (SwipeRecyclerView) view.findViewById(R.id.tab_colleague_parents_SwipeRecyclerView);
        adapter = new ColleagueAdapter(getActivity(), colleagueList, null, null);
        /*********同事团队、家长********/
        adapter.setListType(contactType);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Saving the type lets restoreState recover it; restoreState falls back to 1 (colleagues)
        // when the key is absent.
        outState.putInt(_stateKeyType, contactType);
        super.onSaveInstanceState(outState);
    }

}
