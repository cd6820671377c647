/*
 * Renders a list of comment records as recycler rows with no header or footer. getViewHolder
 * inflates the comment item layout using the stored context. getView then fills the avatar, sender
 * name, time and text for the row at a position.
 */
package com.bririvia.wutopon.answer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.wutopon.answer.model.AnswerCommentInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class AnswerCommentAdapter extends BaseRecyclerAdapter
{
    private Context context;
    private List<AnswerCommentInfo> comments;

    public AnswerCommentAdapter(Context context, List<AnswerCommentInfo> comments)
    {
        super(null, null);
        this.context = context;
        this.comments = comments;
    }

    @Override
    protected int getCount()
    {
        return comments == null ? 0 : comments.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position)
    {
        // A null list or a position at or past its size leaves the row as it was. The cast below
        // assumes that getViewHolder produced every holder.
        if (holder != null && comments != null && comments.size() > position)
        {
            CommentViewHolder viewHolder = (CommentViewHolder)holder;
            AnswerCommentInfo info = comments.get(position);
            // A missing sender or an empty image address becomes an empty string rather than null,
            // and the default avatar drawable is passed alongside it.
            ImageLoaderUtil.displayImage3(context, info.user_send != null && !TextUtils.isEmpty(info.user_send.user_img) ? info.user_send.user_img : "",
                    viewHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);
            viewHolder.content.setText(info.reply_content);
            // The name follows the same rule: no sender or an empty name shows an empty label.
            viewHolder.name.setText(info.user_send != null && !TextUtils.isEmpty(info.user_send.user_name) ? info.user_send.user_name : "");
            viewHolder.time.setText(info.reply_time);
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int position)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Looks up the four row views once per inflated item, so binding does not search the view tree
     * again.
     */
    private static class CommentViewHolder extends ViewHolder
    {
        private ImageView avatar;
        private TextView name;
        private TextView time;
        private TextView content;

        public CommentViewHolder(View view)
        {
            super(view);
            avatar = view.findViewById(R.id.answer_comment_item_avator_iv);
            name = view.findViewById(R.id.answer_comment_item_name_tv);
            time = view.findViewById(R.id.answer_comment_item_time_tv);
            content = view.findViewById(R.id.answer_comment_item_content_tv);
        }
    }
}
