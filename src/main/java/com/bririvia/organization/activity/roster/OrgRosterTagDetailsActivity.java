/*
 * Edits one tag passed in the launch intent: a header field holds the tag name, the grid shows the
 * students carrying that tag, and a footer button deletes the tag. onCreate reads the tag and
 * creates the inflater, the click listener and the roster list, then runs initViews and loadData;
 * initViews needs all of these, as it inflates the header and footer, attaches the listener and
 * shows the tag name. Saving copies the edited name onto the tag and sends it through
 * TagRepository, while deleting first shows a confirmation dialog whose confirm listener calls
 * deleteTag. SaveTagSubscriber and DeleteTagSubscriber report the outcome with a toast and close
 * the screen on success.
 */
package com.bririvia.organization.activity.roster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.Roster;
import com.bririvia.Model.Tags;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.organization.adapter.RosterTagAdapter;
import com.bririvia.b.roster.RosterRepository;
import com.bririvia.tag.TagDeleteRepository;
import com.bririvia.tag.TagRepository;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.view.dialog.DialogHelper;
import com.bririvia.wutopon.widget.recyclerView.GridRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生标签详情
 */

public class OrgRosterTagDetailsActivity extends BaseActivity {

    private View titleLeftArrow;
    private View saveButton;
    private GridRecyclerView tagRecyclerView;

    RosterTagAdapter adapter;
    List<Roster> rosters;

    private LayoutInflater inflater;
    private View headView;
    private View footView;

    private EditText nameEdit;
    View headDeleteButton;
    private View footDeleteAllButton;
    private int spanCount = 5;

    private Tags tag;

    private void initViews() {

        // The header and footer are inflated without a parent and passed to RosterTagAdapter as
        // its head and foot views.
        headView = inflater.inflate(R.layout.org_roster_tag_details_head_layout, null);
        nameEdit = (EditText) headView.findViewById(R.id.org_roster_tag_details_head_name_et);

        headDeleteButton = headView.findViewById(R.id.org_roster_tag_details_head_delete_btn);

        footView = inflater.inflate(R.layout.org_roster_tag_details_foot_layout, null);
        footDeleteAllButton = footView.findViewById(R.id.org_roster_tag_details_foot_delete_all_btn);
        footDeleteAllButton.setOnClickListener(clickListener);


        setContentView(R.layout.org_roster_tag_details_layout);
        titleLeftArrow = findViewById(R.id.title_left_arrow);
        titleLeftArrow.setOnClickListener(clickListener);

        // Only a non-empty name is copied into the field; with no tag or no name the field stays
        // blank.
        if (tag != null && tag.tag_name != null && !tag.tag_name.equals("")) {
            nameEdit.setText(tag.tag_name);
        }
        saveButton = findViewById(R.id.title_roster_tag_details_save_btn);
        saveButton.setOnClickListener(clickListener);
        tagRecyclerView = (GridRecyclerView) findViewById(R.id.org_roster_tag_details_recyclerView);
        // Five cells per row; the same count is passed to adapter.setSpanCount, whose span lookup
        // is set on the grid at the end of this method.
        tagRecyclerView.setSpanCount(spanCount);//设置每行显示的个数
        adapter = new RosterTagAdapter(mActivity, rosters, headView, footView);
        tagRecyclerView.setAdapter(adapter);
        tagRecyclerView.removeItemDecoration();

        nameEdit.addTextChangedListener(new TagNameWatcher(this));

        headDeleteButton.setOnClickListener(clickListener);
        tagRecyclerView.setSpanSizeLookup(adapter.setSpanCount(spanCount));
    }


    /**
     * 启动
     *
     * @param context
     */
    public static void start(Context context, Tags tag) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        intent.setClass(context, OrgRosterTagDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 保存标签到服务器
     *
     * @param tag
     */
    private void saveTag(String tag) {
        // Overwrites the name on the tag from the intent and sends the whole object, with its
        // other fields unchanged, to the server.
        this.tag.tag_name = tag;
        SaveTagSubscriber saveTagSubscriber = new SaveTagSubscriber(this);
        new TagRepository().saveTags(this.tag, saveTagSubscriber);
    }

    /**
     * 删除标签
     */
    final void deleteTag() {
        DeleteTagSubscriber deleteTagSubscriber = new DeleteTagSubscriber(this);
        // With no tag nothing is sent and the subscriber is never called, so the screen stays
        // open.
        if (this.tag != null) {
            new TagDeleteRepository().deleteTag(this.tag.id, deleteTagSubscriber);
        }
    }


    /**
     * 从服务器拿取学生列表（根据标签id,机构id）
     */
    private void loadData() {
        UserInfo userInfo = UserInfo.getInstance(this);
        UserBean userBean = UserBean.getInstance(this);
        RosterTagDetailsListSubscriber rosterListSubscriber = new RosterTagDetailsListSubscriber(this);
        // Fetches only when user, user info and a tag whose id is not -1 are all present; the tag
        // id goes in the third argument.
        if (userBean != null && userInfo != null && tag != null && tag.id != -1) {
            new RosterRepository().fetchRosterPage(userBean.institution_id, -1, tag.id, -1, null, null, rosterListSubscriber);
        }
        if (adapter != null) {
            // This redraw runs before the request returns and shows the list as it is at that
            // moment.
            adapter.notifyDataSetChanged();
        }
    }

    class ClickListener implements View.OnClickListener {

        /**
         * Holds the outer activity so the dialog listeners built from this ClickListener can reach
         * deleteTag.
         */
        final OrgRosterTagDetailsActivity activity = OrgRosterTagDetailsActivity.this;

        private ClickListener() {
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.title_roster_tag_details_save_btn:
                    // A null or empty name shows a toast asking for a tag name instead of saving.
                    if (nameEdit.getText() != null && nameEdit.getText().toString() != null && !nameEdit.getText().toString().equals("")) {
                        saveTag(nameEdit.getText().toString());
                    } else {
                        ToastUtil.show(OrgRosterTagDetailsActivity.this, "请输入标签名称");
                    }
                    break;
                case R.id.org_roster_tag_details_head_delete_btn:
                    if (nameEdit != null) {
                        nameEdit.setText("");
                    }
                    if (nameEdit != null) {
                        nameEdit.setText("");
                    }
                    break;
                case R.id.org_roster_tag_details_foot_delete_all_btn:
                    // Deletion asks first: DeleteConfirmListener calls deleteTag, and
                    // CancelDialogListener runs no code.
                    DialogHelper.createMessageDialog(OrgRosterTagDetailsActivity.this,
                            "标签删除",
                            "删除标签后，所有的孩子将失去相应标签",
                            "确定删除",
                            new DeleteConfirmListener(this),
                            "取消",
                            new CancelDialogListener(this),
                            null, true).show();
                    break;
                default:
                    break;
            }

        }
    }

    private ClickListener clickListener;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The inflater has to be ready before initViews, which inflates the header and footer with
        // it.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clickListener = new ClickListener();
        rosters = new ArrayList<>();
        // The tag is read as a Serializable under the key "tag" that start writes; when it is
        // absent, tag stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("tag") != null) {
                tag = (Tags) getIntent().getExtras().getSerializable("tag");
            }
        }
        initViews();
        loadData();
    }

}
