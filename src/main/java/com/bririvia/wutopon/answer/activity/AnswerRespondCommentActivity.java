/*
 * Shows the comments on one reply as a paged list and lets the user post a new comment to it.
 * launch passes the reply and elite ids, and its 4117 request code is the one
 * AnswerRespondActivity watches for. loadComments asks ReplyListRequester for page number page
 * with 12 per page, and RespondCommentListCallback handles the result. The page, loading and
 * comments fields stay package-visible for the refresh, load-more and result callbacks, which each
 * get this activity. The adapter is built over the same comments list object.
 */
package com.bririvia.wutopon.answer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.answer.adapter.AnswerCommentAdapter;
import com.bririvia.wutopon.answer.model.AnswerCommentInfo;
import com.bririvia.wutopon.answer.service.CommentAddRequester;
import com.bririvia.wutopon.answer.service.ReplyListRequester;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.NullLayout;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AnswerRespondCommentActivity extends BaseActivity {
    private CommentClickListener clickListener;
    SwipeRecyclerView recyclerView;
    AnswerCommentAdapter adapter;
    NullLayout emptyLayout;
    EditText commentEdit;

    String replyId = "";
    String eliteId = "";
    /**
     * Page numbers start at 1 and are sent as strings together with pageSize.
     */
    int page = 1;
    private int pageSize = 12;
    boolean loading = false;
    List<AnswerCommentInfo> comments = new ArrayList<>();

    SwipeRecyclerView.OnPullUpRefreshListener pullUpListener = new RespondCommentLoadMoreListener(this);
    SwipeRefreshLayout.OnRefreshListener refreshListener = new RespondCommentRefreshListener(this);

    private void initEmptyLayout() {
        emptyLayout = (NullLayout) findViewById(R.id.nullLayout);

        // The empty view shows an icon and a prompt line, with no button and no title text.
        emptyLayout.setIconiV(R.drawable.img_null_xwfk).setBtnVisible(false).setContentTV("").setDescriptionTV("还没有评论哦，给予评论！");
    }

    public static void launch(Activity activity, String replyId, String eliteId) {
        Intent intent = new Intent();
        intent.putExtra("replyId", replyId);
        intent.putExtra("eliteId", eliteId);
        intent.setClass(activity, AnswerRespondCommentActivity.class);
        activity.startActivityForResult(intent, 4117);
    }

    private void sendComment(String comment) {
        AddCommentCallback callback = new AddCommentCallback(this);
        CommentAddRequester caller = new CommentAddRequester();
        UserInfo user = UserInfo.getInstance(mActivity);
        // Sends the user id as a string, the elite id, the reply id and the raw text;
        // AddCommentCallback handles the outcome.
        caller.addComment("" + user.user_id, eliteId, replyId, comment, callback);
    }

    private void initViews() {
        setContentView(R.layout.answer_respond_comment_layout);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.answer_comment_SwipeRecyclerView);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        // The adapter shares the comments list instead of holding a copy of it.
        adapter = new AnswerCommentAdapter(this, comments);
        recyclerView.setAdapter(adapter);
        recyclerView.setTopRefreshListener(refreshListener);
        recyclerView.setPullUpRefreshListener(pullUpListener);

        findViewById(R.id.send_btn).setOnClickListener(clickListener);
        commentEdit = (EditText) findViewById(R.id.et_send_comment_content);

        initEmptyLayout();
        // The first page is requested only after the adapter and both refresh listeners are in
        // place.
        loadComments();
    }

    final void loadComments() {
        RespondCommentListCallback listCallback = new RespondCommentListCallback(this);
        ReplyListRequester requester = new ReplyListRequester();
        requester.listReplies("" + page, "" + pageSize, replyId, listCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without extras both ids stay "".
            replyId = getIntent().getExtras().getString("replyId");
            eliteId = getIntent().getExtras().getString("eliteId");
        }
        clickListener = new CommentClickListener();
        initViews();
    }

    private class CommentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    mActivity.finish();
                    break;
                case R.id.send_btn:
                    // Whitespace-only text passes this check, since TextUtils.isEmpty does not
                    // trim.
                    if (!TextUtils.isEmpty(commentEdit.getText())) {
                        sendComment(commentEdit.getText().toString());
                    } else {
                        ToastUtil.show(mActivity, "请输入评论内容");
                    }
                    break;
            }
        }
    }
}
