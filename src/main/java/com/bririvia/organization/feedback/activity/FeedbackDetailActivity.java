/*
 * Shows a feedback item with its replies, loading it in one of two ways chosen by the isOrg extra.
 * When isOrg is true it loads the detail by eliteId alone; otherwise it queries by eliteId and
 * rosterIds. Either callback is expected to reach showDetail, which fills the header layout and
 * adds the replies to the list the ReplyAdapter shows.
 */
package com.bririvia.organization.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bririvia.organization.feedback.a.ReplyAdapter;
import com.bririvia.organization.feedback.api.FeedBackDetailApiImpl;
import com.bririvia.organization.feedback.api.FeedBackDetailQueryApiImpl;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.organization.feedback.model.FeedBackReplyInfo;
import com.bririvia.organization.feedback.widget.FBDetailTopLayout;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends BaseActivity {

    private String eliteId = "";
    /**
     * Defaults to true, but when extras are present getBoolean returns false for a missing key, so
     * the roster query is used then.
     */
    private boolean isOrg = true;
    private String rosterIds = "";
    FeedBackDetail detail = new FeedBackDetail();
    private SwipeRecyclerView recyclerView;
    private FBDetailTopLayout topLayout;
    private ReplyAdapter adapter;
    private DetailClickListener clickListener;
    private List<FeedBackReplyInfo> replyList;

    public static void start(Context context, String eliteId, boolean isOrg) {
        Intent intent = new Intent();
        intent.putExtra("eliteId", eliteId);
        intent.putExtra("isOrg", isOrg);
        intent.setClass(context, FeedbackDetailActivity.class);
        context.startActivity(intent);
    }

    void showDetail(FeedBackDetail feedBackDetail) {
        topLayout.setData(feedBackDetail);
        if (feedBackDetail.list_wt_elite_reply != null && feedBackDetail.list_wt_elite_reply.size() > 0) {
            // Replies are appended without clearing, so each call adds to the rows already shown;
            // a detail with no replies changes nothing.
            replyList.addAll(feedBackDetail.list_wt_elite_reply);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void fetchDetail(String eliteId) {
        FeedbackDetailLoadCallback callback = new FeedbackDetailLoadCallback(this);
        new FeedBackDetailApiImpl().loadFeedBackDetail(eliteId, callback);
    }

    private void fetchReplies(String eliteId, String rosterId) {
        FeedbackDetailRefreshCallback callback = new FeedbackDetailRefreshCallback(this);
        new FeedBackDetailQueryApiImpl().loadFeedBackDetailByState(eliteId, rosterId, callback);
    }

    /**
     * Example: start(ctx, "42", true) loads by id 42 alone; with false it queries by 42 and the
     * rosterIds value.
     */
    private void loadData() {
        if (isOrg) {
            fetchDetail(eliteId);
        } else {
            fetchReplies(eliteId, rosterIds);
        }
    }

    /**
     * Needs clickListener and replyList to be set first, since they go to the back arrow and the
     * adapter here.
     */
    public void initViews() {
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.fb_detail_layout_SwipeRecyclerView);
        topLayout = new FBDetailTopLayout(mActivity);
        adapter = new ReplyAdapter(mActivity, replyList, topLayout, null);
        recyclerView.setAdapter(adapter);
        // A click on the header goes to FeedbackDetailAppraiseClickListener.
        topLayout.setOnClickListener(new FeedbackDetailAppraiseClickListener(this));
    }

    @Override
    public void onCreate(@Nullable
    Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null && getIntent().getExtras() != null) {
            eliteId = getIntent().getExtras().getString("eliteId");
            // Bundle.getString gives null when the key is absent, replacing the empty-string
            // default.
            rosterIds = getIntent().getExtras().getString("rosterIds");
            isOrg = getIntent().getExtras().getBoolean("isOrg");
        }
        setContentView(R.layout.fb_detail_layout);
        // Created after setContentView but before initViews, which passes it to the adapter.
        replyList = new ArrayList<>();
        clickListener = new DetailClickListener();
        initViews();
        loadData();
    }

    private class DetailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
