/*
 * Lists answers to a question as recycler rows below an optional header view, with no footer.
 * getView fills each row with the sender's avatar and name, the time, the praise count and the
 * text. It also attaches an AnswerClickListener, which reads this adapter's package-visible
 * callback when the row is tapped. The callback therefore receives the row's index in the answer
 * list as a string.
 */
package com.bririvia.wutopon.answer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.callback.ViewActionCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.MTextView;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class AnswerDetailAdapter extends BaseRecyclerAdapter
{
    private Context                 context;
    private List<AnswerAnswerInfo>  answers;
    /**
     * Package-visible so AnswerClickListener can reach it. It may be null, and in that case taps
     * do nothing.
     */
    ViewActionCallback              callback;

    public AnswerDetailAdapter(Context context, List<AnswerAnswerInfo> answers, ViewActionCallback callback, View headView)
    {
        super(headView, null);
        this.answers = answers;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected int getCount()
    {
        return answers == null ? 0 : answers.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position)
    {
        if (holder != null && answers != null && answers.size() > position)
        {
            AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
            AnswerAnswerInfo info = answers.get(position);
            ImageLoaderUtil.displayImage3(context, info.user_send != null && !TextUtils.isEmpty(info.user_send.user_img) ? info.user_send.user_img : "",
                    viewHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);
            viewHolder.name.setText(info.user_send != null && !TextUtils.isEmpty(info.user_send.user_name) ? info.user_send.user_name : "");
            viewHolder.time.setText(info.reply_time);
            String content = info.reply_content;
            // Markers are appended when the answer carries images or voice. For example,
            // reply_content "Hi" with image_num "2" and voice_num "1" becomes "Hi[图片][语音]". Each
            // count is a decimal string, and Integer.valueOf throws on a value that is not
            // numeric.
            if (!TextUtils.isEmpty(info.image_num) && Integer.valueOf(info.image_num) > 0) content += "[图片]";
            viewHolder.praiseNum.setText(info.praise_num);
            if (!TextUtils.isEmpty(info.voice_num) && Integer.valueOf(info.voice_num) > 0) content += "[语音]";
            viewHolder.content.setMText(content);
            // A new listener on every bind keeps the reported position matching the answer now
            // shown in a recycled row.
            viewHolder.itemView.setOnClickListener(new AnswerClickListener(this, position));
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int position)
    {
        // Inflates with the parent's context, not the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_request_details_item, parent, false);
        return new AnswerViewHolder(view);
    }

    /**
     * Caches the row views once per inflated item. Its content view is an MTextView, so text is
     * set through setMText rather than setText.
     */
    private static class AnswerViewHolder extends ViewHolder
    {
        private ImageView       avatar;
        private TextView        name;
        private TextView        time;
        private MTextView       content;
        private TextView        praiseNum;
        private View            commentButton;
        private View            praiseButton;

        public AnswerViewHolder(View view)
        {
            super(view);
            avatar = view.findViewById(R.id.answer_details_item_avator_iv);
            name = view.findViewById(R.id.answer_details_item_name_tv);
            time = view.findViewById(R.id.answer_details_item_time_tv);
            content = view.findViewById(R.id.answer_details_item_content_tv);
            praiseNum = view.findViewById(R.id.answer_details_item_praise_num_tv);
            commentButton = view.findViewById(R.id.answer_details_item_comment_btn);
            praiseButton = view.findViewById(R.id.answer_details_item_praise_btn);
        }
    }
}
