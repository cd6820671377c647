/*
 * Binds feedback records to list rows showing the sender, time, text, images, target, template,
 * praise count and reply count. getDetail is the bounds-checked lookup used while binding. Each
 * bind attaches new click and long-click handlers that capture the row position. Those handlers
 * read this adapter's item-click and long-click listener fields when the user taps, so the
 * listeners can be set at any time.
 */
package com.bririvia.organization.feedback.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.NewFriendGroupImagesLayout;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class FeedbackDetailAdapter extends BaseRecyclerAdapter{

    private List<FeedBackDetail> details;

    private Context context;

    public FeedbackDetailAdapter(Context context, List<FeedBackDetail> details) {
        super(null, null);
        this.details = details;
        this.context = context;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is at or past its
     * end; the position must not be negative.
     */
    public FeedBackDetail getDetail(int position){
        return details != null && position < details.size() ? details.get(position) : null;
    }

    AdapterView.OnItemClickListener itemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    AdapterView.OnItemLongClickListener itemLongClickListener;

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    @Override
    protected int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Handlers are created on every bind so a reused holder reports its current position.
        holder.itemView.setOnClickListener(new DetailClickListener(this, position));
        holder.itemView.setOnLongClickListener(new DetailLongClickListener(this, position));


        CircleImageView senderAvatar = holder.obtainView(R.id.avatar_iv, CircleImageView.class);
        TextView senderPublicStyle = holder.obtainView(R.id.fb_mgr_public_style_tv, TextView.class);

        TextView senderNickname = holder.obtainView(R.id.fb_mgr_username_tv, TextView.class);
        TextView sendingTime = holder.obtainView(R.id.fb_mgr_sendtime_tv, TextView.class);
        TextView content = holder.obtainView(R.id.fb_mgr_context_tv, TextView.class);
        NewFriendGroupImagesLayout images = holder.obtainView(R.id.fb_mgr_mg_layout, NewFriendGroupImagesLayout.class);
        TextView target = holder.obtainView(R.id.fb_mgr_target_tv, TextView.class);
        TextView feedbackModel = holder.obtainView(R.id.fb_mgr_module_tv, TextView.class);
        TextView parentNum = holder.obtainView(R.id.fb_mgr_parent_num_tv, TextView.class);
        CheckBox praise = holder.obtainView(R.id.fb_mgr_praise_tv, CheckBox.class);

        TextView comment = holder.obtainView(R.id.fb_mgr_comment_tv, TextView.class);

        FeedBackDetail detail = getDetail(position);

        // When there is no detail, the views keep whatever an earlier bind put in them.
        if(detail != null) {


            senderPublicStyle.setText(detail.getPublicFlag());

            if(detail.user_send != null && detail.user_send != null){
                senderNickname.setText(detail.user_send.user_name);
                ImageLoaderUtil.displayImage3(context,detail.user_send.user_img, senderAvatar, R.drawable.default_avatar,R.drawable.default_avatar);
            }else{
                // Clears the name so a reused row does not keep the previous sender's name.
                senderNickname.setText("");
                ImageLoaderUtil.displayImage3(context,"", senderAvatar, R.drawable.default_avatar,R.drawable.default_avatar);
            }

            sendingTime.setText(detail.elite_time);
            content.setText(detail.content);

            // Type "5" shows a child count. For example, plan_num 3 gives "计划反馈：3个孩子" with "孩子
            // 部分". Any other type shows type_name, or "全部" when that is empty, with "孩子 全部".
            if (!TextUtils.isEmpty(detail.type) && detail.type.equals("5")) {
                target.setText("计划反馈：" + (!TextUtils.isEmpty(""+detail.plan_num)?detail.plan_num:0) + "个孩子");
                parentNum.setText("孩子 部分");
            } else {
                target.setText("计划反馈：" + (!TextUtils.isEmpty(detail.type_name) ? detail.type_name : "全部"));
                parentNum.setText("孩子 全部");
            }
            // Falls back to "无" when no template name is set.
            feedbackModel.setText("反馈项目模板：" + (!TextUtils.isEmpty(detail.template_name) ? detail.template_name : "无"));
            images.setImageList(detail.getImageList());
            praise.setText(String.valueOf(detail.praise_num));
            // The box is checked only when the count is above zero, so a count of 0 shows "0"
            // unchecked.
            praise.setChecked(detail.praise_num > 0);
            comment.setText(String.valueOf(detail.reply_num));

        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fb_mgr_item, parent, false);

        // A plain ViewHolder is enough because each child view is looked up through obtainView on
        // every bind.
        return new ViewHolder(view);
    }

}
