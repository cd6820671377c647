/*
 * Binds a list of Roster records into rows that show an avatar, a name, an optional type label, a
 * grade line and a strip of tag chips. The base adapter asks getCount for the row count,
 * getViewHolder to inflate a row, and getView to fill it. Every row shares the one click listener
 * passed in. The listener tells rows apart by the Integer position stored as the row's view tag.
 */
package com.bririvia.organization.feedback.a;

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
import com.bririvia.Model.Roster;
import com.bririvia.Model.YearBean;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class RosterChoiceAdapter extends BaseRecyclerAdapter {
    private static class RosterViewHolder extends ViewHolder {

        private ImageView avatarView;
        private TextView gradeView;
        private View layoutView;
        private TextView typeView;
        private TextView userNameView;
        private LinearLayout tagLayout;

        public RosterViewHolder(View itemview) {
            super(itemview);
            avatarView = (ImageView) itemview.findViewById(R.id.fb_add_choice_item_avatarIV);
            userNameView = (TextView) itemview.findViewById(R.id.fb_add_choice_item_userName_tv);
            typeView = (TextView) itemview.findViewById(R.id.fb_add_choice_item_type_tv);
            layoutView = itemview.findViewById(R.id.fb_add_choice_item_layout);
            gradeView = (TextView) itemview.findViewById(R.id.fb_add_choice_item_grade_tv);
            tagLayout = (LinearLayout) itemview.findViewById(R.id.fb_add_choice_item_tag_layout_id);
        }
    }

    private View.OnClickListener clickListener;
    Context context;
    private List<Roster> rosters;

    public RosterChoiceAdapter(Context context1, List<Roster> roster, View.OnClickListener clickItemLisneter) {
        // The list is kept in rosters rather than handed to the base class, so getCount and
        // getView read it directly.
        super(null, null);
        rosters = roster;
        context = context1;
        clickListener = clickItemLisneter;
    }

    @Override
    protected int getCount() {
        // A null list yields zero rows instead of failing.
        return rosters == null ? 0 : rosters.size();
    }

    @Override
    protected void getView(ViewHolder viewholder, int i) {
        // Holders of any other type are left untouched.
        if (viewholder == null || !(viewholder instanceof RosterViewHolder))
            return;
        Roster roster = rosters.get(i);
        Logger.debug("position", "position=" + i);
        RosterViewHolder rosterViewHolder = (RosterViewHolder) viewholder;
        // The shared listener learns which row was tapped only from this tag. The tag is reset on
        // every bind because a recycled holder may have shown a different position before.
        rosterViewHolder.layoutView.setOnClickListener(clickListener);
        rosterViewHolder.layoutView.setTag(Integer.valueOf(i));
        // Recycled holders still carry the chips of their previous roster, so without this clear
        // the chips would pile up across binds.
        rosterViewHolder.tagLayout.removeAllViews();
        if (roster.tag != null && roster.tag.size() > 0) {
            rosterViewHolder.tagLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < roster.tag.size(); j++) {

                // One chip per tag. Margins and padding are raw pixels, and setTextSize(float) is
                // in scaled pixels, so the chip is 10sp text.
                TextView textview = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(2, 2, 2, 2);
                textview.setBackgroundColor(context.getResources().getColor(R.color.divider));
                textview.setText(roster.tag.get(j).tag_name);
                textview.setTextColor(context.getResources().getColor(R.color.text_hint));
                textview.setTextSize(10F);
                textview.setPadding(5, 2, 5, 2);
                textview.setLayoutParams(layoutParams);
                rosterViewHolder.tagLayout.addView(textview);
            }
        } else {
            // A null or empty tag list hides the strip, so it takes no space.
            rosterViewHolder.tagLayout.setVisibility(View.GONE);
        }
        // The line reads year, the grade derived from it in parentheses, then the class. For
        // example, year 2016 with an empty grade gives "2016 (<derived grade>) " followed by the
        // default class string.
        rosterViewHolder.gradeView.setText(roster.year + " (" + YearBean.getInstance().getYearToGrade(roster.year) + ") " + (TextUtils.isEmpty(roster.grade) ? context.getString(R.string.roster_default_class_str) : roster.grade));
        rosterViewHolder.userNameView.setText(roster == null ? "" : roster.user_name);
        // The type label shows only when getTgZtName returns non-empty text.
        if (TextUtils.isEmpty(roster.getTgZtName())) {
            rosterViewHolder.typeView.setVisibility(View.GONE);
        } else {
            rosterViewHolder.typeView.setVisibility(View.VISIBLE);
            rosterViewHolder.typeView.setText(roster.getTgZtName());
        }
        // The default avatar drawable is passed for both image slots of displayImage3.
        ImageLoaderUtil.displayImage3(context, roster == null ? "" : roster.user_img, rosterViewHolder.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup viewgroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row RecyclerView layout
        // params without adding it to the parent early.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.fb_add_choice_item, viewgroup, false);
        return new RosterViewHolder(view);
    }
}
