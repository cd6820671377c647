/*
 * Lists students grouped by status. getItemType compares each ExpireInfo status with three string
 * resources and maps it to type 17, 18 or 19. getViewHolder builds holders whose section title and
 * text colour are fixed by that type. bindDividers shows a section title only where the type
 * differs from the previous row, so sections display correctly only when rows with the same status
 * are adjacent. getView fills in the avatar, the name and the date lines.
 */
package com.bririvia.organization.overduecost.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.ExpireInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OverdueCostAdapter extends BaseRecyclerAdapter {

    private ArrayList<ExpireInfo> expireList;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Package-private so ItemClickListener can read it when a row is clicked. While it is null,
     * taps do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public OverdueCostAdapter(Context context, List<ExpireInfo> data, View headerView, View footerView) {
        super(headerView, footerView);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // The raw cast requires data to be an ArrayList or null; any other List implementation
        // throws ClassCastException here.
        this.expireList = (ArrayList) data;
    }

    /**
     * 分割线
     */
    private void bindDividers(OverdueViewHolder holder, int position) {

        // A title and the first divider appear only at the start of each run of the same type. For
        // types 18, 18, 19 the title shows on rows 0 and 2 and is hidden on row 1. divider2 is
        // visible in every case.
        if (expireList != null && expireList.size() > position && position > 0 && getItemType(position) == getItemType(position - 1)) {
            holder.divider1.setVisibility(View.GONE);
            holder.titleTv.setVisibility(View.GONE);
            holder.divider2.setVisibility(View.VISIBLE);
        } else {
            holder.divider1.setVisibility(View.VISIBLE);
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.divider2.setVisibility(View.VISIBLE);
        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    protected int getCount() {
        return expireList == null ? 0 : expireList.size();
    }

    // View types: 17 = not maintained, 18 = overdue, 19 = not overdue
    @Override
    protected int getItemType(int position) {

        if(expireList!=null && expireList.size()>position) {
            ExpireInfo expireInfo = expireList.get(position);
            // The comparison calls equals on expireInfo.status, so status must be non-null
            // whenever the entry itself is non-null.
            if (expireInfo != null && expireInfo.status.equals(context.getString(R.string.over_due_not_maintained_str))) {
                return 17;
            } else if (expireInfo != null && expireInfo.status.equals(context.getString(R.string.over_due_expire_str))) {
                return 18;
            } else if (expireInfo != null && expireInfo.status.equals(context.getString(R.string.over_due_normal_str))) {
                return 19;            }
        }
        // An unmatched status, a null entry or an out-of-range position falls back to the base
        // type, and OverdueViewHolder hides rows of any such type.
        return super.getItemType(position);
    }

    @Override
    protected void getView(ViewHolder holder, final int position) {

        if (holder != null && holder instanceof OverdueViewHolder) {
            OverdueViewHolder holder1 = (OverdueViewHolder) holder;

            // The list is indexed without the size check used in the other adapters, so getView
            // relies on the position being in range.
            ExpireInfo info = expireList.get(position);
            //bing divider
            bindDividers(holder1, position);

            if (info != null) {
                ImageLoaderUtil.displayImage3(context, !TextUtils.isEmpty(info.roster_img) ? info.roster_img : "", holder1.avatarIv, R.drawable.default_avatar, R.drawable.default_avatar);
                holder1.nameTv.setText(info.roster_name);
                String expireDate;
                // A date longer than 10 characters is cut to its first 10, so a 19-character
                // timestamp keeps only its date part. Shorter or empty values are used as they
                // are.
                if (!TextUtils.isEmpty(info.expire_date) && info.expire_date.length() > 10) {
                    expireDate = info.expire_date.substring(0, 10);
                } else {
                    expireDate = info.expire_date;
                }

                // getItemType is evaluated again for each branch and repeats the status string
                // comparisons. Rows of a fallback type match no branch and keep their old text.
                if (getItemType(position) == 17) {
                    holder1.describe1Tv.setText(context.getString(R.string.over_due_no_record_str));
                    holder1.describe2Tv.setVisibility(View.GONE);
                } else if (getItemType(position) == 18) {
                    holder1.describe1Tv.setText(String.format(context.getString(R.string.over_due_expire_time_str), expireDate));
                    // Overdue rows keep the second line visible. It shows the SMS reminder time,
                    // or is blank when sms_date is empty, so reused rows do not show stale text.
                    if (!TextUtils.isEmpty(info.sms_date)) {
                        holder1.describe2Tv.setText(String.format(context.getString(R.string.over_due_sms_tip_time_str), info.sms_date));
                    } else {
                        holder1.describe2Tv.setText("");
                    }
                    holder1.describe2Tv.setVisibility(View.VISIBLE);
                } else if (getItemType(position) == 19) {
                    holder1.describe1Tv.setText(String.format(context.getString(R.string.over_due_expire_time_str), expireDate));
                    holder1.describe2Tv.setVisibility(View.GONE);
                }

                // A new listener is attached on each bind so the click reports this row's current
                // position.
                holder1.itemView.setOnClickListener(new ItemClickListener(this, position));

            }

        }

    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {

        // Create a new view.
        View mItemView = inflater.inflate(
                R.layout.org_overdue_mgr_list_item, parent, false);

        // The view type goes into the holder, whose constructor sets the title and text colour
        // once. getView never changes them later.
        return new OverdueViewHolder(mItemView, viewType);
    }


    private static class OverdueViewHolder extends ViewHolder {

        private View divider1;
        private View divider2;

        private TextView titleTv;
        private ImageView avatarIv;
        private TextView nameTv;
        private TextView describe1Tv;
        private TextView describe2Tv;

        public OverdueViewHolder(View itemView, int viewType) {
            super(itemView);
            divider1 = itemView.findViewById(R.id.divider01);
            divider2 = itemView.findViewById(R.id.divider02);

            titleTv = (TextView) itemView
                    .findViewById(R.id.org_overdue_mgr_list_item_title_tv);
            avatarIv = (ImageView) itemView
                    .findViewById(R.id.org_overdue_mgr_list_item_avatar_iv);
            nameTv = (TextView) itemView
                    .findViewById(R.id.org_overdue_mgr_list_item_name_tv);
            describe1Tv = (TextView) itemView
                    .findViewById(R.id.org_overdue_mgr_list_item_describe_01_tv);
            describe2Tv = (TextView) itemView
                    .findViewById(R.id.org_overdue_mgr_list_item_describe_02_tv);

            // Type 18 uses the highlight colour and a visible second line. Types 17 and 19 use the
            // hint colour and hide the second line.
            switch (viewType) {
                case 19:
                    titleTv.setText(R.string.over_due_not_overdue_str);
                    describe1Tv.setTextColor(itemView.getResources().getColor(R.color.text_hint));
                    describe2Tv.setVisibility(View.GONE);
                    break;
                case 18:
                    titleTv.setText("逾期学员");
                    describe1Tv.setTextColor(itemView.getResources().getColor(R.color.text_heightlight));
                    describe2Tv.setVisibility(View.VISIBLE);
                    break;
                case 17:
                    titleTv.setText("无维护记录学员");
                    describe1Tv.setTextColor(itemView.getResources().getColor(R.color.text_hint));
                    describe2Tv.setVisibility(View.GONE);
                    break;
                default:
                    // An unknown type hides the whole item view.
                    itemView.setVisibility(View.GONE);
                    break;
            }

        }
    }
}
