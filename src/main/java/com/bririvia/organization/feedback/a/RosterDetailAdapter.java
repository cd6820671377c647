/*
 * Shows the chosen roster members in a swipe-capable list, with each row's avatar, name, year with
 * its grade, and class, plus a delete button. Pressing delete sends the row's bind-time position
 * through DeleteClickListener to the IndexCallback given to the constructor. Removing the entry
 * and refreshing the list are left to that callback's owner.
 */
package com.bririvia.organization.feedback.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.Model.YearBean;
import com.bririvia.callback.IndexCallback;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerSwipeAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class RosterDetailAdapter extends BaseRecyclerSwipeAdapter {
    private List<Roster> rosters;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-visible so DeleteClickListener can call it.
     */
    IndexCallback listener;

    public RosterDetailAdapter(Context context, List<Roster> list, IndexCallback listener) {
        super(null, null);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rosters = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    @Override
    protected int getCount() {
        return rosters != null ? rosters.size() : 0;
    }

    @Override
    protected void getView(ViewHolder holder, final int position) {
        // Null and foreign holder types are skipped.
        if (holder != null && holder instanceof RosterViewHolder) {
            // Expects position to be within rosters, which must be non-null once getCount reports
            // rows.
            Roster roster = rosters.get(position);
            RosterViewHolder rosterViewHolder = (RosterViewHolder) holder;
            // A null entry leaves the reused row showing its earlier contents.
            if(roster!=null) {
                ImageLoaderUtil.displayImage3(context,roster.user_img, rosterViewHolder.avatar, R.drawable.default_avatar,R.drawable.default_avatar);
                rosterViewHolder.nameText.setText(roster.user_name);
                // The position is fixed at bind time, so after an item is removed the list must be
                // rebound before later rows report their new indices.
                rosterViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

                // Produces "Y (G) ", where Y is roster.year and G is what YearBean returns for
                // that year.
                rosterViewHolder.yearText.setText(roster.year+" ("+YearBean.getInstance().getYearToGrade(roster.year)+") ");
                // An empty grade shows the default class string instead.
                rosterViewHolder.gradeText.setText(TextUtils.isEmpty(roster.grade)?context.getString(R.string.roster_default_class_str):roster.grade);
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fb_add_choice_details_item, parent, false);
        return new RosterViewHolder(view);
    }

    private static class RosterViewHolder extends ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView gradeText;
        private TextView yearText;
        private TextView deleteButton;

        public RosterViewHolder(View itemView) {
            super(itemView);
            gradeText = (TextView) itemView.findViewById(R.id.org_roll_details_item_grade_TV);
            yearText = (TextView) itemView.findViewById(R.id.org_roll_details_item_year_TV);
            avatar = (ImageView) itemView.findViewById(R.id.org_roll_details_item_avatar_IV);
            nameText = (TextView) itemView.findViewById(R.id.org_roll_details_item_name_TV);
            deleteButton = (TextView) itemView.findViewById(R.id.org_feedback_choice_delete_btn);

        }
    }
}
