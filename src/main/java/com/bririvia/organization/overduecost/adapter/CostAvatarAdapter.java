/*
 * Shows a single-choice list of students, each with an avatar, a name and a grade plus class line
 * built from an ExpireInfo entry. selectedPosition starts at the constructor's defPosition, and
 * AvatarClickListener changes it when a row is tapped. That listener also calls choiceListener,
 * which is why both fields are package-private and shared with it.
 */
package com.bririvia.organization.overduecost.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.ExpireInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.callback.ViewActionCallback;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class CostAvatarAdapter extends BaseRecyclerAdapter {

    private List<ExpireInfo> expireList;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Called by AvatarClickListener with the tapped position converted to a String, for example
     * "2".
     */
    ViewActionCallback choiceListener;

    /**
     * No row index equals -1, so that value marks nothing. The constructor always replaces it with
     * defPosition, so callers pass -1 when they want no row selected at first.
     */
    int selectedPosition = -1;

    public CostAvatarAdapter(Context context, List<ExpireInfo> data, int defPosition, ViewActionCallback listener) {
        // Passing null for both header and footer means the list has only data rows.
        super(null,null);

        this.context = context;
        this.choiceListener = listener;
        this.selectedPosition = defPosition;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.expireList = data;
    }


    @Override
    protected int getCount() {
        return expireList != null ? expireList.size() : 0;
    }

    @Override
    protected void getView(ViewHolder holder, final int position) {
        // Holders of any other class are left unbound.
        if (holder != null && holder instanceof AvatarViewHolder) {
            AvatarViewHolder holder1 = (AvatarViewHolder) holder;

            // A position at or past the end of the list is skipped, and the row keeps whatever it
            // showed before.
            if (expireList != null && expireList.size() > position) {
                ExpireInfo info = expireList.get(position);
                ImageLoaderUtil.displayImage3(context, !TextUtils.isEmpty(info.roster_img) ? info.roster_img : "", holder1.avatarIv, R.drawable.default_avatar, R.drawable.default_avatar);
                holder1.nameTv.setText(info.roster_name);
                // Joins the grade that YearBean derives from info.year with the class name. When
                // the class name is empty, the default class string from resources is used
                // instead.
                holder1.gradeTv.setText(new StringBuilder().append(YearBean.getInstance().getYearToGrade(info.year)).append(!TextUtils.isEmpty(info.grade) ? info.grade : context.getString(R.string.roster_default_class_str)).toString());

                // A fresh listener is attached on each bind so it captures this row's current
                // position.
                holder1.itemView.setOnClickListener(new AvatarClickListener(this, position));

                // choiceIv and choiceIndicator are looked up with the same id, so both branches
                // set the visibility and the selected state of one ImageView.
                if(selectedPosition == position ){
                    holder1.choiceIv.setVisibility(View.VISIBLE);
                    holder1.choiceIndicator.setSelected(true);
                }else{
                    holder1.choiceIv.setVisibility(View.GONE);
                    holder1.choiceIndicator.setSelected(false);
                }
            }
        }

    }

    /**
     * Every view type gets the same item layout.
     */
    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View mItemView = inflater.inflate(
                R.layout.org_pay_cost_list_avatar_item, parent, false);

        return new AvatarViewHolder(mItemView);
    }


    private class AvatarViewHolder extends ViewHolder {

        public ImageView choiceIv;
        private ImageView choiceIndicator;
        public CircleImageView avatarIv;
        public TextView nameTv;
        public TextView gradeTv;

        public AvatarViewHolder(View itemView) {
            super(itemView);

            choiceIv = (ImageView) itemView.findViewById(R.id.org_pay_cost_list_item_avatar_choice_iv);
            choiceIndicator = (ImageView) itemView.findViewById(R.id.org_pay_cost_list_item_avatar_choice_iv);
            avatarIv = (CircleImageView) itemView.findViewById(R.id.org_pay_cost_list_item_avatar_iv);
            nameTv = (TextView) itemView.findViewById(R.id.org_pay_cost_list_item_name_tv);
            gradeTv = (TextView) itemView.findViewById(R.id.org_pay_cost_list_item_grade_tv);
        }
    }



}
