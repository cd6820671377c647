/*
 * Lists the current user's roll-call records in a swipe-refresh recycler view. Top refresh and
 * pull-up listeners drive loading, using the shared pageIndex, pageSize and loading state.
 * loadRecords asks CallListApiImpl for one page, and RollBookLoadCallback receives the reply. An
 * empty-state layout offers a shortcut to create a record, and the title add button opens
 * OrgRollAddActivity.
 */
package com.bririvia.organization.activity.roll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.bririvia.Model.CallInfo;
import com.bririvia.Model.UserInfo;
import com.bririvia.call.api.CallListApiImpl;
import com.bririvia.organization.adapter.RollBookAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.NullLayout;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrgRollBookActivity extends BaseActivity
{
    private View addButton;

    private BookClickListener clickListener;

    private View backButton;
    private View layoutRoot;
    SwipeRecyclerView recyclerView;
    NullLayout nullLayout;
    /**
     * The adapter is built over this list, so notifyDataSetChanged reflects changes made to it.
     */
    List<CallInfo> records = new ArrayList<CallInfo>();
    RollBookAdapter adapter;

    /**
     * Pages start at 1; each request asks for pageSize (12) records from pageIndex.
     */
    int pageIndex = 1;
    private int pageSize = 12;
    /**
     * Package-visible state shared with the refresh and pull-up listeners.
     */
    boolean loading = false;

    SwipeRecyclerView.OnPullUpRefreshListener pullUpListener = new RollBookPullUpListener(this);

    SwipeRefreshLayout.OnRefreshListener refreshListener = new RollBookRefreshListener(this);
    private void initNullLayout()
    {
        nullLayout = (NullLayout) findViewById(R.id.nullLayout);
        // The empty state shows an icon and a "no records" message, and its button runs
        // CreateRollAction.
        nullLayout.setIconiV(R.drawable.img_null_dm)
                .setContentTV("还没有点名记录")
                .setRunnable("创建点名记录", new CreateRollAction(this));

    }


    public static void start(Context context)
    {
        Intent intent  = new Intent();
        intent.setClass(context, OrgRollBookActivity.class);
        context.startActivity(intent);
    }
    final void loadRecords() {
        RollBookLoadCallback callback = new RollBookLoadCallback(this);

        UserInfo userInfo = UserInfo.getInstance(this);
        // Without user info no request is made, so the refresh indicator is cleared only if
        // something else does it.
        if (userInfo != null) {
            new CallListApiImpl().loadCallList(userInfo.user_id, pageIndex, pageSize, callback);
        }
        // Runs right after the request is sent, before any reply, so it only redraws data already
        // in records.
        if (adapter!=null)
        {
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_roll_book_layout);

        layoutRoot = findViewById(R.id.layout);
        backButton= findViewById(R.id.title_left_arrow);
        recyclerView = (SwipeRecyclerView)findViewById(R.id.tab_roll_book_SwipeRecyclerView);
        recyclerView.setTopRefreshListener(refreshListener);
        recyclerView.setPullUpRefreshListener(pullUpListener);
        addButton = findViewById(R.id.title_right_add);
        initNullLayout();
        // The adapter is created before any load, so loadRecords can always notify it once
        // onCreate has finished.
        adapter = new RollBookAdapter(mActivity, records,null,null);
        recyclerView.setAdapter(adapter);

        clickListener = new BookClickListener();
        backButton.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the top refresh only when nothing has been loaded yet, so coming back from
        // OrgRollAddActivity with existing records does not refresh automatically.
        if(records == null || records.size() <= 0)  {
            recyclerView.showTopRefresh();
        }
    }
    private class BookClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.title_right_add:
                    OrgRollAddActivity.start(OrgRollBookActivity.this);
                    break;

            }
        }
    }
}
