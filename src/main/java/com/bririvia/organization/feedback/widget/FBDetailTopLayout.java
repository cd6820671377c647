/*
 * Shows the header of one feedback detail: the sender's avatar and name, the send time, the text,
 * an optional image grid, the target and template lines, the roster names and the reply count.
 * Every constructor calls initViews, which inflates a fixed layout into this view and looks up
 * each child once. setData then fills all of the children from a FeedBackDetail. setCommentNum can
 * later overwrite just the reply count.
 */
package com.bririvia.organization.feedback.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.NewFriendGroupImagesLayout;

public class FBDetailTopLayout extends LinearLayout {

    private CircleImageView avatar;
    private TextView username;
    private TextView sendTime;
    private TextView content;
    private NewFriendGroupImagesLayout imageLayout;
    private TextView target;
    private TextView module;
    private TextView commentNum;
    private TextView parentNum;
    private TextView praise;

    public FBDetailTopLayout(Context context) {
        super(context);
        initViews();
    }

    public FBDetailTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public FBDetailTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must run before setData or setCommentNum, because every view field stays null until the
     * lookups below assign it.
     */
    private void initViews() {


        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below search those children.
        inflate(getContext(), R.layout.fb_detail_top_layout, this);

        avatar = (CircleImageView) findViewById(R.id.fb_detail_top_avatar_iv);
        username = (TextView) findViewById(R.id.fb_detail_username_tv);
        sendTime = (TextView) findViewById(R.id.fb_detail_sendtime_tv);
        content = (TextView) findViewById(R.id.fb_detail_context_tv);
        imageLayout = (NewFriendGroupImagesLayout) findViewById(R.id.fb_detail_image_layout);
        target = (TextView) findViewById(R.id.fb_detail_target_tv);
        module = (TextView) findViewById(R.id.fb_detail_module_tv);
        parentNum = (TextView) findViewById(R.id.fb_detail_parent_num_tv);
        praise = (TextView) findViewById(R.id.fb_detail_praise_tv);
        commentNum = (TextView) findViewById(R.id.fb_detail_comment_num_tv);


    }

    /**
     * 回复数
     */
    public void setCommentNum(int count) {
        // Writes to the same TextView that setData fills last, so a later setData call replaces
        // this count with data.reply_num.
        commentNum.setText(String.valueOf(count));
    }

    /**
     * 显示数据
     */
    public void setData(FeedBackDetail data) {

        // Any runtime exception while binding is caught and only printed, so a bad detail can
        // leave some views filled and others still showing older values.
        try {

            // With null data nothing is touched, and every view keeps its previous content.
            if (data != null) {

                // A missing sender or an empty image path sends an empty string to the loader
                // instead of null. The default avatar is given for both drawable arguments.
                ImageLoaderUtil.displayImage3(getContext(), data.user_send != null && !TextUtils.isEmpty(data.user_send.user_img) ? data.user_send.user_img : "", avatar, R.drawable.default_avatar, R.drawable.default_avatar);
                username.setText(data.user_send != null && !TextUtils.isEmpty(data.user_send.user_name) ? data.user_send.user_name : "");
                sendTime.setText(data.elite_time);
                content.setText(data.content);

                // The grid is shown only for a non-empty image list and hidden otherwise, so a
                // reused header does not keep showing images from earlier data.
                if (data.getImageList() != null && data.getImageList().size() > 0) {
                    imageLayout.setImageList(data .getImageList());
                    imageLayout.setVisibility(VISIBLE);
                } else {
                    imageLayout.setVisibility(GONE);
                }
                // Type "5" shows a count built from plan_num, for example "计划反馈：3个孩子" with "孩子
                // 部分". Any other type shows type_name, or "全部" when type_name is empty, together
                // with "孩子 全部".
                if (!TextUtils.isEmpty(data.type) && data.type.equals("5")) {
                    target.setText("计划反馈：" + data.plan_num + "个孩子");
                    parentNum.setText("孩子 部分");
                } else {
                    target.setText("计划反馈:" + (!TextUtils.isEmpty(data.type_name) ? data.type_name : "全部"));
                    parentNum.setText("孩子 全部");
                }
                // An empty template_name is shown as "无" rather than as a blank label.
                module.setText("反馈项目模板：" + (!TextUtils.isEmpty(data.template_name) ? data.template_name : "无"));
                praise.setText(data.getRosterName());
                // Concatenating with an empty string turns the int into text, giving the same
                // result as setCommentNum.
                commentNum.setText("" + data.reply_num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
