/*
 * Compound view that inflates the answer list item layout and fills it from an AnswerProblemInfo:
 * avatar, name, time, content, grade and type labels, reply count and an image grid. Every
 * constructor calls initView, which looks up the child views once. bindData then writes into those
 * views, so it can be called again to rebind the same view to another item.
 */
package com.bririvia.wutopon.answer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.wutopon.answer.model.AnswerProblemInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.MTextView;
import com.bririvia.wutopon.widget.NewFriendGroupImagesLayout;

public class AnswerRequestHeadLayout extends LinearLayout {
    private TextView replyNumView;

    private TextView gradeView;

    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private MTextView contentView;
    private NewFriendGroupImagesLayout imagesLayout;

    public AnswerRequestHeadLayout(Context context) {
        super(context);
        initView();
    }

    public AnswerRequestHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnswerRequestHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        // Inflating with this as root attaches the item layout as children, and the findViewById
        // calls below depend on that.
        inflate(getContext(), R.layout.answer_main_item, this);
        replyNumView = (TextView) findViewById(R.id.answer_main_item_reply_num);

        gradeView = (TextView) findViewById(R.id.answer_main_item_grade_tv);

        avatarView = (ImageView) findViewById(R.id.answer_main_item_avator_iv);
        nameView = (TextView) findViewById(R.id.answer_main_item_name_tv);
        timeView = (TextView) findViewById(R.id.answer_main_item_time_tv);
        contentView = (MTextView) findViewById(R.id.answer_main_item_content_tv);
        imagesLayout = (NewFriendGroupImagesLayout) findViewById(R.id.answer_main_item_images_il);
    }

    public void bindData(AnswerProblemInfo problemInfo) {
        // With no sender or an empty user_img, an empty string is passed instead of a path; the
        // default avatar resource is given for both trailing arguments.
        ImageLoaderUtil.displayImage3(getContext(), (problemInfo.user_send != null && !TextUtils.isEmpty(problemInfo.user_send.user_img)) ? problemInfo.user_send.user_img : "", avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
        contentView.setMText(problemInfo.content);
        nameView.setText((problemInfo.user_send != null && !TextUtils.isEmpty(problemInfo.user_send.user_name)) ? problemInfo.user_send.user_name : "");
        timeView.setText(problemInfo.elite_time);
        // The type name is appended after a space only when present: grade_name "Grade 3" with
        // type_name "问题" shows "Grade 3 问题", and with an empty type_name shows "Grade 3 " with a
        // trailing space.
        gradeView.setText(problemInfo.grade_name + " " + (!TextUtils.isEmpty(problemInfo.type_name) ? problemInfo.type_name : ""));
        replyNumView.setText(problemInfo.reply_num + "");

        // getImageList caches its result, so the repeated calls here return the same list. The
        // grid is hidden for a null or empty list and shown otherwise.
        if (problemInfo.getImageList() == null || problemInfo.getImageList().size() <= 0) {
            imagesLayout.setVisibility(GONE);
        } else {
            imagesLayout.setImageList(problemInfo.getImageList());
            imagesLayout.setVisibility(View.VISIBLE);
        }
    }

}
