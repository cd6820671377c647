/*
 * Lists posted questions as recycler rows without a header or footer. getView fills each row with
 * the avatar, name, time and text, a grade-and-type label, the reply count and an image grid. All
 * rows share one ProblemClickListener and store their position as the view tag. The listener uses
 * that tag to pick the question out of the package-visible problems list and open its detail
 * screen.
 */
package com.bririvia.wutopon.answer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.wutopon.answer.model.AnswerProblemInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.MTextView;
import com.bririvia.wutopon.widget.NewFriendGroupImagesLayout;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class AnswerProblemAdapter extends BaseRecyclerAdapter
{
    private Context             context;
    /**
     * Package-visible so ProblemClickListener can look up the tapped question by position.
     */
    List<AnswerProblemInfo>     problems;
    /**
     * One listener instance serves every row. It is built with this adapter, so it reads the
     * problems list at click time.
     */
    private View.OnClickListener    clickListener = new ProblemClickListener(this);

    public AnswerProblemAdapter(Context context, List<AnswerProblemInfo> problems)
    {
        super(null, null);
        this.context = context;
        this.problems = problems;
    }

    @Override
    protected int getCount()
    {
        return problems == null ? 0 : problems.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position)
    {
        if (holder != null && problems != null && problems.size() > position)
        {
            ProblemViewHolder viewHolder = (ProblemViewHolder) holder;
            AnswerProblemInfo info = problems.get(position);
            ImageLoaderUtil.displayImage3(context, info.user_send != null && !TextUtils.isEmpty(info.user_send.user_img) ? info.user_send.user_img : "",
                    viewHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);
            viewHolder.content.setMText(info.content);
            viewHolder.name.setText(info.user_send != null && !TextUtils.isEmpty(info.user_send.user_name) ? info.user_send.user_name : "");
            viewHolder.time.setText(info.elite_time);
            String gradeName;
            // The label falls back to "其他" when there is no grade name, then appends the type name
            // after a space. For example, grade "G3" with type "Math" gives "G3 Math", and no
            // grade with type "Math" gives "其他 Math".
            if (!TextUtils.isEmpty(info.grade_name)) gradeName = info.grade_name;
            else gradeName = "其他";
            if (!TextUtils.isEmpty(info.type_name)) gradeName = gradeName + " " + info.type_name;
            // Because of the fallback above, gradeName is never empty at this point, so this
            // branch always shows the label.
            if (!TextUtils.isEmpty(gradeName))
            {
                viewHolder.grade.setVisibility(View.VISIBLE);
                viewHolder.grade.setText(gradeName);
            }
            else viewHolder.grade.setVisibility(View.GONE);
            // Concatenating with an empty string turns reply_num into text, whatever its type.
            viewHolder.replyNum.setText("" + info.reply_num);
            // The grid is shown only for a non-empty image list and hidden otherwise, so a
            // recycled row does not keep an earlier question's images.
            if (info.getImageList() != null && info.getImageList().size() > 0)
            {
                viewHolder.images.setImageList(info.getImageList());
                viewHolder.images.setVisibility(View.VISIBLE);
            }
            else viewHolder.images.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(clickListener);
            // The tag is reset on each bind, so a recycled row reports the position it currently
            // shows.
            holder.itemView.setTag(position);
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int position)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_main_item, parent, false);
        return new ProblemViewHolder(view);
    }

    private static class ProblemViewHolder extends ViewHolder
    {
        private TextView        replyNum;
        private TextView        grade;
        private ImageView       avatar;
        private TextView        name;
        private TextView        time;
        private MTextView       content;
        private NewFriendGroupImagesLayout images;

        public ProblemViewHolder(View view)
        {
            super(view);
            replyNum = view.findViewById(R.id.answer_main_item_reply_num);
            grade = view.findViewById(R.id.answer_main_item_grade_tv);
            avatar = view.findViewById(R.id.answer_main_item_avator_iv);
            name = view.findViewById(R.id.answer_main_item_name_tv);
            time = view.findViewById(R.id.answer_main_item_time_tv);
            content = view.findViewById(R.id.answer_main_item_content_tv);
            images = view.findViewById(R.id.answer_main_item_images_il);
        }
    }
}
