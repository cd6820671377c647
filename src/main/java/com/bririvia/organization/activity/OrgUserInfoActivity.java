/*
 * Shows another user's profile from a serialized UserInfo in the intent extras, with a reduced
 * layout when the "hasParent" flag is set. onCreate reads both extras, then bindViews looks up the
 * views and fillData fills them, so that order must hold. fillData also builds the option dialog
 * and the delete confirmation dialog up front; showSelectDialog and showDeleteDialog only display
 * dialogs that already exist. removeWorkmate and removeParent show progress and pass the user id
 * as a string to a delete repository, with a subscriber that holds this activity.
 */
package com.bririvia.organization.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.UserInfo;
import com.bririvia.net.contact.ParentDeleteRepository;
import com.bririvia.net.contact.ParentDeleteSource;
import com.bririvia.net.contact.WorkmateDeleteRepository;
import com.bririvia.net.contact.WorkmateDeleteSource;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;

/**
 * 其他人详情页面
 */

public class OrgUserInfoActivity extends BaseActivity {

    /**
     * Set in onCreate from the "userInfo" extra. fillData dereferences it, and for non-parent
     * users also its instition_info, so both must be non-null by then.
     */
    UserInfo userInfo;
    /**
     * Read from the "hasParent" extra. It picks which rows are visible, the wording of both
     * dialogs and the delete label at index 0 of the option list.
     */
    boolean isParent = false;  // 如果是家长身份，只显示几个字段。
    /**
     * One instance is shared by the back arrow, message, phone and more views. It is built at
     * field initialization, holding this activity.
     */
    View.OnClickListener clickListener = new OrgUserInfoClickListener(this);
    ///////////////////////////////////////////////////////////////////////////
    // View Variables.
    ///////////////////////////////////////////////////////////////////////////
    CircleImageView avatarView;// 头像
    TextView nameView;// 名字
    TextView childNameView;// child name
    TextView mobileView;// 手机
    TextView messageView;// 消息
    TextView phoneView;// 电话
    LinearLayout orgInfoLayout;// 机构名称
    LinearLayout typeLayout;// 用户类型
    View divider2;
    View divider3;
    TextView belongsToOrgView;// belongs to org
    TextView typeView;// user role
    TextView moreView;// more

    ///////////////////////////////////////////////////////////////////////////
    // Dialog
    ///////////////////////////////////////////////////////////////////////////
    Dialog selectDialog;

    /**
     * Only builds the dialog and stores it in selectDialog; showSelectDialog displays it later.
     * The title is empty and OrgUserInfoConfirmListener receives the chosen index.
     */
    private void showOptionDialog(String[] selectArray) {
        selectDialog = DialogUtils.createSingleChoiceDialog(this, "", selectArray,
                new OrgUserInfoConfirmListener(this), null, true);
    }

    private void bindViews() {
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);

        avatarView = (CircleImageView) findViewById(R.id.user_info_img_id);
        moreView = (TextView) findViewById(R.id.user_info_more_id);
        nameView = (TextView) findViewById(R.id.user_info_name_tv);
        childNameView = (TextView) findViewById(R.id.user_info_child_name_tv);
        mobileView = (TextView) findViewById(R.id.user_info_mobile_id);
        messageView = (TextView) findViewById(R.id.user_info_message_id);
        phoneView = (TextView) findViewById(R.id.user_info_phone_id);
        orgInfoLayout = (LinearLayout) findViewById(R.id.org_info_layout);
        divider2 = findViewById(R.id.org_mine_divider_small_02);
        typeLayout = (LinearLayout) findViewById(R.id.user_info_type_layout);
        divider3 = findViewById(R.id.org_mine_divider_small_03);
        belongsToOrgView = (TextView) findViewById(R.id.user_info_belong_to_org_id);
        typeView = (TextView) findViewById(R.id.user_info_type_id);

        messageView.setOnClickListener(clickListener);
        phoneView.setOnClickListener(clickListener);
        moreView.setOnClickListener(clickListener);
    }

    private void fillData() {
        // default_avatar is passed for both fallback drawables.
        ImageLoaderUtil.displayImage3(this, userInfo.user_img, avatarView,
                R.drawable.default_avatar, R.drawable.default_avatar);
        nameView.setText(userInfo.user_name);
        if (isParent) {
            childNameView.setVisibility(View.VISIBLE);
            // The two values are joined without a separator, e.g. "Tom" and "father" give
            // "Tomfather". If either is empty the text is cleared instead.
            if (TextUtils.isEmpty(userInfo.child_name) || TextUtils.isEmpty(userInfo.parent_type)) {
                childNameView.setText("");
            } else {
                childNameView.setText(userInfo.child_name + userInfo.parent_type);
            }
            // Parent mode hides the organization and role rows together with their dividers.
            orgInfoLayout.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            typeLayout.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the child-name line's space in the layout, unlike GONE.
            childNameView.setVisibility(View.INVISIBLE);
            orgInfoLayout.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            // For non-parent users instition_info must be present.
            belongsToOrgView.setText(userInfo.instition_info.org_name);
            // An empty parent_type falls back to the teacher label.
            typeView.setText(TextUtils.isEmpty(userInfo.parent_type) ?
                    getString(R.string.user_info_teacher_str) : userInfo.parent_type);
        }
        mobileView.setText(userInfo.user_phone);
        // 如果有角色，显示更多入口。
        // 如果没有角色，隐藏更多入口。
        if (BaseInfo.getHasRoleType(this)) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        // Index 0 holds the delete action for the current mode and index 1 holds cancel. The
        // confirm listener receives these indexes.
        String[] selectArray = new String[2];
        if (!isParent) {
            selectArray[0] = getString(R.string.user_info_del_workmate_str);
        } else {
            selectArray[0] = getString(R.string.user_info_del_parent_str);
        }
        selectArray[1] = getString(R.string.user_info_del_cancel_str);
        // Despite the name, this only creates the dialog.
        showOptionDialog(selectArray);
        // 删除好友
        createDeleteDialog();
    }

    /**
     * selectDialog is null until fillData has run. The isShowing check stops a second show while
     * the dialog is open.
     */
    final void showSelectDialog() {
        if (selectDialog != null && !selectDialog.isShowing()) {
            selectDialog.show();
        }
    }

    Dialog deleteDialog;

    /**
     * The title and body follow isParent. The confirm button gets toggleListener and the cancel
     * button gets emptyListener.
     */
    private void createDeleteDialog() {
        OrgUserInfoToggleListener toggleListener = new OrgUserInfoToggleListener(this);
        OrgUserInfoEmptyListener emptyListener = new OrgUserInfoEmptyListener(this);
        String title;
        String content;
        if (isParent) {
            title = getString(R.string.user_info_del_parent_str);
            content = getString(R.string.user_info_del_parent_content_str);
        } else {
            title = getString(R.string.user_info_del_workmate_str);
            content = getString(R.string.user_info_del_workmate_content_str);
        }
        deleteDialog = DialogUtils.createMessageDialog(
                this, title, content,
                getString(R.string.user_info_del_sure_str), toggleListener,
                getString(R.string.user_info_del_cancel_str), emptyListener,
                null, true);
    }

    /**
     * Same guard as showSelectDialog, applied to the dialog built by createDeleteDialog.
     */
    final void showDeleteDialog() {
        if (deleteDialog != null && !deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Remove workmate
    /////////////////////////////////////////////////////////////////////////
    public void removeWorkmate() {
        DeleteWorkmateSubscriber subscriber = new DeleteWorkmateSubscriber(this);
        WorkmateDeleteSource source = new WorkmateDeleteRepository();
        showProgress();
        // Progress is shown before the request starts. The numeric id is turned into a string by
        // concatenating it with "".
        source.load("" + userInfo.user_id, subscriber);
    }

    public void removeParent() {
        DeleteParentSubscriber subscriber = new DeleteParentSubscriber(this);
        ParentDeleteSource source = new ParentDeleteRepository();
        showProgress();
        source.load("" + userInfo.user_id, subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's title bar is hidden; the back arrow comes from this activity's own layout
        // (title_left_arrow).
        getTitleView().setVisibility(View.GONE);
        setContentView(R.layout.activity_user_info);
        // The starting intent must supply both extras: "userInfo" as a Serializable and
        // "hasParent" as a boolean.
        userInfo = (UserInfo) getIntent().getExtras().getSerializable("userInfo");
        isParent = getIntent().getExtras().getBoolean("hasParent");

        // bindViews must come first, because fillData writes to the fields it assigns.
        bindViews();
        fillData();
    }
}
