/*
 * Binds SignInfo records for a roll call in progress. Each row shows avatar, name, a
 * year-grade-class line, an optional type label and a strip of tag chips rebuilt on every bind. A
 * selection view in each row is shown or hidden as a whole by the showCheckbox flag, and it
 * carries the caller's click listener with the row position as its tag. Tapping the avatar opens
 * OrgRosterAddActivity for that child through RollStartedClickListener, which uses the adapter's
 * package-visible activity field.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.SignInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.organization.activity.roll.OrgRollStartActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class RollStartedAdapter extends BaseRecyclerAdapter {

    /**
     * Set from the constructor and read on every bind to show or hide each row's rootView.
     */
    boolean showCheckbox = false;
    /**
     * Same object as context, kept with its concrete type so RollStartedClickListener can launch
     * from it.
     */
    OrgRollStartActivity activity;
    private Context context;
    private List<SignInfo> signInfos;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public RollStartedAdapter(OrgRollStartActivity context, List<SignInfo> objectList,
                              View header, View footer, View.OnClickListener clickListener, boolean showCheckbox) {
        super(header, footer);
        this.context = context;
        this.activity = context;
        this.showCheckbox = showCheckbox;
        this.clickListener = clickListener;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.signInfos = objectList;
        Logger.debug("objectList", "objectList=" + (objectList != null ? String.valueOf(objectList.size()) : "0"));
    }

    @Override
    protected int getCount() {
        return (signInfos == null ? 0 : signInfos.size());
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof RollStartedViewHolder)) return;
        SignInfo info = signInfos.get(position);

        Logger.debug("position", "position=" + position);

        RollStartedViewHolder viewHolder = (RollStartedViewHolder) holder;
        // One listener is shared by all rows; it can recover the row from the view's tag, which
        // holds the position set on the next line.
        viewHolder.rootView.setOnClickListener(clickListener);
        viewHolder.rootView.setTag(position);
        // INVISIBLE keeps the view's space, so rows keep their size when selection is off.
        viewHolder.rootView.setVisibility(showCheckbox ? View.VISIBLE : View.INVISIBLE);

        // Recycled rows still hold chips from their previous item, so all chips are removed before
        // the current tags are added.
        viewHolder.tagLayout.removeAllViews();
        if (info.tags != null && info.tags.size() > 0) {
            viewHolder.tagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < info.tags.size(); i++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                // Margins and padding are raw pixels, while setTextSize(10) is in scaled pixels.
                layoutParams.setMargins(2, 2, 2, 2);
                textView.setBackgroundColor(context.getResources().getColor(R.color.divider));
                textView.setText(info.tags.get(i).tag_name);
                textView.setTextColor(context.getResources().getColor(R.color.text_hint));
                textView.setTextSize(10);
                textView.setPadding(5, 2, 5, 2);
                textView.setLayoutParams(layoutParams);
                viewHolder.tagLayout.addView(textView);
            }
        } else {
            // With no tags the strip is GONE, so it takes no space.
            viewHolder.tagLayout.setVisibility(View.GONE);
        }

        // An empty class_name gives "<year> (<grade>) " followed by the default class string.
        viewHolder.gradeView.setText(info.year + " (" + YearBean.getInstance().getYearToGrade(info.year) + ") " + (TextUtils.isEmpty(info.class_name) ? context.getString(R.string.roster_default_class_str) : info.class_name));
        viewHolder.nameView.setText(info == null ? "" : info.user_name);
        // The type label collapses to GONE when typeArrayString returns null or empty text.
        if (!TextUtils.isEmpty(info.typeArrayString())) {
            //类型
            viewHolder.typeView.setVisibility(View.VISIBLE);
            viewHolder.typeView.setText(info.typeArrayString());
        } else {
            viewHolder.typeView.setVisibility(View.GONE);
        }
        //头像
        ImageLoaderUtil.displayImage3(context, info == null ?
                "" : info.user_img, viewHolder.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);

        // A new listener on each bind keeps the avatar tap tied to the SignInfo now shown, not to
        // an earlier item of a recycled row.
        viewHolder.avatarView.setOnClickListener(new RollStartedClickListener(this, info));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roll_started_item, parent, false);
        return new RollStartedViewHolder(view);
    }


    private static class RollStartedViewHolder extends ViewHolder {
        private LinearLayout tagLayout;
        private ImageView avatarView;
        private TextView typeView;
        private TextView nameView;
        private View rootView;
        private TextView gradeView;


        public RollStartedViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.org_roll_started_item_avatarIV);
            nameView = (TextView) itemView.findViewById(R.id.org_roll_started_item_userName_tv);
            typeView = (TextView) itemView.findViewById(R.id.org_roll_started_item_type_tv);
            rootView = itemView.findViewById(R.id.org_roll_started_item_layout);
            gradeView = (TextView) itemView.findViewById(R.id.org_roll_started_item_grade_tv);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.org_roll_started_item_tag_layout_id);
        }
    }
}
