/*
 * Shows one feedback item with its replies and lets the viewer like it, post a reply or open an
 * appraisal screen. start() puts the eliteId and rosterIds from a JSON message into the intent.
 * onCreate reads them back, builds a header view and a reply adapter that share replyList, then
 * calls loadDetail. FeedbackDetailCallback stores the loaded detail in the detail field and calls
 * showDetail, which fills the header and, when replies came back, replaces the reply rows. Replies
 * and likes are sent with detail.id, so they use whichever detail was last loaded.
 */
package com.bririvia.organization.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.google.gson.Gson;
import com.bririvia.Model.UserInfo;
import com.bririvia.friendgroup.remote.PraiseAddApiImpl;
import com.bririvia.friendgroup.remote.ReplyAddApiImpl;
import com.bririvia.organization.feedback.api.FeedBackDetailQueryApiImpl;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.organization.feedback.model.FeedBackMsg;
import com.bririvia.organization.feedback.model.FeedBackReplyInfo;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.NewFriendGroupImagesLayout;
import com.bririvia.wutopon.widget.recyclerView.QuickRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedbackCommentActivity extends BaseActivity {

    /**
     * Stays empty when the intent has no extras; if extras exist but lack the key,
     * Bundle.getString sets it to null instead.
     */
    private String eliteId = "";
    private String rosterIds = "";
    /**
     * Package-visible so FeedbackDetailCallback can replace it and AppraiseClickListener can read
     * it; it is a blank object until a load succeeds.
     */
    FeedBackDetail detail = new FeedBackDetail();
    private SwipeRecyclerView recyclerView;
    private ListTopView topView;
    private CommentClickListener clickListener;
    EditText commentInput;
    /**
     * Shared with the adapter: showDetail changes this same list in place and then notifies, so it
     * must not be reassigned after onCreate.
     */
    private List<FeedBackReplyInfo> replyList;
    private View sendButton;
    private CommentAdapter adapter;

    /**
     * Reloads with the ids taken from the intent; it is callable from other classes in the
     * package.
     */
    final void loadDetail() {
        fetchDetail(eliteId, rosterIds);
    }

    public static void start(Context context, String json) {
        Intent intent = new Intent();
        // When parsing gives null, no extras are added and onCreate keeps its empty-string ids.
        FeedBackMsg msg = new Gson().fromJson(json, FeedBackMsg.class);
        intent.setClass(context, FeedbackCommentActivity.class);
        if (msg != null) {
            intent.putExtra("eliteId", msg.eliteId);
            intent.putExtra("rosterIds", msg.rosterIds);
        }
        context.startActivity(intent);
    }

    void showDetail(FeedBackDetail feedBackDetail) {
        topView.bind(feedBackDetail);
        // When the loaded detail has no replies, the list and adapter are left untouched, so rows
        // from an earlier load stay visible.
        if (feedBackDetail.list_wt_elite_reply != null && feedBackDetail.list_wt_elite_reply.size() > 0) {
            if (replyList != null && replyList.size() > 0) {
                replyList.clear();
            }
            // Example: a reload that returns 3 replies clears the 5 shown before and leaves
            // exactly these 3.
            replyList.addAll(feedBackDetail.list_wt_elite_reply);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void sendReply(String replyContent) {
        FeedbackCommentReplySubscriber subscriber = new FeedbackCommentReplySubscriber(this);
        // Nothing is sent when there is no UserInfo instance; the user id and detail id are turned
        // into strings by concatenation with "".
        if (UserInfo.getInstance(FeedbackCommentActivity.this) != null) {
            new ReplyAddApiImpl().addReply("" + UserInfo.getInstance(this).user_id, "" + detail.id, replyContent, subscriber);
        }
    }

    private void fetchDetail(String eliteId, String rosterIds) {
        FeedbackDetailCallback callback = new FeedbackDetailCallback(this);
        // Queries by both ids; the callback shows progress on start and hides it on finish or
        // failure.
        new FeedBackDetailQueryApiImpl().loadFeedBackDetailByState(eliteId, rosterIds, callback);
    }

    private void praise() {
        FeedbackCommentPraiseSubscriber subscriber = new FeedbackCommentPraiseSubscriber(this);
        if (UserInfo.getInstance(FeedbackCommentActivity.this) != null) {
            // Progress is shown only when a request is actually sent; hiding it is left to the
            // subscriber.
            showProgress();
            new PraiseAddApiImpl().addPraise("" + UserInfo.getInstance(FeedbackCommentActivity.this).user_id, "" + detail.id, subscriber);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            eliteId = getIntent().getExtras().getString("eliteId");
            rosterIds = getIntent().getExtras().getString("rosterIds");
        }

        // Created before the adapter so that the adapter and showDetail work on the same list.
        replyList = new ArrayList<>();

        // Must exist before the setOnClickListener calls below, or they would register null.
        clickListener = new CommentClickListener();

        setContentView(R.layout.fb_comment_layout);

        recyclerView = (SwipeRecyclerView) findViewById(R.id.fb_comment_layout_SwipeRecyclerView);

        // Built before the adapter because it is passed in as the list header.
        topView = new ListTopView(mActivity);

        adapter = new CommentAdapter(R.layout.fb_comment_list_item, replyList, topView);

        recyclerView.setAdapter(adapter);

        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);

        //点赞
        topView.praiseView.setOnClickListener(clickListener);

        commentInput = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.send_btn);
        sendButton.setOnClickListener(clickListener);
        // Caps the reply at 500 characters and lets the filter warn when the limit is reached.
        commentInput.setFilters(new InputFilter[]{new LengthLimitFilter(this, 500)});

        // A click anywhere on the header opens the appraisal screen; the like view inside it has
        // its own listener.
        topView.setOnClickListener(new AppraiseClickListener(this));

        // Called last so that the views showDetail fills already exist.
        loadDetail();
    }

    /**
     * One listener serves the back arrow, the send button and the like view, told apart by view
     * id.
     */
    private class CommentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.send_btn:
                    // Empty input is refused with a toast asking for feedback content; any
                    // non-empty text, even only spaces, is sent.
                    if (commentInput.getText() != null && !TextUtils.isEmpty(commentInput.getText().toString())) {
                        sendReply(commentInput.getText().toString());
                    } else {
                        ToastUtil.showText(mActivity, "请输入反馈内容");
                    }
                    break;
                case R.id.fb_comment_praise_tv:
                    praise();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds each reply row's content and time; the header view is handed to QuickRecyclerAdapter
     * as the list header.
     */
    private static class CommentAdapter extends QuickRecyclerAdapter {

        public CommentAdapter(int layoutId, List<FeedBackReplyInfo> data, View header) {
            super(layoutId, data, header, null);
        }

        protected void bindItem(ViewHolder viewHolder, int i, FeedBackReplyInfo detail) {
            TextView tv_content = viewHolder.obtainView(R.id.fb_comment_content_tv, TextView.class);
            TextView tv_time = viewHolder.obtainView(R.id.fb_comment_time_tv, TextView.class);
            // A null item leaves the row's text views as they were.
            if (detail != null) {
                tv_content.setText(detail.reply_content);
                tv_time.setText(detail.reply_time);
            }
        }

        @Override
        protected void getView(ViewHolder viewHolder, int i, Object o) {
            bindItem(viewHolder, i, (FeedBackReplyInfo) o);
        }
    }

    /**
     * Header shown above the replies: sender avatar and name, send time, text, image grid and like
     * view, all looked up in initViews after the top-item layout is inflated into this frame.
     */
    private static class ListTopView extends FrameLayout {

        public ListTopView(Context context) {
            super(context);
            initViews();
        }

        public ListTopView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews();
        }

        public ListTopView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews();
        }

        public ImageView avatarView;
        public TextView usernameView;
        public TextView sendTimeView;
        public TextView contentView;
        public NewFriendGroupImagesLayout imagesLayout;
        public View praiseView;

        private void initViews() {
            inflate(getContext(), R.layout.fb_comment_top_item, this);
            avatarView = (CircleImageView) findViewById(R.id.avatar_iv);
            usernameView = (TextView) findViewById(R.id.fb_comment_username_tv);
            sendTimeView = (TextView) findViewById(R.id.fb_comment_sendtime_tv);
            contentView = (TextView) findViewById(R.id.fb_comment_context_tv);
            imagesLayout = (NewFriendGroupImagesLayout) findViewById(R.id.fb_comment_mg_layout);
            praiseView = findViewById(R.id.fb_comment_praise_tv);
        }

        public void bind(FeedBackDetail data) {
            if (data != null) {
                try {
                    // Missing sender data falls back to the default avatar and an empty name.
                    ImageLoaderUtil.displayImage3(getContext(), (data.user_send != null && !TextUtils.isEmpty(data.user_send.user_img)) ? data.user_send.user_img : "", avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
                    usernameView.setText((data.user_send != null && !TextUtils.isEmpty(data.user_send.user_name)) ? data.user_send.user_name : "");
                    sendTimeView.setText(data.elite_time);
                    contentView.setText(data.content);
                    // The grid is shown only when there is at least one image; otherwise it is
                    // hidden, so images from an earlier bind are not left visible.
                    if (data.getImageList() != null && data.getImageList().size() > 0) {
                        imagesLayout.setImageList(data.getImageList());
                        imagesLayout.setVisibility(View.VISIBLE);
                    } else {
                        imagesLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
