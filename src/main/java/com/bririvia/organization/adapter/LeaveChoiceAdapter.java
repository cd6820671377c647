/*
 * Checkable, searchable list of rosters. The source list is never displayed directly; shownRosters
 * holds the displayed rows. It is refilled from the source on each change notification, through an
 * observer the adapter registers on itself, or replaced by a published filter result.
 * ChoiceCheckListener, created for each bound row, toggles hasCheck on shownRosters entries and
 * forwards the change to the RosterCheckCallback. Rows with hasShow set also carry a grade divider
 * with a member count.
 */
package com.bririvia.organization.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.Model.RosterCountList;
import com.bririvia.Model.YearBean;
import com.bririvia.callback.RosterCheckCallback;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LeaveChoiceAdapter extends BaseRecyclerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Changes only in publishResults: it is forced true during that method's notify, then left
     * true for a non-empty query and false for an empty one.
     */
    private boolean filterActive = false;
    private ChoiceFilter filter;
    private List<Roster> rosters;
    /**
     * Displayed rows, package-visible so ChoiceCheckListener can toggle entries. The list starts
     * empty and is filled only by refreshShown or a filter result, so getCount returns 0 until the
     * first notify after construction.
     */
    List<Roster> shownRosters;
    private ChoiceDataObserver dataObserver;
    Activity activity;
    int offset = 0;

    int selectedPosition = -1;
    /**
     * Optional; ChoiceCheckListener skips it when null.
     */
    RosterCheckCallback checkListener;

    public LeaveChoiceAdapter(Activity activity, List<Roster> rosters, RosterCheckCallback checkListener, View headView, View footView) {
        super(headView, footView);

        this.context = activity;
        this.activity = activity;
        shownRosters = new ArrayList<>();
        this.checkListener = checkListener;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rosters = rosters;
        dataObserver = new ChoiceDataObserver(this);
        // The self-observer copies the source list into shownRosters on each notify unless a
        // non-empty filter result is being shown.
        registerAdapterDataObserver(dataObserver);
    }

    // Mirrors the source list unless filtered results are being shown
    private void refreshShown() {
        // While a non-empty filter result is shown, source changes do not reach shownRosters;
        // publishing the result of an empty query clears filterActive.
        if (filterActive || rosters == null) {
            return;
        }
        shownRosters.clear();
        shownRosters.addAll(rosters);
        filterActive = false;
    }

    /**
     * Created on the first call and kept afterwards. It holds the source list reference passed at
     * that time, and rosters is assigned only in the constructor, so the filter searches the same
     * list the adapter mirrors.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new ChoiceFilter(rosters);
        }
        return filter;
    }

    @Override
    protected int getCount() {
        return shownRosters == null ? 0 : shownRosters.size();
    }

    @Override
    protected void getView(final ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof ChoiceViewHolder)) {
            return;
        }
        ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
        Roster roster = shownRosters.get(position);
        // Rows with hasShow set show a divider with the grade label from YearBean and the count
        // with a fixed suffix. Other rows hide the divider and clear both texts, so a recycled
        // holder keeps no earlier label.
        if (roster.hasShow) {
            choiceViewHolder.dividerLayout.setVisibility(View.VISIBLE);
            choiceViewHolder.dividerText.setText(YearBean.getInstance().getYearToGrade(roster.year));
            choiceViewHolder.countText.setText(roster.count + "人");
        } else {
            choiceViewHolder.dividerLayout.setVisibility(View.GONE);
            choiceViewHolder.dividerText.setText("");
            choiceViewHolder.countText.setText("");
        }
        if (roster != null) {
            choiceViewHolder.nameText.setText(roster.user_name);
        } else {
            choiceViewHolder.nameText.setText("");
        }
        // An empty or missing image URL is passed to the loader as an empty string, with the
        // default avatar as both drawable arguments.
        if (roster != null && !TextUtils.isEmpty(roster.user_img)) {
            ImageLoaderUtil.displayImage3(context, roster.user_img, choiceViewHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        } else {
            ImageLoaderUtil.displayImage3(context, "", choiceViewHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        }

        // The box reflects hasCheck on every bind; the row's click listener is what changes the
        // flag.
        choiceViewHolder.checkBox.setChecked(shownRosters.get(position).hasCheck);

        // Captures the index into shownRosters, not the roster object.
        choiceViewHolder.itemView.setOnClickListener(new ChoiceCheckListener(this, position));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roster_leave_choice_item, parent, false);
        return new ChoiceViewHolder(view);
    }

    private static class ChoiceViewHolder extends ViewHolder {
        private ImageView avatar;
        private TextView dividerText;
        private TextView nameText;
        private LinearLayout dividerLayout;
        private TextView countText;
        private CheckBox checkBox;

        public ChoiceViewHolder(View view) {
            super(view);
            dividerText = (TextView) view.findViewById(R.id.org_roster_leave_choice_divider_tv);
            avatar = (ImageView) view.findViewById(R.id.org_roster_leave_choice_avatar_iv);
            nameText = (TextView) view.findViewById(R.id.org_roster_leave_choice_name_tv);
            dividerLayout = (LinearLayout) view.findViewById(R.id.org_roster_leave_choice_devide_layout_id);
            countText = (TextView) view.findViewById(R.id.org_roster_leave_choice_count_id);
            checkBox = (CheckBox) view.findViewById(R.id.org_roster_leave_choice_cb);
        }
    }

    /**
     * Substring search on user_name over the source list captured at creation. As with any Android
     * Filter, performFiltering runs on a worker thread and publishResults on the main thread, so
     * shownRosters is changed only on the main thread.
     */
    private class ChoiceFilter extends Filter {
        private List<Roster> rosters;

        ChoiceFilter(List<Roster> rosters) {
            this.rosters = rosters;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns the whole source list passed through
            // RosterCountList.getRosterList, with count set to the source size.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = new RosterCountList().getRosterList(rosters);
                filterResults.count = rosters.size();
                return filterResults;
            }

            String text = constraint.toString();
            int N = rosters.size();
            List<Roster> result = new ArrayList<>();
            for (int i = 0; i < N; i++) {
                Roster roster = rosters.get(i);
                if (roster != null && !TextUtils.isEmpty(roster.user_name)) {
                    // String.contains is case-sensitive: for the query "an", "Jane" matches and
                    // "Anne" does not. Null entries and entries with an empty name are skipped.
                    if (roster.user_name.contains(text)) {
                        result.add(roster);
                    }
                }
            }
            filterResults.values = new RosterCountList().getRosterList(result);
            filterResults.count = result.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownRosters.clear();
            shownRosters.addAll((List<Roster>) results.values);
            // filterActive is forced true around the notify, so the self-observer's refreshShown
            // returns early and the result just copied in stays displayed. Only after the notify
            // is the flag set from the query.
            filterActive = true;
            notifyDataSetChanged();
            filterActive = !TextUtils.isEmpty(constraint);
        }
    }

    /**
     * Routes every kind of change notification, whole-set or ranged, to refreshShown. Positions
     * and counts are ignored, so each notification recopies the full source list. It runs
     * synchronously inside the notify call, so shownRosters is updated before rows are rebound on
     * the next layout.
     */
    private static class ChoiceDataObserver extends RecyclerView.AdapterDataObserver {
        LeaveChoiceAdapter adapter;

        ChoiceDataObserver(LeaveChoiceAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }
    }
}
