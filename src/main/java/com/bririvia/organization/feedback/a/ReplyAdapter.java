/*
 * Binds reply records to rows showing the sender's avatar and name, the reply time and the reply
 * text, with optional header and footer views handed to the base adapter. Rows built by
 * getViewHolder are ReplyViewHolder instances, and getView binds only holders of that type. It
 * fetches each child view through obtainView rather than holder fields.
 */
package com.bririvia.organization.feedback.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.organization.feedback.model.FeedBackReplyInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class ReplyAdapter extends BaseRecyclerAdapter {

    private List<FeedBackReplyInfo> replies;
    private Context context;

    public ReplyAdapter(Context context, List<FeedBackReplyInfo> list, View headerView, View footerView) {
        super(headerView, footerView);
        this.context = context;
        this.replies = list;
    }


    @Override
    protected int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Holders of any other type are left untouched.
        if (holder instanceof ReplyViewHolder) {
            CircleImageView feedbackPersonPic = holder.obtainView(R.id.fb_detail_avatar_iv, CircleImageView.class);
            TextView feedbackPersonName = holder.obtainView(R.id.fb_detail_username_tv, TextView.class);
            TextView studentName = holder.obtainView(R.id.fb_detail_parentname_tv, TextView.class);
            TextView feedbackTime = holder.obtainView(R.id.fb_detail_time_tv, TextView.class);
            TextView feedbackInformation = holder.obtainView(R.id.fb_mgr_comment_tv, TextView.class);

            // Skips binding when the position is past the end of the list, so a null or short list
            // does not throw.
            if (replies != null && replies.size() > position) {
                FeedBackReplyInfo reply = replies.get(position);
                // A reply without a sender gets an empty image URL and an empty name.
                ImageLoaderUtil.displayImage3(context, reply.user_send != null ? reply.user_send.user_img : "", feedbackPersonPic,
                        R.drawable.default_avatar, R.drawable.default_avatar);

                feedbackPersonName.setText(reply.user_send != null ? reply.user_send.user_name : "");
                // Always cleared, so a reused row never shows a stale value here.
                studentName.setText("");
                // Values longer than 16 characters keep only their first 16; a 19-character time
                // becomes 16 characters. Shorter, empty or null values are set as they are.
                if (!TextUtils.isEmpty(reply.reply_time) && reply.reply_time.length() > 16) {
                    feedbackTime.setText(reply.reply_time.substring(0, 16));
                } else {
                    feedbackTime.setText(reply.reply_time);
                }
                feedbackInformation.setText(reply.reply_content);
            }

        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fb_deital_item, parent, false);
        return new ReplyViewHolder(view);
    }


    /**
     * Has no fields of its own; it lets the instanceof check in getView recognise rows created
     * here.
     */
    private static class ReplyViewHolder extends ViewHolder {

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }

    }

}
