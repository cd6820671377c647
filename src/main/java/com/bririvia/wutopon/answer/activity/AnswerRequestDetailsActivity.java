/*
 * Shows one question from the square together with its answers. The AnswerProblemInfo passed in
 * the intent is bound into a header layout, and AnswerListRequester loads the answers a page at a
 * time for eliteId. The list callback and the load-more listener share pageIndex, isLoading and
 * answerList with this activity. Answer rows and the respond button open other screens, and a
 * RESULT_OK from either request code reloads from page 1.
 */
package com.bririvia.wutopon.answer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bririvia.callback.ViewActionCallback;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.answer.adapter.AnswerDetailAdapter;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;
import com.bririvia.wutopon.answer.service.AnswerListRequester;
import com.bririvia.wutopon.answer.widget.AnswerRequestHeadLayout;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情：问题本身作为列表头，下面分页列出回答；点回答逐条查看，"我来回答"写回答。
 */
public class AnswerRequestDetailsActivity extends BaseActivity {
    private DetailsClickListener clickListener;
    private SwipeRecyclerView recyclerView;
    AnswerDetailAdapter adapter;
    AnswerProblemInfo problemInfo;
    /**
     * Empty until onCreate reads the intent; it stays empty if no problem was passed and is then
     * sent that way.
     */
    private String eliteId = "";

    /**
     * 1-based; reloadAnswers resets it to 1.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    boolean isLoading = false;
    /**
     * The same list the adapter is built with in initViews.
     */
    List<AnswerAnswerInfo> answerList = new ArrayList<>();

    public static void start(Context context, AnswerProblemInfo info) {
        Intent intent = new Intent();
        // onCreate reads the problem back with getSerializableExtra under this same key.
        intent.putExtra("answerProblemInfo", info);
        intent.setClass(context, AnswerRequestDetailsActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        setContentView(R.layout.answer_request_details_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.answer_details_respond_btn).setOnClickListener(clickListener);

        AnswerRequestHeadLayout headLayout = new AnswerRequestHeadLayout(this);
        // Without a problem the header is still passed to the adapter, just left unbound.
        if (problemInfo != null) {
            headLayout.bindData(problemInfo);
        }
        recyclerView = (SwipeRecyclerView) findViewById(R.id.answer_details_SwipeRecyclerView);
        adapter = new AnswerDetailAdapter(this, answerList, new AnswerItemListener(), headLayout);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullUpRefreshListener(new DetailsLoadMoreListener(this));

        showProgress();
        // Set before the first request, in the same way reloadAnswers does it.
        isLoading = true;
        loadAnswers();
    }

    final void loadAnswers() {
        DetailsAnswerListCallback callback = new DetailsAnswerListCallback(this);
        AnswerListRequester requester = new AnswerListRequester();
        // Page and size are sent as decimal strings, for example "1" and "10".
        requester.listAnswers("" + pageIndex, "" + pageSize, eliteId, callback);
    }

    /**
     * Reloads from page 1, used after an answer was added or changed on another screen.
     */
    private void reloadAnswers() {
        // answerList is left untouched here; only pageIndex and isLoading are reset before the
        // request.
        pageIndex = 1;
        isLoading = true;
        loadAnswers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4115: an answer was added (AnswerRespondAddActivity); 4116: praise or comment counts
        // changed (AnswerRespondActivity).
        if ((requestCode == 4115 || requestCode == 4116) && resultCode == RESULT_OK) {
            reloadAnswers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent leaves problemInfo null and eliteId empty.
        if (getIntent() != null) {
            problemInfo = (AnswerProblemInfo) getIntent().getSerializableExtra("answerProblemInfo");
        }
        if (problemInfo != null) {
            // Prefers elite_id and falls back to id when elite_id is null or empty; for example,
            // elite_id "" with id "7" gives eliteId "7".
            eliteId = TextUtils.isEmpty(problemInfo.elite_id) ? problemInfo.id : problemInfo.elite_id;
        }
        clickListener = new DetailsClickListener();
        initViews();
    }

    /**
     * A tap on an answer row opens the one-by-one answer viewer at that answer.
     */
    private class AnswerItemListener implements ViewActionCallback {
        @Override
        public void onViewAction(View view, String data) {
            // data is parsed with Integer.valueOf as the tapped index, so a non-numeric value
            // throws NumberFormatException. A copy of answerList is passed, so the viewer gets its
            // own list.
            AnswerRespondActivity.launch(AnswerRequestDetailsActivity.this, problemInfo,
                    new ArrayList<AnswerAnswerInfo>(answerList), Integer.valueOf(data));
        }
    }

    private class DetailsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.answer_details_respond_btn:
                    // Passes eliteId, the same id used to load these answers.
                    AnswerRespondAddActivity.launch(AnswerRequestDetailsActivity.this, eliteId);
                    break;
            }
        }
    }
}
