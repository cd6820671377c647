/*
 * Shows the question square as a paged list. onCreate builds the views, then loads page 1 with
 * progress shown and isLoading set. Each page is requested through SquareListRequester with the
 * current pageIndex and pageSize, and a new MainListCallback receives the result for this
 * activity. The refresh and load-more listeners share pageIndex, isLoading and problemList with
 * it. The empty-state layout starts hidden and offers the same ask-a-question action as the title
 * bar's add button.
 */
package com.bririvia.wutopon.answer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.answer.adapter.AnswerProblemAdapter;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;
import com.bririvia.wutopon.answer.service.SquareListRequester;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.NullLayout;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答广场：分页列出问题，下拉刷新、上拉加载更多，可进入提问或问题详情。
 */
public class AnswerMainActivity extends BaseActivity {
    private MainClickListener clickListener;
    SwipeRecyclerView recyclerView;
    AnswerProblemAdapter adapter;
    NullLayout nullLayout;

    /**
     * 1-based page number sent to SquareListRequester.
     */
    int pageIndex = 1;
    /**
     * Rows per request, sent as the string "10".
     */
    private int pageSize = 10;
    /**
     * Shared with the refresh and load-more listeners to track a request in flight.
     */
    boolean isLoading = false;
    /**
     * The adapter is built from this instance in initViews.
     */
    List<AnswerProblemInfo> problemList = new ArrayList<>();

    SwipeRecyclerView.OnPullUpRefreshListener pullUpListener = new MainLoadMoreListener(this);
    SwipeRefreshLayout.OnRefreshListener refreshListener = new MainRefreshListener(this);

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AnswerMainActivity.class);
        context.startActivity(intent);
    }

    private void initNullLayout() {
        nullLayout = (NullLayout) findViewById(R.id.nullLayout);
        nullLayout.setIconiV(R.drawable.img_null_xwfk).setContentTV("还没有问题哦")
                .setDescriptionTV("有疑问就来提问吧")
                .setRunnable("我要提问", new RequestAddLauncher(this));
        // Starts GONE, so the list rather than the empty state is visible while the first page
        // loads.
        nullLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        setContentView(R.layout.answer_main_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.title_right_add).setOnClickListener(clickListener);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.answer_main_SwipeRecyclerView);
        adapter = new AnswerProblemAdapter(this, problemList);
        recyclerView.setAdapter(adapter);
        recyclerView.setTopRefreshListener(refreshListener);
        recyclerView.setPullUpRefreshListener(pullUpListener);

        initNullLayout();
        showProgress();
        // Set before the first request so the pull listeners already see a load in flight.
        isLoading = true;
        loadProblems();
    }

    final void loadProblems() {
        MainListCallback listCallback = new MainListCallback(this);
        SquareListRequester requester = new SquareListRequester();
        // Both numbers are sent as decimal strings, for example page 2 of size 10 as "2" and "10".
        // A new requester and callback are created on every call.
        requester.listSquareAnswers("" + pageIndex, "" + pageSize, listCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews, because initViews attaches it to the title buttons.
        clickListener = new MainClickListener();
        initViews();
    }

    private class MainClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.title_right_add:
                    // The same action as the empty-state button.
                    new RequestAddLauncher(AnswerMainActivity.this).run();
                    break;
            }
        }
    }
}
