/*
 * Lists feedback items page by page, with pull-down refresh, pull-up loading, item click and
 * long-click handling, and an empty-state view whose button creates a feedback item. The listener
 * and callback objects are built with this activity and can reach its package-visible fields, such
 * as feedbackList, page and loading. onResume loads the current page when page is 1 and otherwise
 * asks the list to show its top refresh.
 */
package com.bririvia.organization.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.bririvia.organization.feedback.a.FeedbackDetailAdapter;
import com.bririvia.organization.feedback.api.FeedBackDeleteApiImpl;
import com.bririvia.organization.feedback.api.FeedBackListRequest;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.NullLayout;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackMgrActivity extends BaseActivity {

    SwipeRecyclerView recyclerView;
    FeedbackDetailAdapter adapter;
    /**
     * The adapter is built on this list, so it must be changed in place, not replaced.
     */
    List<FeedBackDetail> feedbackList;
    NullLayout nullLayout;
    /**
     * One-based page index sent to FeedBackListRequest together with pageSize.
     */
    int page = 1;
    private int pageSize = 12;
    boolean loading = false;
    private MgrClickListener clickListener;

    /**
     * Created during field initialization, before onCreate runs, each holding a reference to this
     * activity.
     */
    private AdapterView.OnItemClickListener itemClickListener = new FeedbackMgrItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new FeedbackMgrItemLongClickListener(this);
    SwipeRecyclerView.OnPullUpRefreshListener pullUpListener = new FeedbackMgrLoadMoreListener(this);
    SwipeRefreshLayout.OnRefreshListener refreshListener = new FeedbackMgrRefreshListener(this);

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackMgrActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends a delete request for the given uuid; FeedbackMgrDeleteCallback receives the result.
     */
    void fetchList(String uuid) {
        FeedbackMgrDeleteCallback callback = new FeedbackMgrDeleteCallback(this);
        new FeedBackDeleteApiImpl().deleteFeedBack(uuid, callback);
    }

    private void initEmptyView() {
        nullLayout = (NullLayout) findViewById(R.id.nullLayout);
        // Sets the empty-state icon, title, description and button text; tapping the button runs
        // FeedbackMgrAddRunnable.
        nullLayout.setIconiV(R.drawable.img_null_xwfk).setContentTV("还没有行为反馈？").setDescriptionTV("创建行为反馈并发布后，家长可以接收到哦！").setRunnable("创建行为反馈", new FeedbackMgrAddRunnable(this));
    }

    final void loadPage() {
        FeedbackMgrListCallback callback = new FeedbackMgrListCallback(this);
        // Requests page number page with pageSize items; FeedbackMgrListCallback handles the
        // result.
        new FeedBackListRequest().fetch(page, pageSize, callback);
    }

    public void initViews() {
        // Relies on clickListener being assigned before this method is called.
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.fb_mgr_add_btn).setOnClickListener(clickListener);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.fb_mgr_layout_SwipeRecyclerView);
        adapter = new FeedbackDetailAdapter(mActivity, feedbackList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        recyclerView.setTopRefreshListener(refreshListener);
        recyclerView.setPullUpRefreshListener(pullUpListener);
        initEmptyView();
    }

    @Override
    public void onCreate(@Nullable
    Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fb_mgr_layout);
        // Created before initViews so the back arrow and add button get a real listener.
        clickListener = new MgrClickListener();
        feedbackList = new ArrayList<>();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: on first show page is 1, so the progress indicator appears and page 1 loads;
        // once page has moved past 1, returning here only calls showTopRefresh.
        if (page == 1) {
            showProgress();
            loadPage();
        } else {
            recyclerView.showTopRefresh();
        }
    }

    private class MgrClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.fb_mgr_add_btn:
                    // Opens the add screen with null as its second argument.
                    FeedbackAddActivity.start(v.getContext(), null);
                    break;
                default:
                    break;
            }
        }
    }
}
