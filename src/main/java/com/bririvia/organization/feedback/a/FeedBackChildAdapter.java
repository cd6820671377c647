/*
 * Lists children as avatar-and-name items and marks at most one of them as chosen. The chosen
 * index starts as the constructor's currentChildPosition and changes through setSelectedPosition,
 * which redraws every row. Each bind compares the row position with selectedPosition to show or
 * hide the choice icon. Item taps go to an ItemClickListener built from this adapter and the row
 * position; the package-visible listener field is kept for that use.
 */
package com.bririvia.organization.feedback.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.callback.ViewActionCallback;
import com.bririvia.organization.feedback.model.FeedBackChild;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class FeedBackChildAdapter extends BaseRecyclerAdapter {

    private List<FeedBackChild> children;
    private LayoutInflater inflater;
    private Context context;
    /**
     * -1 matches no row, so no choice icon is shown until a valid position is set.
     */
    int selectedPosition = -1;
    ViewActionCallback listener;

    public FeedBackChildAdapter(Context context, List<FeedBackChild> list, int currentChildPosition, ViewActionCallback listener) {
        // Passes null for both extra views the base adapter takes, so the list has only child
        // rows.
        super(null, null);
        this.context = context;
        this.listener = listener;
        this.selectedPosition = currentChildPosition;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.children = list;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds the whole list so the previously chosen row hides its icon and the new one shows
        // it.
        this.notifyDataSetChanged();
    }

    @Override
    protected int getCount() {
        return children != null ? children.size() : 0;
    }

    @Override
    protected void getView(ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        if (holder instanceof ChildViewHolder) {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            // Skips binding when the position is past the end of the list, so a short or null list
            // cannot throw here.
            if (children != null && children.size() > position) {
                FeedBackChild child = children.get(position);
                // A child with no image URL gets an empty string, and the default avatar is
                // supplied for both placeholder and error.
                ImageLoaderUtil.displayImage3(context,!TextUtils.isEmpty(child.user_img)?child.user_img:"",
                        childHolder.avatar,R.drawable.default_avatar,R.drawable.default_avatar);
                childHolder.nameText.setText(child.user_name);
                childHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
                // Both branches are needed because holders are reused, so a recycled row must hide
                // an icon left from a previously chosen child.
                if (selectedPosition == position) {
                    childHolder.choiceIcon.setVisibility(View.VISIBLE);
                } else {
                    childHolder.choiceIcon.setVisibility(View.GONE);
                }

            }
        }
    }


    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fb_appraise_top_bar_item, parent, false);
        return new ChildViewHolder(view);
    }

    private class ChildViewHolder extends ViewHolder {
        public CircleImageView avatar;
        public TextView nameText;
        private LinearLayout container;

        private ImageView choiceIcon;

        public ChildViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.fb_detail_layout);
            choiceIcon = (ImageView) itemView.findViewById(R.id.fb_avatar_choice_iv);
            avatar = (CircleImageView) itemView.findViewById(R.id.fb_detail_avatar_iv);
            nameText = (TextView) itemView.findViewById(R.id.fb_detail_username_tv);
        }
    }

}
