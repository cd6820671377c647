/*
 * Shows the institution's student tags in a list and lets the user add a tag through a dialog with
 * a text field. onCreate builds the views and shows progress, and onResume calls loadTags each
 * time the screen comes to the front, so the list is fetched again after returning from another
 * screen. addTag builds a new Tags object holding the entered name and the institution id and
 * sends it through TagRepository, with RosterTagSaveSubscriber handling the reply. The dialog's
 * confirm and cancel listeners each receive the EditText along with this activity.
 */
package com.bririvia.organization.activity.roster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bririvia.Model.Tags;
import com.bririvia.Model.UserBean;
import com.bririvia.organization.adapter.TagAdapter;
import com.bririvia.tag.TagRepository;
import com.bririvia.tag.TagsRepository;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.view.dialog.DialogHelper;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生标签管理
 */

public class OrgRosterTagActivity extends BaseActivity {

    private View contentLayout;
    private View emptyView;
    private View titleLeftArrow;
    private View titleRightAdd;
    private SwipeRecyclerView tagRecyclerView;
    TagAdapter adapter;
    InputMethodManager inputMethodManager;

    /**
     * onCreate assigns a new list here before initViews, so the adapter is given that new
     * instance.
     */
    List<Tags> tags = new ArrayList<>();

    private void initViews() {
        setContentView(R.layout.org_roster_tag_layout);
        contentLayout = findViewById(R.id.layout);
        emptyView = findViewById(R.id.oh_no);

        titleLeftArrow = findViewById(R.id.title_left_arrow);
        titleRightAdd = findViewById(R.id.title_right_add);
        // Both title buttons share one ClickListener, which branches on the view id.
        titleLeftArrow.setOnClickListener(clickListener);
        titleRightAdd.setOnClickListener(clickListener);


        tagRecyclerView = (SwipeRecyclerView) findViewById(R.id.tab_roster_tag_SwipeRecyclerView);
        adapter = new TagAdapter(mActivity, tags, null, null);
        tagRecyclerView.setAdapter(adapter);
    }

    /**
     * 启动
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OrgRosterTagActivity.class);
        context.startActivity(intent);
    }

    /**
     * 保存标签到服务器
     *
     * @param tag
     */
    void addTag(String tag) {
        Tags tags = new Tags();
        tags.tag_name = tag;
        // Without a logged-in user the institution id falls back to 0.
        tags.cm_institution_id = UserBean.getInstance(this) != null ? UserBean.getInstance(this).institution_id : 0;
        RosterTagSaveSubscriber tagSaveSubscriber = new RosterTagSaveSubscriber(this);
        showProgress();
        new TagRepository().saveTags(tags, tagSaveSubscriber);
    }

    /**
     * 从服务器拿取标签列表
     */
    final void loadTags() {
        RosterTagListSubscriber tagListSubscriber = new RosterTagListSubscriber(this);
        UserBean userBean = UserBean.getInstance(this);
        // The same fallback to 0 applies; the false flag is passed through to TagsRepository as
        // is.
        new TagsRepository().loadTags(userBean != null ? userBean.institution_id : 0, tagListSubscriber, false);
        if (adapter != null) {
            // This redraw runs right after the request is issued, before its result arrives.
            adapter.notifyDataSetChanged();
        }
    }


    private void showAddTagDialog() {
        EditText editText = new EditText(this);
        editText.setTextColor(getResources().getColor(R.color.text_default));
        setEditTextFocus(editText, true);
        DialogHelper.createCustomViewDialog(this,
                "请输入新增标签名称",
                editText,
                "确定",
                new RosterTagConfirmClickListener(this, editText),
                "取消",
                new RosterTagCancelClickListener(this, editText),
                null,
                true).show();
    }

    final void hideKeyboard() {
        // The token comes from the focused view, so the manager and the focus are both checked for
        // null before use.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (inputMethodManager != null && getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.title_right_add:
                    showAddTagDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created in onCreate before initViews, which attaches it to the title buttons; with the order
     * reversed they would get a null listener.
     */
    private ClickListener clickListener;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tags = new ArrayList<>();
        clickListener = new ClickListener();
        initViews();
        // Progress is shown here, and the first load starts in onResume, which follows onCreate.
        showProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, for example after closing the tag details
        // screen.
        loadTags();
    }
}
